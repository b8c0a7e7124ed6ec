package uibk.mtk.examples;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import uibk.mtk.lang.Reporter;
import uibk.mtk.swing.datatable.DataTable;
import uibk.mtk.swing.datatable.PanelCreateDataGrid;
import uibk.mtk.swing.datatable.PanelExpandDataGrid;
import uibk.mtk.swing.datatable.PannelFileIO;

/**
 * Beispielprogramm fuer die Datentabellen-Panels: eine DataTable in einem Scrollbereich,
 * daneben die Panels zum Erzeugen, Erweitern, Laden und Speichern, und eine Statuszeile
 * als Reporter.
 */
public class DataTableExample extends JFrame implements Reporter {

	/** Hoechstanzahl der Zeilen */
	static final int MAXROWS = 100;

	/** Hoechstanzahl der Spalten */
	static final int MAXCOLS = 10;

	/** Die Tabelle */
	final DataTable table = new DataTable ();

	/** Statuszeile */
	final JLabel status = new JLabel (" ");

	/**
	 * Baut das Fenster auf.
	 */
	public DataTableExample () {
		super ("DataTable"); //$NON-NLS-1$
		JPanel panels = new JPanel ();
		panels.setLayout (new BoxLayout (panels, BoxLayout.Y_AXIS));
		panels.add (new PanelCreateDataGrid (MAXROWS, MAXCOLS, table, this, this));
		panels.add (new PanelExpandDataGrid (MAXROWS, table, this, this));
		panels.add (new PannelFileIO (table, this, this));
		getContentPane ().add (new JScrollPane (table), BorderLayout.CENTER);
		getContentPane ().add (panels, BorderLayout.EAST);
		getContentPane ().add (status, BorderLayout.SOUTH);
		setDefaultCloseOperation (EXIT_ON_CLOSE);
		setSize (800, 500);
	}

	/**
	 * Zeigt den Text in der Statuszeile.
	 */
	private void show (String text, Color color) {
		status.setForeground (color);
		status.setText (text);
	}

	public void report (String text) {
		show (text, Color.black);
	}

	public void reportSuccess (String text) {
		show (text, new Color (0, 128, 0));
	}

	public void reportError (String text) {
		show (text, Color.red);
	}

	public void reportError (String text, Component parent) {
		reportError (text);
	}

	public void reportException (String text, Exception e, Component parent) {
		reportError (text + e.getMessage ());
	}

	/**
	 * Startet das Beispiel.
	 *
	 * @param args nicht verwendet
	 */
	public static void main (String[] args) {
		SwingUtilities.invokeLater (() -> new DataTableExample ().setVisible (true));
	}
}
