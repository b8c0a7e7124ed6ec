package uibk.mtk.draw2d.axes2d;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.geom.geom2d.CoordinateRect2D;

/**
 * x - und y - Achse mit Teilstrichen, Zahlen und Beschriftung. Eine Achse liegt bei 0, wenn
 * 0 im Bereich liegt, sonst am Rand des Zeichenbereichs.
 */
public class Axes2D extends Drawable2D {

	/**
	 * Beschriftung der Achsen
	 */
	protected String captionX = "", captionY = ""; //$NON-NLS-1$ //$NON-NLS-2$

	public void setCaptionXAxis (String caption) {
		captionX = caption;
	}

	public void setCaptionYAxis (String caption) {
		captionY = caption;
	}

	public void draw (BufferedImage framebuffer, Graphics2D g2) {
		g2.setColor( color );
		FontMetrics fm = g2.getFontMetrics();
		Rectangle r = scene2d.getCoordinatePixelRectangle();
		CoordinateRect2D l = scene2d.getLimits();
		int x0 = l.xmin <= 0 && 0 <= l.xmax ? scene2d.xToPixel( 0 ) : r.x;
		int y0 = l.ymin <= 0 && 0 <= l.ymax ? scene2d.yToPixel( 0 ) : r.y + r.height;
		g2.drawLine( r.x, y0, r.x + r.width, y0 );
		g2.drawLine( x0, r.y, x0, r.y + r.height );

		// x - Achse: Zahlen unter den Teilstrichen, ausser an der y - Achse
		double step = step( l.getXRange(), r.width / 70 );
		for( long k = (long) Math.ceil( l.xmin / step ); k <= (long) Math.floor( l.xmax / step ); k++ ) {
			int px = scene2d.xToPixel( k * step );
			g2.drawLine( px, y0 - 3, px, y0 + 3 );
			String s = number( k, step );
			if( px != x0 ) g2.drawString( s, px - fm.stringWidth( s ) / 2, y0 + 4 + fm.getAscent() );
		}
		// y - Achse: Zahlen links der Teilstriche, ausser an der x - Achse
		step = step( l.getYRange(), r.height / 40 );
		for( long k = (long) Math.ceil( l.ymin / step ); k <= (long) Math.floor( l.ymax / step ); k++ ) {
			int py = scene2d.yToPixel( k * step );
			g2.drawLine( x0 - 3, py, x0 + 3, py );
			String s = number( k, step );
			if( py != y0 ) g2.drawString( s, x0 - 5 - fm.stringWidth( s ), py + fm.getAscent() / 2 );
		}
		g2.drawString( captionX, r.x + r.width - fm.stringWidth( captionX ), y0 - 5 );
		g2.drawString( captionY, x0 + 6, r.y - 5 );
	}

	/**
	 * Schrittweite 1, 2 oder 5 mal 10^k, so dass hoechstens etwa n Teilstriche entstehen.
	 */
	private static double step (double range, int n) {
		double raw = range / Math.max( 2, n );
		double e = Math.pow( 10, Math.floor( Math.log10( raw ) ) );
		double m = raw / e;
		return (m <= 1 ? 1 : m <= 2 ? 2 : m <= 5 ? 5 : 10) * e;
	}

	/**
	 * Zahl k*step ohne Rundungsfehler als Text, z.B. 3*0.2 als 0.6.
	 */
	private static String number (long k, double step) {
		return BigDecimal.valueOf( k ).multiply( BigDecimal.valueOf( step ) ).stripTrailingZeros().toPlainString();
	}
}
