package uibk.mtk.swing.base;

import javax.swing.JPanel;

import uibk.mtk.lang.StandardOptions;

/**
 * Panel mit der Standard-Hintergrundfarbe des Toolkits.
 */
public class MPanel extends JPanel {

	/**
	 * Erzeugt ein leeres Panel mit der Hintergrundfarbe {@link StandardOptions#COMPONENTSCOLOR}.
	 */
	public MPanel () {
		setBackground (StandardOptions.COMPONENTSCOLOR);
	}
}
