package uibk.mtk.swing.base;

import javax.swing.BorderFactory;

/**
 * Panel mit einem Rahmen, der einen Titel traegt.
 */
public class TitledPanel extends MPanel {

	/**
	 * Erzeugt ein Panel mit Titelrahmen.
	 *
	 * @param title Titel des Rahmens
	 */
	public TitledPanel (String title) {
		setBorder (BorderFactory.createTitledBorder (title));
	}
}
