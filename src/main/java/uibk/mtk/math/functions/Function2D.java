package uibk.mtk.math.functions;

import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.geom2d.Vector2D;

/**
 * Funktion zweier Parameter 2D.
 */
public interface Function2D {
	
	/**
	 * Berechnet den Funktionswert f(x,y).
	 *
	 * @param x X - Koordinate
	 * @param y Y - Koordinate
	 * @return Skalar
	 */
	public double getValue (double x, double y);
	
	/**
	 * Berechnet die Richtungsableitung an der Funktion im Punkt{@link Punkt2D} und für
	 * die Richtung {@link Vector2D}.
	 *
	 * @param a Punkt
	 * @param v Richtungsvektor
	 * @return Richtungsableitung
	 * @throws Exception the exception
	 */
	public double getDerivate (Punkt2D a, Vector2D v) throws Exception;
	
}
