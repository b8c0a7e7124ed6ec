package uibk.mtk.math;

import uibk.mtk.util.IntervalIterator;

/**
 * Interval sammlung von Informationen über Intervalle
 */
public class Interval {

	/**
	 * Die Grenzen des Intervalls [a,b]
	 */
	public double a, b;

	/**
	 * Instantiates a new interval.
	 *
	 * @param a the a
	 * @param b the b
	 */
	public Interval (double a, double b) {
		this.a = a;
		this.b = b;
	}

	/**
	 * Überprüft, ob es sich um ein Intervall handelt der Test bezieht sich auf a und b (also obs theoretisch
	 * ein Intervall ist), dass heißt a darf nicht grösser als b sein
	 *
	 * @return true, wenn Intervall
	 */
	public boolean isInterval () {
		// a == b is accepted as a one-point interval. If a or b is NaN the comparison is false, so
		// this returns true.
		if (a > b) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Checks if is real interval.
	 *
	 * @return true, wenn es sich um ein Intervall mit a < b handelt
	 */
	public boolean isRealInterval () {
		// Strict a < b, so a point interval [a,a] is not real.
		if (isInterval () && a < b) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Liefert die Länge des Intervalls.
	 *
	 * @return double
	 */
	public double getLength () {
		// Negative when a > b; nothing here checks isInterval first.
		return b - a;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString () {
		return "[" + String.valueOf (a) + "," + String.valueOf (b) + "]";
	}

	/**
	 * Überprüft, ob Zahl in Intervall liegt.
	 *
	 * @param x Zahl
	 * @return true, wenn Zahl innerhalb des Intervalls liegt der Test ist in a und b
	 * abgeschlossen
	 */
	public boolean contains (double x) {
		// Both ends are inclusive. A NaN x fails both comparisons and is reported as contained.
		if (x < a) {
			return false;
		} else if (x > b) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Liefert Iterator für Intervall.
	 *
	 * @param n Anzahl der Ergebnisse
	 * @return IntervalIterator
	 */
	IntervalIterator getIntervalIterator (int n) {
		return new IntervalIterator (a, b, n);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone () {
		// Builds a fresh Interval instead of calling super.clone.
		return new Interval (a, b);
	}
}
