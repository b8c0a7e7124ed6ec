package uibk.mtk.util;

/**
 * Liefert n aequidistante Werte von a bis b, beide Grenzen eingeschlossen.
 * Ist b kleiner als a, wird rueckwaerts gelaufen.
 */
public class IntervalIterator {

	/** Start- und Endwert */
	private final double a, b;

	/** Anzahl der Werte */
	private final int n;

	/** Anzahl der bereits gelieferten Werte */
	private int pos = 0;

	/**
	 * Erzeugt einen Iterator.
	 *
	 * @param a Startwert
	 * @param b Endwert
	 * @param n Anzahl der Werte
	 */
	public IntervalIterator (double a, double b, int n) {
		this.a = a;
		this.b = b;
		this.n = n;
	}

	/**
	 * Gibt es noch einen Wert?
	 *
	 * @return true, solange weniger als n Werte geliefert wurden
	 */
	public boolean hasNext () {
		return pos < n;
	}

	/**
	 * Liefert den naechsten Wert; der letzte ist genau b.
	 *
	 * @return Wert
	 */
	public double nextdouble () {
		pos++;
		if (pos >= n) {
			return n == 1 ? a : b;
		}
		return a + (b - a) * (pos - 1) / (n - 1);
	}

	/**
	 * Liefert die Anzahl der bisher gelieferten Werte (1 nach dem ersten).
	 *
	 * @return Position
	 */
	public int getPos () {
		return pos;
	}
}
