package uibk.mtk.lang;

import java.awt.Color;

/**
 * Standardeinstellungen der Oberflaeche.
 */
public final class StandardOptions {

	/**
	 * Hintergrundfarbe der Panels.
	 */
	public static final Color COMPONENTSCOLOR = new Color (238, 238, 238);

	/**
	 * Diese Klasse kann nicht instanziert werden.
	 */
	private StandardOptions () {
	}
}
