/*
 * Checks that Graph2D leaves null and infinite points out of its limits and breaks the drawn line
 * at them instead of bridging the gap.
 */
package uibk.mtk.draw2d.objects;

import static org.junit.Assert.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.base.Scene2D;
import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.geom.geom2d.Punkt2D;

public class Graph2DTest {

	@Test
	public void brokenAtNullAndNonFinitePoints () {
		Graph2D g = new Graph2D();
		g.setPoints( new Vector( Arrays.asList( new Punkt2D( -1, -1 ), new Punkt2D( -0.5, 2 ), null,
				new Punkt2D( 0, Double.POSITIVE_INFINITY ), new Punkt2D( 0.5, -2 ), new Punkt2D( 1, 1 ) ) ) );
		CoordinateRect2D l = g.getLimits();
		// Only the four finite points count: x runs from -1 to 1 and y from -2 to 2.
		assertArrayEquals( new double[] { -1, 1, -2, 2 }, new double[] { l.xmin, l.xmax, l.ymin, l.ymax }, 0 );

		MathPanel2D panel = new MathPanel2D();
		panel.setSize( 300, 300 );
		panel.add( g );
		Scene2D s = panel.getScene2d();
		s.setLimits( l );
		// A fresh ARGB image is all zero, so any non-zero pixel is ink.
		BufferedImage img = new BufferedImage( 300, 300, BufferedImage.TYPE_INT_ARGB );
		Graphics2D g2 = img.createGraphics();
		g.draw( img, g2 );
		// x = -0.75 and x = 0.75 lie inside the drawn segments from -1 to -0.5 and from 0.5 to 1.
		assertTrue( column( img, s.xToPixel( -0.75 ) ) );
		assertTrue( column( img, s.xToPixel( 0.75 ) ) );
		// Every column strictly between -0.5 and 0.5 must stay empty, because the null and the
		// infinite point are not connected.
		for( int x = s.xToPixel( -0.5 ) + 1; x < s.xToPixel( 0.5 ); x++ ) {
			assertFalse( "x=" + x, column( img, x ) );
		}
	}

	private static boolean column (BufferedImage img, int x) {
		for( int y = 0; y < img.getHeight(); y++ ) {
			// Returns true at the first pixel that is not zero.
			if( img.getRGB( x, y ) != 0 ) return true;
		}
		return false;
	}
}
