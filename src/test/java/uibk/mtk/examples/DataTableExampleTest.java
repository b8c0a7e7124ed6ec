/*
 * Drives the DataTableExample window through its buttons and text fields, as a user would, and
 * checks the table and the status line after each step. Each test gets a fresh visible frame from
 * open, and close disposes it. A file chooser or question dialog is modal, so its click does not
 * return until the dialog closes. To handle this, answer starts a background thread before the
 * click; it waits for the dialog and then acts on it through the event queue. The helpers find
 * components by type, and buttons also by text, in layout order.
 */
package uibk.mtk.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The datatable jobs, run through the example program as a user would.
 */
public class DataTableExampleTest {

	DataTableExample frame;

	@Before
	public void open () throws Exception {
		// invokeAndWait makes sure the frame field is set and the window is shown before any test
		// step reads them.
		SwingUtilities.invokeAndWait (() -> {
			frame = new DataTableExample ();
			frame.setVisible (true);
		});
	}

	@After
	public void close () {
		frame.dispose ();
	}

	/** Every component of that type below c, in the order of the layout tree. */
	public static <T> List<T> all (Container c, Class<T> type) {
		List<T> found = new ArrayList<> ();
		// Walks depth first and adds a component before its children, so a panel holding a field
		// yields the panel, then the field.
		for (Component k : c.getComponents ()) {
			if (type.isInstance (k))
				found.add (type.cast (k));
			if (k instanceof Container)
				found.addAll (all ((Container) k, type));
		}
		return found;
	}

	/** Clicks on the event thread, so that a modal dialog runs its own loop there. */
	void click (String text) throws Exception {
		for (AbstractButton b : all (frame.getContentPane (), AbstractButton.class))
			if (b.getText ().equals (text)) {
				// invokeAndWait returns only after the button's action ends, including any modal
				// dialog it opened, so the checks that follow see the final state.
				SwingUtilities.invokeAndWait (b::doClick);
				return;
			}
		// The failure message is the button text that was not found.
		throw new AssertionError (text);
	}

	void create (String cols, String rows) throws Exception {
		// Relies on the first two text fields in layout order being the column count, then the row
		// count.
		List<JTextField> fields = all (frame.getContentPane (), JTextField.class);
		fields.get (0).setText (cols);
		fields.get (1).setText (rows);
		click ("Erzeugen");
	}

	void assertStatus (String start, Color color) {
		assertTrue (frame.status.getText (), frame.status.getText ().startsWith (start));
		assertEquals (color, frame.status.getForeground ());
	}

	/** Answers the next modal dialog that holds a component of that kind, from another thread. */
	static void answer (Class<?> kind, Consumer<JDialog> action) {
		new Thread (() -> {
			try {
				// Polls up to 400 times at 50 ms, about 20 seconds; if no matching dialog shows by
				// then, the thread ends without acting.
				for (int k = 0; k < 400; k++) {
					for (Window w : Window.getWindows ())
						if (w instanceof JDialog && w.isShowing ()
								&& !all (((JDialog) w).getContentPane (), kind).isEmpty ()) {
							// The action is queued on the event thread, where the open modal
							// dialog's own loop dispatches it. Only the first matching dialog is
							// answered, so each answer call handles one dialog.
							SwingUtilities.invokeLater (() -> action.accept ((JDialog) w));
							return;
						}
					Thread.sleep (50);
				}
			} catch (InterruptedException e) {
				return;
			}
		}).start ();
	}

	static Consumer<JDialog> choose (File f) {
		return d -> {
			JFileChooser c = all (d.getContentPane (), JFileChooser.class).get (0);
			c.setSelectedFile (f);
			// Closes the chooser as if the user had confirmed the file.
			c.approveSelection ();
		};
	}

	@Test
	public void createChecksSizesAndKeepsTheTable () throws Exception {
		// With 3 columns and 4 rows, the table has 4 columns: a leading row-label column "n  ",
		// then x1 to x3.
		create ("3", "4");
		assertEquals (4, frame.table.getRowCount ());
		assertEquals ("n  ", frame.table.getColumnName (0));
		assertEquals ("x3", frame.table.getColumnName (3));
		assertStatus ("4x3", new Color (0, 128, 0));
		// Each entry holds columns, rows, and a status fragment. The cases are: too few rows, a
		// non-number, fewer rows than columns (3 and 2), more than 100 rows, and more than 10
		// columns.
		String[][] bad = { { "3", "1", "mindestens 2 Zeilen" }, { "abc", "4", "Die Spaltenanzahl" },
				{ "3", "2", "mindestens so viele" }, { "3", "101", "Es sind h\u00f6chstens 100 Zeilen" },
				{ "11", "20", "Es sind h\u00f6chstens 10 Spalten" } };
		for (String[] b : bad) {
			create (b[0], b[1]);
			assertTrue (frame.status.getText (), frame.status.getText ().contains (b[2]));
			assertEquals (Color.red, frame.status.getForeground ());
			// A rejected size leaves the earlier 4x3 table, which has 4 table columns, in place.
			assertEquals (4, frame.table.getRowCount ());
			assertEquals (4, frame.table.getColumnCount ());
		}
	}

	@Test
	public void addAndRemoveRowsWithinBounds () throws Exception {
		click ("Zeile anf\u00fcgen");
		// Without a table, adding a row is refused and the status asks for one first.
		assertStatus ("Bitte zuerst", Color.red);
		create ("2", "2");
		click ("Zeile anf\u00fcgen");
		assertEquals (3, frame.table.getRowCount ());
		click ("Zeile l\u00f6schen");
		assertEquals (2, frame.table.getRowCount ());
		// At 2 rows, deleting is refused and the count stays 2; at 100 rows, adding is refused in
		// the same way.
		click ("Zeile l\u00f6schen");
		assertEquals (2, frame.table.getRowCount ());
		assertStatus ("Die Tabelle braucht mindestens 2 Zeilen", Color.red);
		create ("2", "100");
		click ("Zeile anf\u00fcgen");
		assertEquals (100, frame.table.getRowCount ());
		assertStatus ("Es sind h\u00f6chstens 100", Color.red);
	}

	@Test
	public void saveAndLoadRoundTrip () throws Exception {
		File dir = Files.createTempDirectory ("dt").toFile ();
		File in = new File (dir, "in.txt");
		// The header gives the column names, "2,25" uses a decimal comma, and "-4e1" is -40.
		Files.writeString (in.toPath (), "t   weg\n1.5  2,25\n3    -4e1\n");
		answer (JFileChooser.class, choose (in));
		click ("Laden");
		assertStatus ("Datei geladen", Color.black);
		assertEquals ("t [x1]", frame.table.getColumnName (1));
		// getData is indexed [column][row], so [1][1] is the second column "weg", second row: -40.
		assertEquals (-40.0, frame.table.getData ()[1][1], 0);

		// The name has no extension; the saved file is read back as out.txt.
		File out = new File (dir, "out");
		answer (JFileChooser.class, choose (out));
		click ("Sichern");
		List<String> lines = Files.readAllLines (new File (dir, "out.txt").toPath ());
		assertEquals ("t", lines.get (0).split (" +")[0]);
		assertEquals ("weg", lines.get (0).split (" +")[1]);
		// The value written with a comma comes back with a decimal point.
		assertEquals ("2.25", lines.get (1).trim ().split (" +")[1]);

		// overwrite after the question, then load the saved file back
		frame.table.setValueAt ("7", 0, 1);
		// The overwrite question appears only after the chooser closes. So the chooser's answer
		// starts a second answer, and setting the pane's value to "Ja" confirms the overwrite.
		answer (JFileChooser.class, d -> {
			choose (new File (dir, "out.txt")).accept (d);
			answer (JOptionPane.class, q -> all (q.getContentPane (), JOptionPane.class).get (0).setValue ("Ja"));
		});
		click ("Sichern");
		answer (JFileChooser.class, choose (new File (dir, "out.txt")));
		click ("Laden");
		// The table cell at row 0, column 1 is data column 0, because table column 0 holds the row
		// labels.
		assertEquals (7.0, frame.table.getData ()[0][0], 0);
		// Label column plus the two columns t and weg.
		assertEquals (3, frame.table.getColumnCount ());
	}

	@Test
	public void loadErrorsNameTheRowAndKeepTheTable () throws Exception {
		create ("2", "3");
		File dir = Files.createTempDirectory ("dt").toFile ();
		// Each pair is file content and a status fragment: a short row, a non-number, an extra
		// value, a header only, an empty file. Rows are counted from the header as 1.
		String[][] files = { { "a b\n1 2\n3\n", "Zeile 3" }, { "a b\n1 2\n3 x\n", "Zeile 3" },
				{ "a b\n1 2 3\n", "Zeile 2" }, { "a b\n", "keine Daten" }, { "", "Die Datei ist leer" } };
		for (String[] f : files) {
			File file = new File (dir, "f.txt");
			Files.writeString (file.toPath (), f[0]);
			answer (JFileChooser.class, choose (file));
			click ("Laden");
			assertTrue (frame.status.getText (), frame.status.getText ().contains (f[1]));
			assertEquals (Color.red, frame.status.getForeground ());
			// The 3-row table from create survives each failed load.
			assertEquals (3, frame.table.getRowCount ());
		}
	}
}
