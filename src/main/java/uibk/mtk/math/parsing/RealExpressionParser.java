package uibk.mtk.math.parsing;

import java.text.MessageFormat;

import uibk.mtk.lang.Messages;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * Parser fuer reelle Ausdruecke (rekursiver Abstieg).
 * <p>
 * Grammatik (Leerzeichen sind ueberall erlaubt):
 * <pre>
 * summe    = produkt { ("+" | "-") produkt }
 * produkt  = vorzeichen { ("*" | "/") vorzeichen | potenz }
 * vorzeichen = ("-" | "+") vorzeichen | potenz
 * potenz   = einfach [ "^" vorzeichen ]
 * einfach  = zahl | variable | "pi" | "e" | funktion "(" summe ")" | "(" summe ")"
 * </pre>
 * Ein Produkt ohne Zeichen (z.B. 2x, x(x+1), (x+1)(x-1)) ist eine Multiplikation;
 * ^ ist rechtsassoziativ und bindet staerker als das Vorzeichen (-x^2 = -(x^2)).
 * Zahlen wie 1.0E-5 werden gelesen: E in einer Zahl ist der Exponent, e allein die Konstante.
 */
public final class RealExpressionParser {

	/** Name des Message-Bundles */
	private static final String BUNDLE_NAME = "uibk.mtk.math.parsing.messages"; //$NON-NLS-1$

	/** Text des Ausdrucks */
	private final String s;

	/** aktuelle Position im Text */
	private int pos;

	/** Namen der Variablen */
	private final String[] names;

	/** Variablen zu den Namen */
	private final Variable[] vars;

	/**
	 * Erzeugt einen Parser fuer einen Text.
	 *
	 * @param s Text
	 * @param names Namen der Variablen
	 * @param vars Variablen zu den Namen
	 */
	private RealExpressionParser (String s, String[] names, Variable[] vars) {
		this.s = s;
		this.names = names;
		this.vars = vars;
	}

	/**
	 * Parst Funktionen in den angegebenen Variablen. Alle Ausdruecke verwenden
	 * dieselben Variablen.
	 *
	 * @param vars Namen der Variablen
	 * @param functions Texte der Funktionen
	 * @return Variablen (in der Reihenfolge von vars) und Ausdruecke
	 * @throws Exception mit einer Meldung, was am Text falsch ist
	 */
	public static ParsingResult parseFunction (String[] vars, String[] functions) throws Exception {
		Variable[] v = new Variable[vars.length];
		for (int i = 0; i < v.length; i++)
			v[i] = new Variable (vars[i]);
		Expr[] e = new Expr[functions.length];
		for (int i = 0; i < e.length; i++) {
			if (functions[i] == null || functions[i].trim ().length () == 0)
				throw error ("RealExpressionParser.0"); //$NON-NLS-1$
			RealExpressionParser p = new RealExpressionParser (functions[i], vars, v);
			e[i] = p.sum ();
			if (p.peek () == ')')
				throw error ("RealExpressionParser.6", p.pos + 1); //$NON-NLS-1$
			if (p.peek () != 0)
				throw p.badChar ();
		}
		return new ParsingResult (v, e);
	}

	/**
	 * Erzeugt eine Exception mit dem Text zum Schluessel.
	 *
	 * @param key Schluessel im Bundle
	 * @param args Werte fuer {0}, {1}
	 * @return Exception
	 */
	private static Exception error (String key, Object... args) {
		for (int i = 0; i < args.length; i++)
			args[i] = String.valueOf (args[i]);
		return new Exception (MessageFormat.format (Messages.getString (BUNDLE_NAME, key), args));
	}

	/**
	 * Exception fuer ein unerlaubtes Zeichen an der aktuellen Position.
	 *
	 * @return Exception
	 */
	private Exception badChar () {
		return error ("RealExpressionParser.2", s.charAt (pos), pos + 1); //$NON-NLS-1$
	}

	/**
	 * Ueberspringt Leerzeichen und liefert das naechste Zeichen.
	 *
	 * @return Zeichen, 0 am Ende des Textes
	 */
	private char peek () {
		while (pos < s.length () && Character.isWhitespace (s.charAt (pos)))
			pos++;
		return pos < s.length () ? s.charAt (pos) : 0;
	}

	/**
	 * Ist c eine Ziffer?
	 *
	 * @param c Zeichen
	 * @return true fuer 0 bis 9
	 */
	private static boolean digit (char c) {
		return c >= '0' && c <= '9';
	}

	/**
	 * summe = produkt { ("+" | "-") produkt }
	 *
	 * @return Ausdruck
	 * @throws Exception bei Syntaxfehlern
	 */
	private Expr sum () throws Exception {
		Expr e = product ();
		for (char c = peek (); c == '+' || c == '-'; c = peek ()) {
			pos++;
			e = new Expr.Bin (c, e, product ());
		}
		return e;
	}

	/**
	 * produkt = vorzeichen { ("*" | "/") vorzeichen | potenz }
	 *
	 * @return Ausdruck
	 * @throws Exception bei Syntaxfehlern
	 */
	private Expr product () throws Exception {
		Expr e = sign ();
		while (true) {
			char c = peek ();
			if (c == '*' || c == '/') {
				pos++;
				e = new Expr.Bin (c, e, sign ());
			} else if (digit (c) || c == '.' || c == '(' || Character.isLetter (c)) {
				// Multiplikation ohne Zeichen: 2x, x(x+1), )(
				e = new Expr.Bin ('*', e, power ());
			} else
				return e;
		}
	}

	/**
	 * vorzeichen = ("-" | "+") vorzeichen | potenz
	 *
	 * @return Ausdruck
	 * @throws Exception bei Syntaxfehlern
	 */
	private Expr sign () throws Exception {
		char c = peek ();
		if (c == '-' || c == '+') {
			pos++;
			return c == '-' ? new Expr.Neg (sign ()) : sign ();
		}
		return power ();
	}

	/**
	 * potenz = einfach [ "^" vorzeichen ]
	 *
	 * @return Ausdruck
	 * @throws Exception bei Syntaxfehlern
	 */
	private Expr power () throws Exception {
		Expr b = primary ();
		if (peek () != '^')
			return b;
		pos++;
		return new Expr.Bin ('^', b, sign ());
	}

	/**
	 * einfach = zahl | variable | "pi" | "e" | funktion "(" summe ")" | "(" summe ")"
	 *
	 * @return Ausdruck
	 * @throws Exception bei Syntaxfehlern
	 */
	private Expr primary () throws Exception {
		char c = peek ();
		int start = pos;
		if (c == '(') {
			pos++;
			Expr e = sum ();
			c = peek ();
			if (c == ')') {
				pos++;
				return e;
			}
			throw c == 0 ? error ("RealExpressionParser.5") : badChar (); //$NON-NLS-1$
		}
		if (digit (c) || c == '.')
			return number ();
		if (Character.isLetter (c)) {
			while (pos < s.length () && Character.isLetter (s.charAt (pos)))
				pos++;
			String name = s.substring (start, pos);
			for (int i = 0; i < names.length; i++)
				if (name.equals (names[i]))
					return vars[i];
			if (name.equals ("pi")) //$NON-NLS-1$
				return new Expr.Num (Math.PI);
			if (name.equals ("e")) //$NON-NLS-1$
				return new Expr.Num (Math.E);
			for (int i = 0; i < Expr.Call.NAMES.length; i++)
				if (name.equals (Expr.Call.NAMES[i])) {
					if (peek () != '(')
						throw error ("RealExpressionParser.7", name, start + 1); //$NON-NLS-1$
					return new Expr.Call (i, primary ());
				}
			throw error ("RealExpressionParser.1", name, start + 1); //$NON-NLS-1$
		}
		if (c == 0)
			throw error ("RealExpressionParser.4"); //$NON-NLS-1$
		if ("*/^)".indexOf (c) >= 0) //$NON-NLS-1$
			throw error ("RealExpressionParser.3", c, pos + 1); //$NON-NLS-1$
		throw badChar ();
	}

	/**
	 * Liest eine Zahl wie 2, 0.5, .5, 2.5E3 oder 1.0E-5.
	 *
	 * @return Zahl
	 * @throws Exception wenn die Zahl keine Ziffer oder keinen Exponenten hat
	 */
	private Expr number () throws Exception {
		int start = pos, digits = 0;
		for (; pos < s.length () && (digit (s.charAt (pos)) || s.charAt (pos) == '.'); pos++)
			if (digit (s.charAt (pos)))
				digits++;
		if (digits > 0 && pos < s.length () && s.charAt (pos) == 'E') {
			pos++;
			if (pos < s.length () && (s.charAt (pos) == '-' || s.charAt (pos) == '+'))
				pos++;
			for (digits = 0; pos < s.length () && digit (s.charAt (pos)); pos++)
				digits++;
		}
		String text = s.substring (start, pos);
		try {
			if (digits > 0)
				return new Expr.Num (Double.parseDouble (text));
		} catch (NumberFormatException e) {
			// mehrere Punkte, z.B. 1.2.3
		}
		throw error ("RealExpressionParser.8", text, start + 1); //$NON-NLS-1$
	}
}
