/*
 * Represents a point at world coordinates (x, y) that draws itself as a filled square, with an
 * optional caption, and answers tooltip queries. Coordinates go to pixels through the scene's
 * xToPixel and yToPixel methods, both when drawing and when hit-testing the mouse. size is a
 * half-width in pixels, so it sets both the square's extent and the tooltip hit radius.
 */
package uibk.mtk.draw2d.objects;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.lang.ToolTipable;

/**
 * Mathematisches Quadrat mit Kantenlänge 2*size+1
 */
public class MathSquare2D extends Drawable2D implements ToolTipable {
	
	/**
	 * x und y Koordinate
	 */
	protected double x,y;
	
	/**
	 * Halbe Breite
	 */
	protected int size = 1;
	
	/**
	 * Aktivierung des Tooltips
	 */
	protected boolean tooltipenabled = false;
	
	/**
	 * Tooltiptext
	 */
	protected String toolTip = null;
	
	/**
	 * Beschriftung
	 */
	protected String caption = null;
	
    public MathSquare2D () {
		
	}
	
	public MathSquare2D (double x, double y) {
		this.x = x;
		this.y = y;
	}
	
	public double getX () {
		return x;
	}
	
	public double getY () {
		return y;
	}
	
	public void setX (double x) {
		this.x = x;
	}
	
	public void setY (double y) {
		this.y = y;
	}
	
	public void setCoordinates (double x, double y) {
		this.x = x;
		this.y = y;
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
     * setCoordinates
     * 
     * @param p
     *            Punkt2D
     */
    public void setCoordinates (Punkt2D p) {
    	this.x = p.x;
    	this.y = p.y;
    }

    /**
     * isToolTipEnabled
     * 
     * @return boolean
     */
    public boolean isToolTipEnabled () {
		return tooltipenabled;
    }

    /**
     * enableToolTip
     * 
     * @param b
     *            boolean
     */
    public void enableToolTip (boolean b) {
		tooltipenabled = b;
    }

    /**
     * setSize
     * 
     * @param s
     *            int
     */
    public void setSize (int s) {
		// s is the pixel half-width, so the drawn edge is 2*s+1 pixels; for example, 2 gives a 5x5
		// square.
		size = s;
    }

    /**
     * getRadius
     * 
     * @return int
     */
    public int getRadius () {
		return size;
    }

	public boolean tooltipcontains (int xm, int ym) {
		int xp = scene2d.xToPixel( x );
		int yp = scene2d.yToPixel( y );
		// The test uses a disc of radius size in pixel space: with size 1, a cursor offset of
		// (1,1) gives 1+1=2 > 1 and is rejected, even though that pixel is filled.
		if( (xm-xp) *(xm-xp) + (ym-yp)*(ym-yp) > size*size ) return false;
		return true;
	}

    /**
     * getPunkt2D
     * 
     * @return Punkt2D
     */
    public Punkt2D getPunkt2D () {
    	return new Punkt2D( x, y );
    }

    /**
     * getToolTipText
     * 
     * @param ev
     *            MouseEvent
     * 
     * @return String
     */
    public String getToolTipText (MouseEvent ev) {
		// With no explicit text, the tooltip shows the world coordinates, for example "(1.0,2.5)".
		if( toolTip == null ) {
	    	return "(" + String.valueOf(x) + "," + String.valueOf(y) + ")";
		}
		else {
	    	return toolTip;
		}
    }


	public void draw (BufferedImage framebuffer, Graphics2D g2) {
		g2.setColor( color );
		
		// Shifting by size centres the square on the point's pixel; for size 1 it covers a 3x3
		// block starting one pixel up and left.
		g2.fillRect ( scene2d.xToPixel(x)-size, scene2d.yToPixel(y)-size, 2*size+1, 2*size+1 );
		
		// The caption baseline sits 2*size+1 pixels right of and below the centre, so it starts
		// clear of the square.
		if( caption != null && caption != "" ) g2.drawString( caption, scene2d.xToPixel( x ) + 2 * size + 1, scene2d.yToPixel( y ) + 2 * size + 1 );
    }

  }
