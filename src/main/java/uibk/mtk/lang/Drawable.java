package uibk.mtk.lang;

import java.awt.Color;

/**
 * Zeichenbares Objekt.
 */
public interface Drawable {

	/**
	 * Setzt die Zeichenfarbe.
	 *
	 * @param color Farbe
	 */
	public void setColor (Color color);
}
