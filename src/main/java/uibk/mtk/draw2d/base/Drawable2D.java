package uibk.mtk.draw2d.base;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import uibk.mtk.lang.Drawable;

/**
 * Zeichenbares Objekt einer MathPanel2D. Die Szene setzt die MathPanel2D beim Hinzufuegen.
 */
public abstract class Drawable2D implements Drawable {

	/**
	 * Szene, in die gezeichnet wird
	 */
	protected Scene2D scene2d;

	/**
	 * Zeichenfarbe
	 */
	protected Color color = Color.black;

	/**
	 * Sichtbarkeit
	 */
	protected boolean visible = true;

	public void setColor (Color color) {
		this.color = color;
	}

	public Color getColor () {
		return color;
	}

	public void setVisible (boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible () {
		return visible;
	}

	/**
	 * Zeichnet das Objekt.
	 *
	 * @param framebuffer Bild, in das gezeichnet wird
	 * @param g2 Grafikkontext des Bildes
	 */
	public abstract void draw (BufferedImage framebuffer, Graphics2D g2);
}
