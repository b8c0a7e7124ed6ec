package uibk.mtk.swing.appletbase;

import java.applet.Applet;
import java.awt.FlowLayout;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JLabel;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.Button;
import uibk.mtk.swing.base.MPanel;

/**
 * Navigationsleiste des Applets: Buttons Home und Theorie, Autor und Copyright.
 */
@SuppressWarnings ("removal")
public class PanelNavigation extends MPanel {

	/**
	 * Name des Message-Bundles
	 */
	private static final String BUNDLE_NAME = "uibk.mtk.swing.appletbase.messages"; //$NON-NLS-1$

	/**
	 * Buttons der Leiste
	 */
	private final Button buttonHome, buttonTheory;

	/**
	 * Anzeige von Autor und Copyright
	 */
	private final JLabel labelAuthor = new JLabel (), labelCopyright = new JLabel ();

	/**
	 * Heimseite relativ zur Document-Base des Applets
	 */
	private String home;

	/**
	 * Erzeugt die Leiste.
	 *
	 * @param applet das Applet, dessen Browser die Heimseite zeigt, oder null
	 *            im eigenen Fenster (dann ist Home gesperrt)
	 */
	public PanelNavigation (final Applet applet) {
		setLayout (new FlowLayout (FlowLayout.LEFT, 10, 2));
		buttonHome = new Button (Messages.getString (BUNDLE_NAME, "PanelNavigation.0")); //$NON-NLS-1$
		buttonHome.setEnabled (applet != null);
		buttonHome.addActionListener (e -> {
			try {
				applet.getAppletContext ().showDocument (new URL (applet.getDocumentBase (), home));
			} catch (MalformedURLException ex) {
				applet.showStatus (ex.getMessage ());
			}
		});
		buttonTheory = new Button (Messages.getString (BUNDLE_NAME, "PanelNavigation.1")); //$NON-NLS-1$
		add (buttonHome);
		add (buttonTheory);
		add (labelAuthor);
		add (labelCopyright);
	}

	/**
	 * Aktiviert bzw. deaktiviert den Theorie-Button.
	 */
	public void enableTheoryButton (boolean b) {
		buttonTheory.setEnabled (b);
	}

	/**
	 * Setzt den Copyright-Text.
	 */
	public void setStrcopyright (String s) {
		labelCopyright.setText (s);
	}

	/**
	 * Setzt den Autor-Text.
	 */
	public void setStrauthor (String s) {
		labelAuthor.setText (s);
	}

	/**
	 * Setzt die Heimseite (relativ zur Document-Base des Applets).
	 */
	public void setHome (String home) {
		this.home = home;
	}
}
