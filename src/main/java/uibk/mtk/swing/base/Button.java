package uibk.mtk.swing.base;

import javax.swing.JButton;

/**
 * Button des Toolkits.
 */
public class Button extends JButton {

	/**
	 * Erzeugt einen Button mit Beschriftung.
	 *
	 * @param text Beschriftung
	 */
	public Button (String text) {
		super (text);
	}
}
