package uibk.applets.funktion2d;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import uibk.mtk.lang.Messages;
import uibk.mtk.math.Interval;
import uibk.mtk.swing.appletbase.PanelLoadExample;
import uibk.mtk.swing.base.Button;
import uibk.mtk.swing.base.IntegerTextField;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TextField;
import uibk.mtk.swing.base.TitledPanel;
import uibk.mtk.swing.util.PanelFunction1D;

/**
 * GUI f&uuml;r Datenerfassung.
 * <p>
 * Funktion, Intervall und Anzahl der Zeichenpunkte k&ouml;nnen hier eingegeben werden.
 */
public class PanelCommand extends MPanel {

    public InteractionControl  control;

    private final AppletFunktion2d main;

    private PanelFunction1D    panelfunction;

    private TextField          textFunction;

    private TextField          textIntervall;

    private IntegerTextField   textAnzahlPoints;

    private Interval           interval;

    private MyFunction         function;

    private int                anzahlPoints = 1;

    public KurvenDiskussion    kurvenDisk;

    public StatusAnzeige       status;

    private Button             buttonPaint;

    private Button             buttonDisk;

    ReportingTable             table;

    public PanelCommand(final AppletFunktion2d main) {
        super();
        this.main = main;

        initComponents();
    }

    /**
     * Initialisiert alle Komponenten, die auf der Seite verwendet werden.
     * <p>
     * Boxlayout inkl. Border wird gesetzt, Eingabefelder generiert und Listener
     * zugewiesen.
     */
    private void initComponents() {
        setBorder(BorderFactory.createLineBorder(Color.black));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Created first because the key and action listeners registered in createPanelDef and
        // setupPanelButtons are this object.
        control = new InteractionControl(main, this);

        table = new ReportingTable(main);
        status = new StatusAnzeige();

        // ScrollPane f&uuml;r Datentabelle
        JScrollPane scrollpane = new JScrollPane(table);

        // Panels hinzuf&uuml;gen
        add(createPanelDef());
        // Must run after createPanelDef, since the example loader captures textFunction and
        // textIntervall, which are only assigned there.
        add(createPanelLoadExamples());
        add(scrollpane);
        add(status);
        // The glue takes up spare height, so the button panel stays at the bottom.
        add(Box.createVerticalGlue());
        add(setupPanelButtons());

        // Built last and handed this panel, so all fields, the table and the status display
        // already exist.
        kurvenDisk = new KurvenDiskussion(main, control, this);
    }

    /**
     * UI-Komponenten f&uuml;r den Zeichnen- und Kurvendiskussionsbutton
     * erzeugen und ein Panel mit diesen Buttons zur&uuml;ckliefern.
     * @return Das generierte Panel.
     */
    private MPanel setupPanelButtons() {
        final MPanel panelButtons = new MPanel();
        // One row with two equal cells, 30 px apart horizontally.
        panelButtons.setLayout(new GridLayout(1, 2, 30, 5));
        // Caps the height at 80 so the vertical BoxLayout does not stretch the buttons.
        panelButtons.setMaximumSize(new Dimension(1000, 80));
        panelButtons.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Button "Zeichnen"
        buttonPaint = new Button(Messages.getString("uibk.applets.funktion2d.messages", "PanelCommand.1")); //$NON-NLS-1$
        // Both buttons share the listener control, so the action command is what tells them apart.
        buttonPaint.setActionCommand("zeichnen"); //$NON-NLS-1$
        buttonPaint.addActionListener(control);
        buttonPaint.setToolTipText(Messages.getString("uibk.applets.funktion2d.messages", "PanelCommand.2")); //$NON-NLS-1$ //$NON-NLS-2$

        // Button "Kurvendiskussion"
        buttonDisk = new Button(Messages.getString("uibk.applets.funktion2d.messages", "PanelCommand.5")); //$NON-NLS-1$
        buttonDisk.setActionCommand("kurvenDisk"); //$NON-NLS-1$
        buttonDisk.addActionListener(control);
        buttonDisk.setToolTipText(Messages.getString("uibk.applets.funktion2d.messages", "PanelCommand.6")); //$NON-NLS-1$ //$NON-NLS-2$
        // Stays disabled until enabled through setDiskEnable.
        buttonDisk.setEnabled(false);

        // Buttons hinzuf&uuml;gen
        panelButtons.add(buttonPaint);
        panelButtons.add(buttonDisk);

        return panelButtons;
    }

    /**
     * UI-Komponenten f&uuml;r die Eingabe definieren und ein Panel mit allen
     * Eingabeelementen zur&uuml;ckliefern.
     * @return Das generierte Panel.
     */
    private MPanel createPanelDef() {
        final MPanel eingabe = new MPanel();
        eingabe.setLayout(new BoxLayout(eingabe, BoxLayout.Y_AXIS));

        // Panel f&uuml;r Funktion mit Prefix x
        panelfunction = new PanelFunction1D('x');

        // Fields und KeyListener setzen
        textFunction = panelfunction.getFunctionField();
        textIntervall = panelfunction.getIntervalField();
        // Key events from both input fields go to control.
        textFunction.addKeyListener(control);
        textIntervall.addKeyListener(control);

        // Unterteilung
        final MPanel unterteilung = new TitledPanel(
                Messages.getString("uibk.applets.funktion2d.messages", "PanelCommand.7")); //$NON-NLS-1$
        unterteilung.setLayout(new GridBagLayout());
        // Caps the height so the BoxLayout does not hand spare space to this panel.
        unterteilung.setMaximumSize(new Dimension(2000, 140));

        // Feld f&uuml;r Integer (Anzahl der Zeichenpunkte)
        textAnzahlPoints = new IntegerTextField(8, new Integer(1000), null, Messages.getString("uibk.applets.funktion2d.messages", "PanelCommand.8")); //$NON-NLS-1$ //$NON-NLS-2$
        // The field starts at 1000, while anzahlPoints stays 1 until datenLesen reads it.
        textAnzahlPoints.setText("1000"); //$NON-NLS-1$

        final JLabel labelAnzahlPoints = new JLabel(Messages.getString("uibk.applets.funktion2d.messages", "PanelCommand.9")); //$NON-NLS-1$ //$NON-NLS-2$

        unterteilung.add(labelAnzahlPoints,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0));
        unterteilung.add(textAnzahlPoints,
                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0));

        // Komponenten dem Eingabepanel hinzuf&uuml;gen
        eingabe.add(panelfunction);
        eingabe.add(unterteilung);

        return eingabe;
    }

    /**
     * Beispiel laden.
     * <p>
     * Beispiele f&uuml;r die Eingabe werden geladen.
     * @return Das generierte Panel.
     */
    private MPanel createPanelLoadExamples() {
        String[] options = new String[] {
            Messages.getString("uibk.applets.funktion2d.messages", "PanelCommand.10"), Messages.getString("uibk.applets.funktion2d.messages", "PanelCommand.11"), Messages.getString("uibk.applets.funktion2d.messages", "PanelCommand.14") //$NON-NLS-1$ //$NON-NLS-2$
        };
        // The order here must match the columns of values: function first, then interval.
        TextField[] textfields = new TextField[] {textFunction, textIntervall};
        // One row per entry in options and in the same order, each pairing an expression with its
        // interval.
        String[][] values = new String[][] {{
                                               "sin(x)", "[0,6.283]"}, {"x^3+3*x^2-2", "[-3,2]"}, {"exp(-x^2)(1-x^2)", "[-3,2]"}}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
        return new PanelLoadExample(Messages.getString("uibk.applets.funktion2d.messages", "PanelCommand.12"), Messages.getString("uibk.applets.funktion2d.messages", "PanelCommand.13"), options, //$NON-NLS-1$ //$NON-NLS-2$
                textfields, values);
    }

    /**
     * Daten lesen, die der Benutzer angegeben hat - Funktion, Intervall sowie
     * die Anzahl der Zeichenpunkte.
     * @throws Exception <code>Intervall</code> oder
     *                        <code>MyFunction</code> können eventuell nicht
     *                   generiert werden.
     */
    public void datenLesen() throws Exception {
        final String f = panelfunction.getFunctionField().getText();
        // If this throws, function, interval and anzahlPoints all keep their previous values. If
        // only the interval fails, function is already replaced.
        function = new MyFunction(f);
        // Intervall
        interval = panelfunction.getInterval();
        // Anzahl der Zeichenpunkte
        anzahlPoints = textAnzahlPoints.getValue();
    }

    /**
     * Getter f&uuml;r die gelesene <code>MyFunction</code>.
     */
    public MyFunction getFunction() {
        // Null until datenLesen has run successfully once.
        return function;
    }

    /**
     * Getter f&uuml;r das gelesene Intervall.
     */
    public Interval getInterval() {
        return interval;
    }

    /**
     * Getter f&uuml;r die Anzahl der Zeichenpunkte.
     */
    public int getAnzPunkte() {
        return anzahlPoints;
    }

    /**
     * Klickt auf den Button "Zeichnen".
     */
    public void clickButtonPaint() {
        // Fires the action through control as if the user had clicked.
        buttonPaint.doClick();
    }

    /**
     * Aktiviert, bzw. deaktiviert, den Button "Kurvendiskussion".
     */
    public void setDiskEnable(final boolean b) {
        buttonDisk.setEnabled(b);
    }

    /**
     * Aktiviert, bzw. deaktiviert, den Button "Zeichnen".
     */
    public void setPaintEnable(final boolean b) {
        buttonPaint.setEnabled(b);
    }
}
