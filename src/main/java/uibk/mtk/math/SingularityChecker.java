package uibk.mtk.math;

import uibk.mtk.math.functions.Function1D;
import uibk.mtk.util.IntervalIterator;

/**
 * Singularität Checker bietet die Möglichkeit Funktionen auf  
 * Singularitäten hin zu überprüfen.
 */
public class SingularityChecker {

	/** Diskrete Größe des Singularitäten Checks */
	static int SINGCHECK_DISCRETSIZE = 30;

	/** Faktor der Minimalgröße */
	final static double FACMIN        = 1E-3;

	/** Faktor, des mehrfachen des Durchschnitts */
	final static double FACDIFF       = 10;

	/** Threshold, ab dem sicher eine Singularität vorliegt */
	double thresh_sure;

	/** Threshold Faktor vor dem Intervall Maximum */
	final static double THRESHOLDFACTOR =0.3;

	/** Threshold Minimum */
	double thresh_min;

	/** Anzahl der Testpunkte */
	int discretsize = SINGCHECK_DISCRETSIZE;

	/**
	 * Instantiates a new singularity checker.
	 *
	 * @param min Beobachtungsbreich Minimum
	 * @param max Beobachtungsbreich Maximum
	 */
	public SingularityChecker (double min, double max) {
		// Example: min -10, max 10 gives range 20, so thresh_sure 6 and thresh_min max(0.02, 1E-4)
		// = 0.02.
		thresh_sure = (max - min) * THRESHOLDFACTOR;
		// The 1E-4 floor keeps thresh_min positive for very small or zero ranges.
		thresh_min = Math.max (FACMIN * (max - min), 1E-4);
	}

	/**
	 * Instantiates a new singularity checker.
	 *
	 * @param min Beobachtungsbreich Minimum
	 * @param max Beobachtungsbreich Maximum
	 * @param size Anzahl der Testpunkte
	 */
	public SingularityChecker (double min, double max, int size) {
		this (min, max);
		this.discretsize = size;
	}

	/**
	 * Überprüfung der Funktion f auf Singularitäten in einem Intervall, das durch die Grenzen xmin <= xmax
	 * festgelegt wird.
	 *
	 * @param f Funktion
	 * @param xmin Korrdinatenminimum
	 * @param xmax Korrdinatenmaximum
	 * @return true, wenn Singularitäten gefunden wurden
	 */
	public boolean hasSingularity (Function1D f, double xmin, double xmax) {
		boolean singularity;

		IntervalIterator it1 = new IntervalIterator (xmin, xmax, discretsize);
		// The second pass walks from xmax back to xmin. The relative test only works once an
		// average of earlier steps exists, so a jump near xmin is judged in this pass.
		IntervalIterator it2 = new IntervalIterator (xmax, xmin, discretsize);

		singularity = hassing (it1, f);
		if (!singularity)
			singularity = hassing (it2, f);
		return singularity;
	}

	/**
	 * Hassing (has singularity) hilfsfunktion.
	 *
	 * @param it Interval Iterator
	 * @param f Funktion
	 * @return true, wenn Singularität gefunden wurde
	 */
	private boolean hassing (IntervalIterator it, Function1D f) {
		double t, z, last = 0;
		double sum = 0;
		double diff;
		int c = 0;
		while (it.hasNext ()) {
			t = it.nextdouble ();
			z = f.getValue (t);
			// A NaN or infinite value counts as a singularity at once.
			if (Double.isNaN (z) || Double.isInfinite (z)) {
				return true;
			}
			// Steps are measured only from the second point on, when last holds a previous value.
			if (it.getPos () > 1) {
				diff = Math.abs (z - last);
				if (diff > thresh_sure)
					return true;
				// A step more than FACDIFF times the mean of earlier steps counts. This applies
				// only once the summed steps exceed thresh_min, so tiny noise on a flat curve does
				// not trigger it.
				if (c > 0 && sum > thresh_min && diff > (sum / c) * FACDIFF)
					return true;
				// The current step joins the sum after the test, so it never raises its own
				// reference mean.
				sum += diff;
				c++;
			}
			last = z;
		}
		return false;
	}
}
