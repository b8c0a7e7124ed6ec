package uibk.mtk.swing.base;

import uibk.mtk.lang.Messages;

/**
 * Textfeld fuer eine ganze Zahl mit optionalen Grenzen.
 */
public class IntegerTextField extends TextField {

	/**
	 * Name des Message-Bundles
	 */
	private static final String BUNDLE_NAME = "uibk.mtk.swing.base.messages"; //$NON-NLS-1$

	/**
	 * Obere und untere Grenze (null: keine Grenze)
	 */
	private final Integer max, min;

	/**
	 * Erzeugt das Feld.
	 *
	 * @param columns Spaltenanzahl
	 * @param max groesster erlaubter Wert oder null
	 * @param min kleinster erlaubter Wert oder null
	 * @param tooltip Tooltip des Feldes
	 */
	public IntegerTextField (int columns, Integer max, Integer min, String tooltip) {
		super (columns);
		this.max = max;
		this.min = min;
		setToolTipText (tooltip);
	}

	/**
	 * Liefert die eingegebene Zahl.
	 *
	 * @return Zahl
	 * @throws Exception wenn der Text keine ganze Zahl ist oder die Zahl ausserhalb von [min, max] liegt
	 */
	public int getValue () throws Exception {
		int value;
		try {
			value = Integer.parseInt (getText ().trim ());
		} catch (NumberFormatException e) {
			throw new Exception (Messages.getString (BUNDLE_NAME, "IntegerTextField.0") + " " + getText ()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (max != null && value > max.intValue ()) {
			throw new Exception (Messages.getString (BUNDLE_NAME, "IntegerTextField.1") + " " + max); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (min != null && value < min.intValue ()) {
			throw new Exception (Messages.getString (BUNDLE_NAME, "IntegerTextField.2") + " " + min); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return value;
	}
}
