package uibk.mtk.swing.appletbase;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import uibk.mtk.swing.base.Button;
import uibk.mtk.swing.base.TextField;
import uibk.mtk.swing.base.TitledPanel;

/**
 * Panel zum Laden von Beispielen: eine Auswahl der Beispiele und ein Button,
 * der die Werte des gewaehlten Beispiels in die Textfelder schreibt.
 */
public class PanelLoadExample extends TitledPanel implements ActionListener {

	/**
	 * Auswahl der Beispiele
	 */
	private final JComboBox<String> choice;

	/**
	 * Die Textfelder, die befuellt werden
	 */
	private final TextField[] fields;

	/**
	 * values[beispiel][k] ist der Text fuer fields[k]
	 */
	private final String[][] values;

	/**
	 * Erzeugt das Panel.
	 *
	 * @param title Titel des Rahmens
	 * @param buttonText Beschriftung des Buttons
	 * @param options Namen der Beispiele
	 * @param fields Textfelder
	 * @param values je Beispiel ein Text pro Textfeld
	 */
	public PanelLoadExample (String title, String buttonText, String[] options, TextField[] fields, String[][] values) {
		super (title);
		this.fields = fields;
		this.values = values;
		choice = new JComboBox<String> (options);
		Button button = new Button (buttonText);
		button.addActionListener (this);
		add (choice);
		add (button);
		// Die Hoehe bleibt bei der bevorzugten, damit ein BoxLayout das Panel nicht streckt.
		setMaximumSize (new Dimension (2000, getPreferredSize ().height));
	}

	/**
	 * Schreibt die Werte des gewaehlten Beispiels in die Textfelder.
	 */
	public void actionPerformed (ActionEvent e) {
		int n = choice.getSelectedIndex ();
		for (int k = 0; k < fields.length; k++) {
			fields[k].setText (values[n][k]);
		}
	}
}
