package uibk.mtk.swing.base;

import javax.swing.JTextField;

/**
 * Textfeld des Toolkits.
 */
public class TextField extends JTextField {

	/**
	 * Erzeugt ein leeres Textfeld.
	 *
	 * @param columns Spaltenanzahl
	 */
	public TextField (int columns) {
		super (columns);
	}
}
