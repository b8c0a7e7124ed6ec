package uibk.mtk.swing.appletbase;

import java.awt.BorderLayout;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSplitPane;

/**
 * Grundgeruest der Applets: oben die Navigationsleiste, darunter links das
 * Hauptpanel und rechts das Steuerpanel, durch einen Teiler getrennt.
 */
@SuppressWarnings ("removal")
public class AppletBase extends JApplet {

	/**
	 * Navigationsleiste
	 */
	protected PanelNavigation panelnav;

	/**
	 * Teilt Hauptpanel (links) und Steuerpanel (rechts)
	 */
	private JSplitPane split;

	/**
	 * true, wenn das Applet ueber {@link #runmain} im eigenen Fenster laeuft
	 */
	private boolean standalone;

	/**
	 * Baut die Oberflaeche auf.
	 */
	public void init () {
		initComponents ();
	}

	/**
	 * Erzeugt Navigationsleiste und Teiler; Unterklassen rufen dies zuerst auf
	 * und setzen dann Haupt- und Steuerpanel.
	 */
	protected void initComponents () {
		// Ohne Browser gibt es keinen Applet-Kontext, also auch keine Heimseite.
		panelnav = new PanelNavigation (standalone ? null : this);
		split = new JSplitPane (JSplitPane.HORIZONTAL_SPLIT);
		split.setOneTouchExpandable (true);
		getContentPane ().setLayout (new BorderLayout ());
		getContentPane ().add (panelnav, BorderLayout.NORTH);
		getContentPane ().add (split, BorderLayout.CENTER);
	}

	/**
	 * Setzt das Hauptpanel (links).
	 */
	public void setMainPanel (JComponent c) {
		split.setLeftComponent (c);
	}

	/**
	 * Setzt das Steuerpanel (rechts).
	 */
	public void setControlPanel (JComponent c) {
		split.setRightComponent (c);
	}

	/**
	 * Setzt, welcher Anteil zusaetzlichen Platzes an das Hauptpanel geht.
	 *
	 * @param w Gewicht zwischen 0 und 1
	 */
	public void setResizeWeight (double w) {
		split.setResizeWeight (w);
	}

	/**
	 * Startet das Applet in einem eigenen Fenster.
	 *
	 * @param applet das Applet
	 * @param title Fenstertitel
	 */
	public static void runmain (AppletBase applet, String title) {
		applet.standalone = true;
		JFrame frame = new JFrame (title);
		frame.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
		frame.getContentPane ().add (applet, BorderLayout.CENTER);
		applet.init ();
		applet.start ();
		frame.setSize (1000, 700);
		frame.setVisible (true);
	}
}
