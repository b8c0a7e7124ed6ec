package uibk.mtk.swing.base;

import uibk.mtk.math.functions.Function1D;
import uibk.mtk.math.parsing.Function1DParser;

/**
 * Textfeld fuer eine Funktion einer Variablen.
 */
public class Function1DTextField extends TextField {

	/**
	 * Name der Variablen
	 */
	private final char var;

	/**
	 * Erzeugt das Feld.
	 *
	 * @param columns Spaltenanzahl
	 * @param var Name der Variablen
	 */
	public Function1DTextField (int columns, char var) {
		super (columns);
		this.var = var;
	}

	/**
	 * Parst den Text als Funktion der Variablen.
	 *
	 * @return die Funktion
	 * @throws Exception wenn der Text keine gueltige Funktion ist
	 */
	public Function1D getFunction () throws Exception {
		return Function1DParser.parse (String.valueOf (var), getText ());
	}
}
