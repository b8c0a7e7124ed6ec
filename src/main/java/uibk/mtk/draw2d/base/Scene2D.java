package uibk.mtk.draw2d.base;

import java.awt.Rectangle;

import uibk.mtk.geom.geom2d.CoordinateRect2D;

/**
 * Abbildung des Koordinatenrechtecks auf den Zeichenbereich (Pixel) einer MathPanel2D.
 * Der Zeichenbereich ist die Panelgroesse ohne den Rand fuer die Achsenbeschriftung;
 * die y - Achse zeigt nach oben.
 */
public class Scene2D {

	/**
	 * Rand links, rechts, oben und unten in Pixel
	 */
	public static final int LEFT = 50, RIGHT = 15, TOP = 20, BOTTOM = 25;

	/**
	 * Koordinatenrechteck
	 */
	private CoordinateRect2D limits = new CoordinateRect2D( -1, 1, -1, 1 );

	/**
	 * Zeichenbereich in Pixel
	 */
	private Rectangle rect = new Rectangle( LEFT, TOP, 100, 100 );

	/**
	 * Setzt das Koordinatenrechteck.
	 *
	 * @param limits Koordinatenrechteck
	 */
	public void setLimits (CoordinateRect2D limits) {
		this.limits = limits;
	}

	/**
	 * Passt den Zeichenbereich an die Groesse des Panels an (mindestens 1x1 Pixel).
	 *
	 * @param width Breite des Panels
	 * @param height Hoehe des Panels (ohne Statuszeile)
	 */
	public void setPixelSize (int width, int height) {
		rect = new Rectangle( LEFT, TOP, Math.max( 1, width - LEFT - RIGHT ), Math.max( 1, height - TOP - BOTTOM ) );
	}

	public int xToPixel (double x) {
		return rect.x + (int) Math.rint( (x - limits.xmin) / limits.getXRange() * rect.width );
	}

	public int yToPixel (double y) {
		return rect.y + rect.height - (int) Math.rint( (y - limits.ymin) / limits.getYRange() * rect.height );
	}

	public double pixelToX (int px) {
		return limits.xmin + (px - rect.x) * limits.getXRange() / rect.width;
	}

	public double getXRange () {
		return limits.getXRange();
	}

	public double getYRange () {
		return limits.getYRange();
	}

	/**
	 * Liefert das Koordinatenrechteck.
	 *
	 * @return Koordinatenrechteck
	 */
	public CoordinateRect2D getLimits () {
		return limits;
	}

	/**
	 * Liefert den Zeichenbereich in Pixel.
	 *
	 * @return Kopie des Zeichenbereichs
	 */
	public Rectangle getCoordinatePixelRectangle () {
		return new Rectangle( rect );
	}
}
