package uibk.mtk.lang;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Zugriff auf die Texte der Message-Bundles.
 */
public final class Messages {

	/**
	 * Diese Klasse kann nicht instanziert werden.
	 */
	private Messages () {
	}

	/**
	 * Liefert den Text zum Schluessel aus dem angegebenen Bundle.
	 * <p>
	 * Es wird das String-Objekt des Bundles selbst zurueckgegeben (keine Kopie), damit
	 * Aufrufer Texte auch mit == vergleichen koennen.
	 *
	 * @param bundle Basisname des Bundles
	 * @param key Schluessel
	 * @return Text, oder !key! wenn der Schluessel fehlt
	 */
	public static String getString (String bundle, String key) {
		try {
			return ResourceBundle.getBundle (bundle).getString (key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
