package uibk.mtk.math.functions;

import uibk.mtk.lang.Settings;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * Geparste Funktion: Ausdruecke in gemeinsamen Variablen, die fuer jede
 * Auswertung gesetzt werden.
 */
public class ParsedFunction {

	/** Variablen */
	private final Variable[] variables;

	/** Ausdruecke, einer je Komponente */
	private final Expr[] expressions;

	/**
	 * Erzeugt eine Funktion aus den geparsten Variablen und Ausdruecken.
	 *
	 * @param variables Variablen
	 * @param expressions Ausdruecke
	 */
	public ParsedFunction (Variable[] variables, Expr[] expressions) {
		this.variables = variables;
		this.expressions = expressions;
	}

	/**
	 * Berechnet die Funktionswerte an einer Stelle.
	 *
	 * @param x Werte der Variablen in deren Reihenfolge
	 * @return ein Wert je Ausdruck
	 */
	public double[] getValue (double[] x) {
		for (int i = 0; i < variables.length; i++)
			variables[i].setValue (x[i]);
		double[] ret = new double[expressions.length];
		for (int j = 0; j < ret.length; j++)
			ret[j] = expressions[j].value ();
		return ret;
	}

	/**
	 * Berechnet die Richtungsableitung mit dem symmetrischen Differenzenquotienten
	 * (f(a+h*v) - f(a-h*v)) / (2h), h = eps^(1/3) * max(1, groesster Betrag der Koordinaten von a).
	 *
	 * @param point Stelle a
	 * @param direction Richtung v
	 * @return eine Ableitung je Ausdruck
	 */
	public double[] directionalDerivate (double[] point, double[] direction) {
		double m = 1;
		for (int i = 0; i < point.length; i++)
			m = Math.max (m, Math.abs (point[i]));
		double h = Math.pow (Settings.getMachinePrecision (), 1.0 / 3) * m;
		double[] a = new double[point.length], b = new double[point.length];
		for (int i = 0; i < point.length; i++) {
			a[i] = point[i] + h * direction[i];
			b[i] = point[i] - h * direction[i];
		}
		double[] fa = getValue (a), fb = getValue (b);
		for (int j = 0; j < fa.length; j++)
			fa[j] = (fa[j] - fb[j]) / (2 * h);
		return fa;
	}

	/**
	 * Liefert die Ausdruecke als Text, den der Parser wieder einliest (mehrere
	 * durch ", " getrennt).
	 *
	 * @return Text
	 */
	public String toString () {
		StringBuilder sb = new StringBuilder ();
		for (int j = 0; j < expressions.length; j++)
			sb.append (j > 0 ? ", " : "").append (expressions[j]);
		return sb.toString ();
	}
}
