package uibk.mtk.swing.base;

import uibk.mtk.lang.Messages;
import uibk.mtk.math.Interval;

/**
 * Textfeld fuer ein Intervall der Form [a,b].
 */
public class IntervalTextField extends TextField {

	/**
	 * Name des Message-Bundles
	 */
	private static final String BUNDLE_NAME = "uibk.mtk.swing.base.messages"; //$NON-NLS-1$

	/**
	 * true: es wird a &lt; b verlangt, sonst nur a &lt;= b
	 */
	private final boolean real;

	/**
	 * Erzeugt das Feld.
	 *
	 * @param columns Spaltenanzahl
	 * @param tooltip Tooltip des Feldes
	 * @param real true, wenn das Intervall echt sein muss (a &lt; b)
	 */
	public IntervalTextField (int columns, String tooltip, boolean real) {
		super (columns);
		this.real = real;
		setToolTipText (tooltip);
	}

	/**
	 * Liest das Intervall aus dem Text, z.B. <code>[-3, 2]</code>.
	 *
	 * @return Intervall
	 * @throws Exception wenn der Text nicht die Form [a,b] hat oder a und b nicht passen
	 */
	public Interval getInterval () throws Exception {
		String s = getText ().trim ();
		String[] ab = s.startsWith ("[") && s.endsWith ("]") //$NON-NLS-1$ //$NON-NLS-2$
				? s.substring (1, s.length () - 1).split (",", -1) : new String[0]; //$NON-NLS-1$
		if (ab.length != 2) {
			throw new Exception (Messages.getString (BUNDLE_NAME, "IntervalTextField.0") + " " + getText ()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		Interval i;
		try {
			i = new Interval (Double.parseDouble (ab[0].trim ()), Double.parseDouble (ab[1].trim ()));
		} catch (NumberFormatException e) {
			throw new Exception (Messages.getString (BUNDLE_NAME, "IntervalTextField.0") + " " + getText ()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (real && !i.isRealInterval ()) {
			throw new Exception (Messages.getString (BUNDLE_NAME, "IntervalTextField.1") + " " + i); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (!real && !i.isInterval ()) {
			throw new Exception (Messages.getString (BUNDLE_NAME, "IntervalTextField.2") + " " + i); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return i;
	}
}
