package uibk.mtk.draw2d.objects;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.geom.geom2d.Punkt2D;

/**
 * Streckenzug durch Punkte. Ein Eintrag null oder ein Punkt mit nicht endlichem y - Wert
 * unterbricht den Streckenzug.
 */
public class Graph2D extends Drawable2D {

	/**
	 * Punkte (Punkt2D oder null)
	 */
	protected Vector points = new Vector();

	/**
	 * Setzt die Punkte.
	 *
	 * @param points Vector aus Punkt2D oder null
	 */
	public void setPoints (Vector points) {
		this.points = points;
	}

	public void clearpoints () {
		points = new Vector();
	}

	/**
	 * Liefert das kleinste Rechteck um alle gezeichneten Punkte.
	 *
	 * @return Koordinatenrechteck
	 */
	public CoordinateRect2D getLimits () {
		CoordinateRect2D l = new CoordinateRect2D( Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE );
		for( Object o : points ) {
			Punkt2D p = (Punkt2D) o;
			if( p == null || !Double.isFinite( p.y ) ) continue;
			l.xmin = Math.min( l.xmin, p.x );
			l.xmax = Math.max( l.xmax, p.x );
			l.ymin = Math.min( l.ymin, p.y );
			l.ymax = Math.max( l.ymax, p.y );
		}
		return l;
	}

	public void draw (BufferedImage framebuffer, Graphics2D g2) {
		g2.setColor( color );
		Punkt2D last = null;
		for( Object o : points ) {
			Punkt2D p = (Punkt2D) o;
			if( p != null && !Double.isFinite( p.y ) ) p = null;
			if( last != null && p != null ) {
				g2.drawLine( scene2d.xToPixel( last.x ), scene2d.yToPixel( last.y ), scene2d.xToPixel( p.x ), scene2d.yToPixel( p.y ) );
			}
			last = p;
		}
	}
}
