/*
 * Checks that MathPanel2D answers tooltips from the objects under the mouse, and that delete with
 * a class removes objects of that type.
 */
package uibk.mtk.draw2d.base;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import org.junit.Test;

import uibk.mtk.draw2d.axes2d.Axes2D;
import uibk.mtk.draw2d.objects.MathPoint2D;
import uibk.mtk.draw2d.objects.MathSquare2D;

public class MathPanel2DTest {

	@Test
	public void deleteClassRemovesEveryInstanceOnly () {
		MathPanel2D panel = new MathPanel2D();
		panel.setSize( 300, 300 );
		MathSquare2D s = new MathSquare2D( 0, 0 );
		s.setSize( 4 );
		s.setToolTipText( "S" );
		panel.add( new Axes2D() );
		for( String t : new String[] { "P1", "P2" } ) {
			MathPoint2D p = new MathPoint2D( 0, 0 );
			p.setRadius( 4 );
			p.setToolTipText( t );
			panel.add( p );
		}
		panel.add( s );
		Scene2D sc = panel.getScene2d();
		// One pixel right of the origin lies inside both points of radius 4 and the square of size
		// 4.
		MouseEvent ev = new MouseEvent( panel, MouseEvent.MOUSE_MOVED, 0, 0, sc.xToPixel( 0 ) + 1, sc.yToPixel( 0 ), 0, false );
		// zuerst hinzugefuegtes Objekt zuerst
		assertEquals( "P1", panel.getToolTipText( ev ) );
		// Both points go, which leaves the square to answer.
		panel.delete( MathPoint2D.class );
		assertEquals( "S", panel.getToolTipText( ev ) );
		// After this delete, no object answers the tooltip.
		panel.delete( Drawable2D.class );
		assertNull( panel.getToolTipText( ev ) );
	}
}
