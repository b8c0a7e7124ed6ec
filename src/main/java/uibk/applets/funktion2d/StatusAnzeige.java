/*
 * Shows progress in a titled progress bar whose count lives in a volatile field. increase only
 * bumps the field; run, when executed on its own thread, copies the field into the bar every 20 ms
 * until interrupted. setValue and maxValue write field and bar at once.
 */
package uibk.applets.funktion2d;

import java.awt.Dimension;

import javax.swing.JProgressBar;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.TitledPanel;

public class StatusAnzeige extends TitledPanel implements Runnable {

    private JProgressBar bar   = new JProgressBar();

    /**
     * Shared between callers of increase and the polling loop in run; volatile makes each write
     * visible to that loop.
     */
    private volatile int value = 0;

    public StatusAnzeige() {
        super(Messages.getString("uibk.applets.funktion2d.messages", "StatusAnzeige.1")); //$NON-NLS-1$ //$NON-NLS-2$

        setMaximumSize(new Dimension(1000, 5));
        bar.setStringPainted(true);
        bar.setMinimum(0);
        // The maximum stays 10 until setMaximum is called.
        bar.setMaximum(10);
        bar.setValue(0);
        add(bar);
    }

    public void run() {
        while (true) {
            bar.setValue(value);
            try {
                Thread.sleep(20);
            } catch (final InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Setzt das Maximum des Fortschrittsbalkens.
     */
    public void setMaximum(final int max) {
        bar.setMaximum(max);
    }

    public void setValue(final int value) {
        bar.setValue(value);
        this.value = value;
    }

    public void increase() {
        value += 1;
    }

    public void maxValue() {
        value = bar.getMaximum();
        bar.setValue(value);
    }
}
