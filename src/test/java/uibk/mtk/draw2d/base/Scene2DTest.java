/*
 * Checks that Scene2D maps the model rectangle [-2,6] × [-1,3] onto the plot pixel rectangle with
 * y pointing up, and that the mapping follows a resize of the panel.
 */
package uibk.mtk.draw2d.base;

import static org.junit.Assert.*;

import org.junit.Test;

import uibk.mtk.geom.geom2d.CoordinateRect2D;

public class Scene2DTest {

	@Test
	public void mapsModelOntoPlotAreaAndFollowsResize () {
		MathPanel2D panel = new MathPanel2D();
		Scene2D s = panel.getScene2d();
		s.setLimits( new CoordinateRect2D( -2, 6, -1, 3 ) );
		panel.setSize( 400, 300 );
		java.awt.Rectangle r = s.getCoordinatePixelRectangle();
		assertTrue( r.width > 0 && r.x + r.width <= 400 && r.y + r.height < 300 );
		assertEquals( r.x, s.xToPixel( -2 ) );
		assertEquals( r.x + r.width, s.xToPixel( 6 ) );
		// y zeigt nach oben
		assertEquals( r.y + r.height, s.yToPixel( -1 ) );
		assertEquals( r.y, s.yToPixel( 3 ) );
		// One pixel spans 8 / width model units, so a round trip through pixels may be off by that
		// much.
		double px = 8.0 / r.width;
		for( double x = -2; x <= 6; x += 0.37 ) {
			assertEquals( x, s.pixelToX( s.xToPixel( x ) ), px );
		}
		panel.setSize( 800, 600 );
		Scene2D t = panel.getScene2d();
		// Growing the panel by 400 × 300 grows the plot rectangle by exactly as much, so the
		// margins stay fixed.
		assertEquals( r.width + 400, t.getCoordinatePixelRectangle().width );
		assertEquals( r.height + 300, t.getCoordinatePixelRectangle().height );
		assertEquals( 6.0, t.pixelToX( t.xToPixel( 6 ) ), 1e-12 );
	}
}
