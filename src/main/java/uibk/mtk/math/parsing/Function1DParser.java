package uibk.mtk.math.parsing;

import uibk.mtk.math.functions.Function1D;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * Parst Funktionen einer Variablen.
 */
public final class Function1DParser {

	/**
	 * Diese Klasse kann nicht instanziert werden.
	 */
	private Function1DParser () {
	}

	/**
	 * Parst eine Funktion einer Variablen.
	 *
	 * @param var Name der Variable
	 * @param f ein String, der eine Funktion abbildet
	 * @return die geparste Funktion
	 * @throws Exception wenn die Funktion leer ist oder nicht geparst werden kann
	 */
	public static Function1D parse (String var, String f) throws Exception {
		ParsingResult ret = RealExpressionParser.parseFunction (new String[] { var },
				new String[] { f });
		final Variable x = ret.variables[0];
		final Expr e = ret.expressions[0];
		return t -> {
			x.setValue (t);
			return e.value ();
		};
	}
}
