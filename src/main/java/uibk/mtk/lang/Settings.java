package uibk.mtk.lang;

/**
 * Globale numerische Einstellungen.
 */
public final class Settings {

	/**
	 * Diese Klasse kann nicht instanziert werden.
	 */
	private Settings () {
	}

	/**
	 * Liefert die Maschinengenauigkeit von double.
	 *
	 * @return kleinstes eps mit 1+eps != 1
	 */
	public static double getMachinePrecision () {
		return Math.ulp (1.0);
	}
}
