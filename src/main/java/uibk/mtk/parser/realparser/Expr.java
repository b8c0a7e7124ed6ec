package uibk.mtk.parser.realparser;

/**
 * Knoten eines Ausdrucksbaums. Jeder Knoten liefert seinen Wert und als Text
 * einen Ausdruck, den der Parser wieder einliest.
 */
public abstract class Expr {

	/**
	 * Berechnet den Wert des Ausdrucks.
	 *
	 * @return Wert
	 */
	public abstract double value ();

	/**
	 * Liefert den Ausdruck als Text, den der Parser wieder einliest.
	 *
	 * @return Text
	 */
	public abstract String toString ();

	/**
	 * Eine Zahl.
	 */
	public static class Num extends Expr {

		/** Wert */
		private final double v;

		/**
		 * Erzeugt eine Zahl.
		 *
		 * @param v Wert
		 */
		public Num (double v) {
			this.v = v;
		}

		public double value () {
			return v;
		}

		public String toString () {
			String s = Double.toString (v);
			// Negative numbers and exponent forms such as 1.0E-5 are put in parentheses.
			return v < 0 || s.indexOf ('E') >= 0 ? "(" + s + ")" : s;
		}
	}

	/**
	 * Das negative Vorzeichen.
	 */
	public static class Neg extends Expr {

		/** Operand */
		private final Expr a;

		/**
		 * Erzeugt -a.
		 *
		 * @param a Operand
		 */
		public Neg (Expr a) {
			this.a = a;
		}

		public double value () {
			return -a.value ();
		}

		public String toString () {
			return "(-" + a + ")";
		}
	}

	/**
	 * Eine der Rechenarten + - * / ^.
	 */
	public static class Bin extends Expr {

		/** Rechenzeichen */
		private final char op;

		/** linker und rechter Operand */
		private final Expr l, r;

		/**
		 * Erzeugt l op r.
		 *
		 * @param op eines der Zeichen + - * / ^
		 * @param l linker Operand
		 * @param r rechter Operand
		 */
		public Bin (char op, Expr l, Expr r) {
			this.op = op;
			this.l = l;
			this.r = r;
		}

		public double value () {
			double a = l.value (), b = r.value ();
			switch (op) {
			case '+':
				return a + b;
			case '-':
				return a - b;
			case '*':
				return a * b;
			case '/':
				return a / b;
			default:
				return Math.pow (a, b);
			}
		}

		public String toString () {
			return "(" + l + op + r + ")";
		}
	}

	/**
	 * Aufruf einer Standardfunktion.
	 */
	public static class Call extends Expr {

		/** Namen der Funktionen; keiner enthaelt x oder h */
		public static final String[] NAMES = { "sin", "cos", "tan", "asin", "acos",
				"atan", "exp", "ln", "log", "sqrt", "abs" };

		/** Index der Funktion in NAMES */
		private final int f;

		/** Argument */
		private final Expr a;

		/**
		 * Erzeugt den Aufruf NAMES[f](a).
		 *
		 * @param f Index der Funktion in NAMES
		 * @param a Argument
		 */
		public Call (int f, Expr a) {
			this.f = f;
			this.a = a;
		}

		public double value () {
			double x = a.value ();
			switch (f) {
			case 0:
				return Math.sin (x);
			case 1:
				return Math.cos (x);
			case 2:
				return Math.tan (x);
			case 3:
				return Math.asin (x);
			case 4:
				return Math.acos (x);
			case 5:
				return Math.atan (x);
			case 6:
				return Math.exp (x);
			case 7:
				return Math.log (x);
			case 8:
				return Math.log10 (x);
			case 9:
				return Math.sqrt (x);
			default:
				return Math.abs (x);
			}
		}

		public String toString () {
			return NAMES[f] + "(" + a + ")";
		}
	}
}
