package uibk.mtk.lang;

import java.awt.Component;

/**
 * Meldungsausgabe, die der Aufrufer der Panels bereitstellt.
 */
public interface Reporter {

	/**
	 * Gibt eine Meldung aus.
	 *
	 * @param text Meldung
	 */
	public void report (String text);

	/**
	 * Gibt eine Erfolgsmeldung aus.
	 *
	 * @param text Meldung
	 */
	public void reportSuccess (String text);

	/**
	 * Gibt eine Fehlermeldung aus.
	 *
	 * @param text Meldung
	 */
	public void reportError (String text);

	/**
	 * Gibt eine Fehlermeldung zu einer Komponente aus.
	 *
	 * @param text Meldung
	 * @param parent Komponente
	 */
	public void reportError (String text, Component parent);

	/**
	 * Gibt eine Ausnahme aus.
	 *
	 * @param text Meldung
	 * @param e Ausnahme
	 * @param parent Komponente
	 */
	public void reportException (String text, Exception e, Component parent);
}
