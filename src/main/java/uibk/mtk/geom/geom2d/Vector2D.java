package uibk.mtk.geom.geom2d;

/**
 * Vektor in der Ebene.
 */
public class Vector2D {

	/** Komponenten */
	public double x, y;

	/**
	 * Vektor (x,y).
	 *
	 * @param x x - Komponente
	 * @param y y - Komponente
	 */
	public Vector2D (double x, double y) {
		this.x = x;
		this.y = y;
	}
}
