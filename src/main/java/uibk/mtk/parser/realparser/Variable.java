package uibk.mtk.parser.realparser;

/**
 * Eine Variable: ihr Wert wird vor dem Auswerten gesetzt.
 */
public class Variable extends Expr {

	/** Name */
	private final String name;

	/** aktueller Wert */
	private double value;

	/**
	 * Erzeugt eine Variable.
	 *
	 * @param name Name der Variable
	 */
	public Variable (String name) {
		this.name = name;
	}

	/**
	 * Setzt den Wert der Variable.
	 *
	 * @param value Wert
	 */
	public void setValue (double value) {
		this.value = value;
	}

	public double value () {
		return value;
	}

	public String toString () {
		return name;
	}
}
