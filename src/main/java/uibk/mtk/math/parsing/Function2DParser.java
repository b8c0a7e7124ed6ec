package uibk.mtk.math.parsing;

import uibk.mtk.lang.Messages;
import uibk.mtk.math.functions.ParsedFunction2D;

/**
 * Der Parser stellt die Verbinndung 
 * der Errorbehandlung und der tokenisierung her
 */
public final class Function2DParser {
	/**
	 * Name des Message-Bundles
	 */
	private static final String BUNDLE_NAME = "uibk.mtk.math.parsing.messages"; //$NON-NLS-1$

	/**
	 * Diese Klasse kann nicht instanziert werden
	 */
	private Function2DParser () {}
	
	/**
	 * Parst eine Funktion zweier Variablen.
	 * 
	 * @param varx
	 *            Name der ersten Variable
	 * @param vary
	 *            Name der zweiten Variable
	 * @param strfunc
	 *            ein string, der eine Funktion abbildet
	 * @return die geparste Funktion als ParsedFunction2D
	 * @throws Exception
	 *             wenn die Funktion leer ist oder nicht geparst werden kann
	 */
	public static synchronized ParsedFunction2D parse(	String varx, String vary,
													String strfunc) throws Exception {
		// Only null and "" are rejected here with the bundle message. A blank string such as " "
		// is passed on to the parser.
		if (strfunc == null || strfunc.equals("")) {
			throw new Exception(Messages.getString(BUNDLE_NAME,
					"Function2DParser.1")); //$NON-NLS-1$
		}
		// Static synchronized on this class, so calls through this parser run one at a time.
		// FunctionParser holds a different lock.
		ParsingResult ret = RealExpressionParser.parseFunction(new String[] {
				varx, vary }, new String[] { strfunc });
		// Expects exactly two variables in the result, in the order varx, vary.
		return new ParsedFunction2D(ret.variables[0],ret.variables[1], ret.expressions[0]);
	}
}
