package uibk.mtk.geom.geom2d;

/**
 * Punkt in der Ebene.
 */
public class Punkt2D {

	/** Koordinaten */
	public double x, y;

	/**
	 * Punkt (0,0).
	 */
	public Punkt2D () {
	}

	/**
	 * Punkt (x,y).
	 *
	 * @param x x - Koordinate
	 * @param y y - Koordinate
	 */
	public Punkt2D (double x, double y) {
		this.x = x;
		this.y = y;
	}
}
