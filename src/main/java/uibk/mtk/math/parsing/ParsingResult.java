package uibk.mtk.math.parsing;

import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * Ergebnis des Parsens: die Variablen und die Ausdruecke, die sie verwenden.
 */
public class ParsingResult {

	/** Variablen in der Reihenfolge ihrer Namen */
	public Variable[] variables;

	/** Ausdruecke in der Reihenfolge der Funktionstexte */
	public Expr[] expressions;

	/**
	 * Erzeugt ein Ergebnis.
	 *
	 * @param variables Variablen
	 * @param expressions Ausdruecke
	 */
	public ParsingResult (Variable[] variables, Expr[] expressions) {
		this.variables = variables;
		this.expressions = expressions;
	}
}
