/*
 * Parses expressions with Function1DParser, Function2DParser and FunctionParser and compares their
 * values with numbers worked out by hand. The checks cover precedence, implicit products,
 * functions, constants, error messages, reparsing of toString output, and vector-valued functions.
 */
package uibk.mtk.math.parsing;

import static org.junit.Assert.*;

import org.junit.Test;

import uibk.mtk.math.functions.Function1D;
import uibk.mtk.math.functions.ParsedFunction;
import uibk.mtk.math.functions.ParsedFunction2D;

public class RealExpressionParserTest {

	/** Prueft Paare {Funktion in x, x, erwarteter Wert}. */
	private static void check (Object[][] cases) throws Exception {
		// Each case is expression, x, expected value; the expression is the failure message, and
		// the tolerance is 1e-4.
		for (Object[] c : cases)
			assertEquals ((String) c[0], (Double) c[2],
					Function1DParser.parse ("x", (String) c[0]).getValue ((Double) c[1]), 1e-4);
	}

	@Test
	public void precedenceAndAssociativity () throws Exception {
		// -x^2 at 3 gives -9, so the power binds tighter than the sign. 2^3^2 is 2^9 = 512, so ^
		// groups to the right, while 1-2-3 = -4 groups to the left.
		check (new Object[][] { { "-x^2", 3.0, -9.0 }, { "2^3^2", 0.0, 512.0 }, { "2^-1", 0.0, 0.5 },
				{ "1-2-3", 0.0, -4.0 }, { "8/4/2", 0.0, 1.0 }, { "1+2*3^2", 0.0, 19.0 },
				{ " ( 1 + x ) * 2 ", 2.0, 6.0 } });
	}

	@Test
	public void implicitMultiplication () throws Exception {
		// At 0.5: exp(-0.25)·0.75 ≈ 0.7788·0.75 = 0.5841. 2x^2 at 3 is 18, so the power binds
		// before the implicit product.
		check (new Object[][] { { "exp(-x^2)(1-x^2)", 0.5, 0.5841 }, { "2x+1", 3.0, 7.0 },
				{ "2(x+1)", 3.0, 8.0 }, { "x(x+1)", 3.0, 12.0 }, { "2x^2", 3.0, 18.0 } });
	}

	@Test
	public void numbersFunctionsConstants () throws Exception {
		// "2e" multiplies by the constant e, while "2E" alone is an error below. log is base 10,
		// since log(1000) = 3.
		check (new Object[][] { { "1.0E-5*x", 2.0, 2.0E-5 }, { "2.5E3+.5", 0.0, 2500.5 }, { "2e", 0.0, 2 * Math.E },
				{ "sin(pi/2)+ln(e)", 0.0, 2.0 }, { "sqrt(abs(-16))", 0.0, 4.0 }, { "log(1000)", 0.0, 3.0 },
				{ "cos(x)", 0.0, 1.0 }, { "tan(x)", 1.0, Math.tan (1) }, { "asin(x)", 0.5, Math.asin (0.5) },
				{ "acos(x)", 0.5, Math.acos (0.5) }, { "atan(x)", 1.0, Math.atan (1) }, { "exp(x)", 1.0, Math.E } });
		// Division by zero yields infinity rather than an exception.
		assertEquals (Double.POSITIVE_INFINITY, Function1DParser.parse ("x", "1/x").getValue (0), 0);
	}

	@Test
	public void errorsTellWhatIsWrong () {
		// Each pair is input and text the error message must contain; no message may start with
		// "!".
		String[][] cases = { { "y+1", "\"y\"" }, { "sin(x", ")" }, { "3*/x", "/" }, { "x)", ")" },
				{ "sin x", "sin" }, { "2E", "2E" }, { "x$", "$" }, { "3*", "" }, { "", "" }, { " ", "" } };
		for (String[] c : cases) {
			try {
				Function1DParser.parse ("x", c[0]);
				fail (c[0]);
			} catch (Exception e) {
				assertTrue (c[0] + ": " + e.getMessage (), e.getMessage ().contains (c[1]) && !e.getMessage ().startsWith ("!"));
			}
		}
	}

	@Test
	public void toStringReadsBack () throws Exception {
		String s = "((x+h)^3-2*(x-h)^-2)/(2*h)+exp(-x^2)(1-x^2)+1.0E-5x-(-h)+sqrt(abs(x))-log(h)+(-x)^2";
		ParsedFunction2D f = Function2DParser.parse ("x", "h", s);
		for (double h : new double[] { 1.0E-5, 6.055454452393343E-6, 0.25 }) {
			// Puts the number for every h into the printed form and reparses it in x alone. Values
			// must match exactly.
			Function1D g = Function1DParser.parse ("x", f.toString ().replaceAll ("h", h + ""));
			// x takes 6 values, from -2 up to about 1.5 in steps of 0.7.
			for (double x = -2; x <= 2; x += 0.7)
				assertEquals (f.getValue (x, h), g.getValue (x), 0);
		}
	}

	@Test
	public void severalExpressions () throws Exception {
		ParsedFunction f = FunctionParser.parseFunction (new String[] { "x", "y" }, new String[] { "x*y", "x+y" });
		assertArrayEquals (new double[] { 6, 5 }, f.getValue (new double[] { 2, 3 }), 0);
		// Along (1,1) at (2,3): the derivative of x*y is y+x = 5, and of x+y it is 1+1 = 2.
		assertArrayEquals (new double[] { 5, 2 }, f.directionalDerivate (new double[] { 2, 3 }, new double[] { 1, 1 }), 1e-6);
	}
}
