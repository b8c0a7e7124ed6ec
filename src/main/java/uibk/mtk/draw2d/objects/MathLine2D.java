/*
 * Draws a straight segment between two coordinate points, mapping each end to pixels through the
 * scene, so it follows the current limits and panel size.
 */
package uibk.mtk.draw2d.objects;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import uibk.mtk.draw2d.base.Drawable2D;

/**
 * Strecke von (x1,y1) nach (x2,y2).
 */
public class MathLine2D extends Drawable2D {

	/**
	 * Endpunkte
	 */
	protected double x1, y1, x2, y2;

	public void setPoints (double x1, double y1, double x2, double y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public void draw (BufferedImage framebuffer, Graphics2D g2) {
		g2.setColor( color );
		// scene2d is assigned only by MathPanel2D.add; before that it is null.
		g2.drawLine( scene2d.xToPixel( x1 ), scene2d.yToPixel( y1 ), scene2d.xToPixel( x2 ), scene2d.yToPixel( y2 ) );
	}
}
