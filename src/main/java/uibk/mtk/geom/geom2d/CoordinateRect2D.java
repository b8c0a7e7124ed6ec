package uibk.mtk.geom.geom2d;

/**
 * Achsenparalleles Rechteck im Koordinatensystem.
 */
public class CoordinateRect2D implements Cloneable {

	/** Grenzen */
	public double xmin, xmax, ymin, ymax;

	/**
	 * Rechteck [xmin,xmax] x [ymin,ymax].
	 *
	 * @param xmin x - Minimum
	 * @param xmax x - Maximum
	 * @param ymin y - Minimum
	 * @param ymax y - Maximum
	 */
	public CoordinateRect2D (double xmin, double xmax, double ymin, double ymax) {
		this.xmin = xmin;
		this.xmax = xmax;
		this.ymin = ymin;
		this.ymax = ymax;
	}

	/**
	 * Liefert die Breite.
	 *
	 * @return xmax - xmin
	 */
	public double getXRange () {
		return xmax - xmin;
	}

	/**
	 * Liefert die Hoehe.
	 *
	 * @return ymax - ymin
	 */
	public double getYRange () {
		return ymax - ymin;
	}

	@Override
	public Object clone () {
		return new CoordinateRect2D (xmin, xmax, ymin, ymax);
	}
}
