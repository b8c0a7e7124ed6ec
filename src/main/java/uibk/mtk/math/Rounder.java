package uibk.mtk.math;

/**
 * Rundet Zahlen auf Nachkommastellen.
 */
public final class Rounder {

	/**
	 * Diese Klasse kann nicht instanziert werden.
	 */
	private Rounder () {
	}

	/**
	 * Rundet x auf n Nachkommastellen (kaufmaennisch, .5 nach oben).
	 *
	 * @param x Zahl
	 * @param n Anzahl der Nachkommastellen
	 * @return gerundete Zahl; NaN und unendliche Werte bleiben unveraendert
	 */
	public static double roundNumPlaces (double x, int n) {
		double f = Math.pow (10, n);
		return Math.floor (x * f + 0.5) / f;
	}

	/**
	 * Rundet x auf die naechste Zahl mit n Nachkommastellen (bei .5 auf die gerade).
	 *
	 * @param x Zahl
	 * @param n Anzahl der Nachkommastellen
	 * @return gerundete Zahl; NaN und unendliche Werte bleiben unveraendert
	 */
	public static double roundNumPlacesNext (double x, int n) {
		double f = Math.pow (10, n);
		return Math.rint (x * f) / f;
	}
}
