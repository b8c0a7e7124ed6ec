package uibk.mtk.draw2d.objects;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.lang.ToolTipable;

/**
 * Mathematischer Punkt: gefuellte Kreisscheibe mit Radius radius (Pixel) und Beschriftung.
 */
public class MathPoint2D extends Drawable2D implements ToolTipable {

	/**
	 * x und y Koordinate
	 */
	protected double x, y;

	/**
	 * Radius in Pixel
	 */
	protected int radius = 1;

	/**
	 * Tooltiptext
	 */
	protected String toolTip = null;

	/**
	 * Beschriftung
	 */
	protected String caption = null;

	public MathPoint2D () {
	}

	public MathPoint2D (double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX () {
		return x;
	}

	public double getY () {
		return y;
	}

	public void setCoordinates (double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void setRadius (int radius) {
		this.radius = radius;
	}

	public int getRadius () {
		return radius;
	}

	public void setToolTipText (String tooltip) {
		this.toolTip = tooltip;
	}

	public void setTitel (String caption) {
		this.caption = caption;
	}

	public String getTitel () {
		return caption;
	}

	/**
	 * Liegt die Mausposition in der Kreisscheibe (Rand eingeschlossen)? Ein Punkt ohne eigenen
	 * Tooltiptext (etwa der, der der Maus folgt) verdeckt so keine Beschriftung.
	 */
	public boolean tooltipcontains (int xm, int ym) {
		if( toolTip == null ) return false;
		int xp = scene2d.xToPixel( x );
		int yp = scene2d.yToPixel( y );
		return (xm - xp) * (xm - xp) + (ym - yp) * (ym - yp) <= radius * radius;
	}

	/**
	 * Tooltiptext; ohne gesetzten Text die Koordinaten als "(x,y)".
	 */
	public String getToolTipText (MouseEvent ev) {
		if( toolTip == null ) return "(" + String.valueOf( x ) + "," + String.valueOf( y ) + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return toolTip;
	}

	public void draw (BufferedImage framebuffer, Graphics2D g2) {
		g2.setColor( color );
		int xp = scene2d.xToPixel( x );
		int yp = scene2d.yToPixel( y );
		g2.fillOval( xp - radius, yp - radius, 2 * radius + 1, 2 * radius + 1 );
		// Die Beschriftung beginnt wie bei MathSquare2D 2*radius+1 Pixel rechts unterhalb der Mitte.
		if( caption != null && !caption.isEmpty() ) g2.drawString( caption, xp + 2 * radius + 1, yp + 2 * radius + 1 );
	}
}
