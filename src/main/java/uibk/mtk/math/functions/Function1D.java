package uibk.mtk.math.functions;

/**
 * Funktion einer Variablen.
 */
public interface Function1D {

	/**
	 * Berechnet den Funktionswert f(x).
	 *
	 * @param x Stelle
	 * @return Funktionswert
	 */
	public double getValue (double x);
}
