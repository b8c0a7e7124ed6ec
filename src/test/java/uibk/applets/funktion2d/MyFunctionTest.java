/*
 * Evaluates x^3+3x^2-2 at x = 1: f = 2, f' = 9, f'' = 12, f''' = 6, with tolerances that widen
 * from 1e-12 to 1e-2 as the derivative order grows.
 */
package uibk.applets.funktion2d;

import static org.junit.Assert.*;

import org.junit.Test;

public class MyFunctionTest {

	@Test
	public void valueAndDerivatives () throws Exception {
		MyFunction f = new MyFunction ("x^3+3*x^2-2");
		assertEquals (2, f.getValue (1), 1e-12);
		assertEquals (9, f.getDerivation (1), 1e-6);
		assertEquals (12, f.getDerivation2 (1), 1e-4);
		assertEquals (6, f.getDerivation3 (1), 1e-2);
	}

	@Test(expected = Exception.class)
	public void otherVariableIsRejected () throws Exception {
		// A second variable y makes the constructor throw.
		new MyFunction ("x+y");
	}
}
