package uibk.mtk.math.parsing;

import uibk.mtk.math.functions.ParsedFunction;

/**
 * Der Parser stellt die Verbinndung der Errorbehandlung und der tokenisierung
 * her.
 */
public final class FunctionParser {

	/**
	 * Diese Klasse kann nicht instanziert werden.
	 */
	private FunctionParser () {
	}

	/**
	 * Parst Funktionen in den angegebenen Variablen.
	 *
	 * @param strVars Strings, die Variablen darstellen
	 * @param strFunctions Strings, die Funktionen abbilden
	 * @return ein ParsedFunction
	 * @throws Exception wenn die Funktionen nicht geparst werden können
	 */
	public static synchronized ParsedFunction parseFunction (String[] strVars,
			String[] strFunctions) throws Exception {
		// No input check here; null or empty strings go straight to RealExpressionParser.
		ParsingResult ret = RealExpressionParser.parseFunction (strVars,
				strFunctions);
		// Variables and expressions are passed through in the parser's order.
		return new ParsedFunction (ret.variables, ret.expressions);
	}
}
