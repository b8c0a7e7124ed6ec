package uibk.mtk.math.functions;

import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.geom2d.Vector2D;
import uibk.mtk.lang.Settings;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * Funktion die durch ein String als Parsed object gespeichert wird.
 * Die Funktion besitzt eine Definitionsmenge \R^2 und besitzt den Bereich \R
 */
public class ParsedFunction2D extends ParsedFunction implements Function2D {

	/**
	 * einfach ParsedFunction2D Konstruktor.
	 *
	 * @param varx the varx
	 * @param vary the vary
	 * @param function the function
	 */
	public ParsedFunction2D(Variable varx,Variable vary, Expr function) {
		// One variable pair and one expression; getValue reads element 0 of the result.
		super (new Variable[] { varx, vary }, new Expr[] { function });
	}
	
	/**
	 * Berechnet den Funktionswert f(x) f(x,y)
	 *
	 * @param x the x_1
	 * @param y the x_2
	 * @return double
	 */
	public double getValue (double x, double y) {
		double[] v = { x, y };
		return super.getValue( v )[0];
	}
	
	/**
	 * Berechnet den Funktionswert f(x) f(x,y) aus einem Punkt2D.
	 *
	 * @param p the Punkt2D
	 * @return double
	 */
	public double getValue (Punkt2D p) {
		return getValue( p.x , p.y);
	}
	
	/**
	 * Holt sich von den Eltern die Richtungsableitung.
	 *
	 * @param a the a
	 * @param v the v
	 * @return double
	 * @throws Exception the exception
	 */
	public double getDerivate (Punkt2D a, Vector2D v) throws Exception {
		// Only the first component is returned, matching the single expression.
		double[] deriv = directionalDerivate( new double[] { a.x, a.y }, new double[] { v.x, v.y } );
		return deriv[0];
	}
	
	/**
	 * Berechnet die 1. Ableitung zweier veränderlicher Funktionen mithilfe des
	 * (1)symmetrische Differenzenquotienten (Zentrale).
	 *
	 * @param v the v
	 * @return Punkt2D
	 */
	public Punkt2D getDerivate1 ( Punkt2D v )
	{
		// Schrittweite bestimmen
		double h  = gethSymm1( ( v.x + v.y ) / 2 );
		
		// Erzeuge Vektor für Gradienten
		Punkt2D deriv		= new Punkt2D();
		
		// Berechne Ableitungen
		deriv.x = ( getValue( v.x + h, v.y )
				  - getValue( v.x - h, v.y ) ) / ( 2 * h );

		// Central difference in y uses the same h as in x; the error is of order h^2.
		deriv.y = ( getValue( v.x, v.y + h )
				  - getValue( v.x, v.y - h ) ) / ( 2 * h );

		return deriv;
	}

	/**
	 * Liefert die symmetrische Schrittweite in Abhängigkeit von der Maschinengenauigkeit eps und der
	 * Ordnung der Dezimalanzahl x.
	 *
	 * @param x the x
	 * @return double
	 */
	private double gethSymm1( double x )
	{
		// eps^(1/3) balances the h^2 truncation error against the eps/h rounding error. With eps =
		// 1e-16, h is about 4.6e-6.
		double hsym = Math.pow( Settings.getMachinePrecision(),  1.0 / 3 ); // h = Maschinengenauigkeit^1/3
		// Scaling by max(1,|x|) keeps h relative for large coordinates and absolute near zero. x
		// is the mean of both coordinates, so one h serves both axes.
		double s    = Math.max( 1, Math.abs( x ) );
		return hsym *= s; // hsym * Maximum (1, abs(x))
	}
	
	/**
	 * Liefert die symmetrische Schrittweite in Abhängigkeit von der Maschinengenauigkeit eps und der
	 * Ordnung der Dezimalanzahl x.
	 *
	 * @param x the x
	 * @return double
	 */
	private double gethSymm2( double x )
	{
		// Second differences divide by h^2, so the larger eps^(1/4) is used. With eps = 1e-16, h =
		// 1e-4.
		double hsym = Math.pow( Settings.getMachinePrecision(),  0.25 ); // h = Maschinengenauigkeit^1/4
		double s    = Math.max( 1, Math.abs( x ) );
		return hsym *= s; // hsym * Maximum (1, abs(x))
	}
	
	/**
	 * Berechnet die 2. Ableitung zweier veränderlicher Funktionen symmetrischen
	 * Differenzenquotienten.
	 *
	 * @param v the v
	 * @return Punkt2D[]
	 */
	public  Punkt2D[] getDerivate2( Punkt2D v )
	{
		// Schrittweite bestimmen
		double h  = gethSymm2( ( v.x + v.y ) / 2.0 );
		
		// Erzeuge Vektor für Gradienten
		Punkt2D[] deriv		= new Punkt2D[2];
		// Both entries must exist before the shared mixed term is written to deriv[1].x.
		deriv[0]			= new Punkt2D();
		deriv[1]			= new Punkt2D();
		
		// Berechne Ableitungen
		deriv[0].x = ( getValue( v.x-h, v.y ) +
					   getValue( v.x+h, v.y ) - 2 * getValue( v.x, v.y ) ) / ( h * h );
		
		// deriv[0].x holds f_xx and deriv[1].y holds f_yy, the diagonal of the Hessian.
		deriv[1].y = ( getValue( v.x, v.y-h ) +
					   getValue( v.x, v.y+h ) - 2 * getValue( v.x, v.y ) ) / ( h * h );
		
		// f_xy is stored in both off-diagonal entries, giving the symmetric matrix [[f_xx, f_xy],
		// [f_xy, f_yy]] with row i in deriv[i].
		deriv[0].y = deriv[1].x = ( getValue( v.x+h, v.y+h ) -
								  getValue( v.x-h, v.y+h ) -
								  getValue( v.x+h, v.y-h ) +
								  getValue( v.x-h, v.y-h ) ) / ( 4 * h * h );
		
		return deriv;
	}
}
