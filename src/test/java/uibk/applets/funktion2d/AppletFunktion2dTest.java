/*
 * Drives the Funktion2d applet end to end in a real window. Each test starts it through
 * AppletBase.runmain, then finds the command panel and the status label of the f plot by searching
 * the component tree. It fills the three input fields and clicks buttons or dispatches key and
 * mouse events, polls the status label before asserting, and reads results back from status text
 * and colour, table rows and the objects in cmd.control.getPunkte. The frame is disposed after
 * every test, so each test starts with a fresh applet.
 */
package uibk.applets.funktion2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static uibk.mtk.examples.DataTableExampleTest.all;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uibk.mtk.draw2d.base.Scene2D;
import uibk.mtk.draw2d.objects.MathPoint2D;
import uibk.mtk.draw2d.objects.MathSquare2D;
import uibk.mtk.swing.appletbase.AppletBase;
import uibk.mtk.swing.base.Function1DTextField;
import uibk.mtk.swing.base.IntegerTextField;
import uibk.mtk.swing.base.IntervalTextField;

/**
 * The program's jobs, run through AppletFunktion2d as runmain joins it.
 */
public class AppletFunktion2dTest {

	/**
	 * The applet under test; a new one is built before every test.
	 */
	AppletFunktion2d app;

	/**
	 * The first PanelCommand in the content pane, which holds the input fields, the buttons, the
	 * table and the control with the plotted points.
	 */
	PanelCommand cmd;

	/**
	 * The first JLabel inside the f plot, used as the status line whose text and foreground colour
	 * the asserts read.
	 */
	JLabel status;

	@Before
	public void start () {
		app = new AppletFunktion2d ();
		// runmain marks the applet standalone, puts it into a frame, calls init and start and
		// shows the frame, so the component searches below find built components.
		AppletBase.runmain (app, "Funktion2d"); //$NON-NLS-1$
		cmd = all (app.getContentPane (), PanelCommand.class).get (0);
		status = all (app.f2D, JLabel.class).get (0);
	}

	@After
	public void stop () {
		// The frame was created with EXIT_ON_CLOSE; dispose releases it without a close request
		// that would end the test JVM.
		SwingUtilities.getWindowAncestor (app).dispose ();
	}

	AbstractButton button (Container c, String text) {
		// Matches the exact button text; if none matches, the AssertionError names the missing
		// text.
		for (AbstractButton b : all (c, AbstractButton.class))
			if (text.equals (b.getText ()))
				return b;
		throw new AssertionError (text);
	}

	void input (String f, String interval, String n) {
		// Only sets text; nothing is parsed until a button is clicked or Enter is pressed.
		all (cmd, Function1DTextField.class).get (0).setText (f);
		all (cmd, IntervalTextField.class).get (0).setText (interval);
		all (cmd, IntegerTextField.class).get (0).setText (n);
	}

	/** Clicks the button and waits until its worker thread is done. */
	void run (String text) throws Exception {
		// waitDone treats an empty label as still running, so a message left from the previous
		// action would end the wait at once.
		status.setText (""); //$NON-NLS-1$
		button (cmd, text).doClick ();
		waitDone ();
	}

	void waitDone () throws Exception {
		// Waits at most 1200 × 50 ms = 60 s until the label has text and Zeichnen is enabled
		// again; on timeout it simply returns and the following asserts fail.
		for (int k = 0; k < 1200 && (status.getText ().isEmpty () || !button (cmd, "Zeichnen").isEnabled ()); k++)
			Thread.sleep (50);
		Thread.sleep (100);
	}

	void assertStatus (String text, Color color) {
		// Only the start is compared, so numbers appended to a message need not match; the actual
		// text is the failure message.
		assertTrue (status.getText (), status.getText ().startsWith (text));
		assertEquals (color, status.getForeground ());
	}

	/** The labels and x of the fixed points, the marker left out. */
	List<String> points () {
		List<String> found = new ArrayList<> ();
		List<?> p = cmd.control.getPunkte ();
		// The last entry of getPunkte is skipped, as the method comment says.
		for (Object o : p.subList (0, p.size () - 1))
			if (o instanceof MathPoint2D)
				found.add (((MathPoint2D) o).getToolTipText (null) + " " + String.format ("%.4f", ((MathPoint2D) o).getX () + 0.0));
		// Sorting makes the list independent of the order in which points were found.
		Collections.sort (found);
		return found;
	}

	@Test
	public void startShowsTheInputAndThreePlots () {
		Frame frame = (Frame) SwingUtilities.getWindowAncestor (app);
		assertTrue (frame.isShowing ());
		assertEquals ("Funktion2d", frame.getTitle ());
		assertTrue (app.f2D.isShowing () && app.fs2D.isShowing () && app.fss2D.isShowing ());
		// The derivative plot lies below the f plot, and the second derivative plot lies to the
		// right of the first derivative plot.
		assertTrue (app.fs2D.getLocationOnScreen ().y > app.f2D.getLocationOnScreen ().y);
		assertTrue (app.fss2D.getLocationOnScreen ().x > app.fs2D.getLocationOnScreen ().x);
		assertEquals ("1000", all (cmd, IntegerTextField.class).get (0).getText ());
		assertEquals (0, cmd.table.getRowCount ());
		assertTrue (button (cmd, "Zeichnen").isEnabled ());
		// Curve discussion stays disabled until a draw has succeeded.
		assertFalse (button (cmd, "Kurvendiskussion").isEnabled ());
		List<String> texts = new ArrayList<> ();
		for (JLabel l : all (app.getContentPane (), JLabel.class))
			texts.add (l.getText ());
		assertTrue (texts.toString (), texts.contains ("Copyright (c) Funktion2d-Entwickler"));
		assertTrue (texts.toString (), texts.contains ("Autoren: Funktion2d-Entwicklerteam"));
	}

	@Test
	public void loadExampleThenEnterDraws () throws Exception {
		// Index 1 picks the second example; the load button copies its row of values into the
		// fields.
		all (cmd, JComboBox.class).get (0).setSelectedIndex (1);
		button (cmd, "Beispiel laden").doClick ();
		Function1DTextField f = all (cmd, Function1DTextField.class).get (0);
		assertEquals ("x^3+3*x^2-2", f.getText ());
		assertEquals ("[-3,2]", all (cmd, IntervalTextField.class).get (0).getText ());
		status.setText (""); //$NON-NLS-1$
		// A released Enter key in the function field starts drawing just like the Zeichnen button.
		f.dispatchEvent (new KeyEvent (f, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		waitDone ();
		assertStatus ("Zeichnen abgeschlossen.", Color.black);
		assertTrue (button (cmd, "Kurvendiskussion").isEnabled ());
	}

	@Test
	public void drawMarksSingularIntervals () throws Exception {
		// 1/x is undefined at 0, inside [-1,1].
		input ("1/x", "[-1,1]", "1000");
		run ("Zeichnen");
		assertStatus ("Zeichnen abgeschlossen.", Color.black);
		assertTrue (button (cmd, "Kurvendiskussion").isEnabled ());
		assertEquals ("I1", cmd.table.getValueAt (0, 0));
		assertEquals ("f nicht definiert", cmd.table.getValueAt (0, 1));
		Component cell = cmd.table.prepareRenderer (cmd.table.getCellRenderer (0, 1), 0, 1);
		assertEquals (Color.red, cell.getForeground ());
		// The first plotted object marks the singular interval and lies within 0.05 of x = 0.
		MathSquare2D s = (MathSquare2D) cmd.control.getPunkte ().get (0);
		assertTrue (Math.abs (s.getX ()) < 0.05);
	}

	@Test
	public void discussionFindsRootsExtremaAndInflectionPoints () throws Exception {
		// For f = x^3+3x^2-2, f' = 3x^2+6x vanishes at x = -2 (maximum, f = 2) and x = 0 (minimum,
		// f = -2). f'' = 6x+6 vanishes at x = -1, which is also a root. The other roots are -1 ±
		// √3 ≈ 0.7321 and -2.7321, so there are six points and six rows.
		input ("x^3+3*x^2-2", "[-3,2]", "1000");
		run ("Zeichnen");
		run ("Kurvendiskussion");
		assertEquals (List.of ("Maximum -2.0000", "Minimum 0.0000", "Nullstelle -1.0000", "Nullstelle -2.7321",
				"Nullstelle 0.7321", "Wendepunkt -1.0000"), points ());
		assertEquals (6, cmd.table.getRowCount ());
		assertTrue (((MathPoint2D) cmd.control.getPunkte ().get (0)).getTitel ().startsWith ("P"));
		// the maximum's row is clicked, which draws it on top; then the marker follows the mouse
		// onto it, and its label is still the tooltip
		int max = 0;
		// The row is searched by its type column, because the table order is not fixed by the
		// test; there is no bound, so a missing maximum ends with an exception from the table.
		while (!"Maximum".equals (cmd.table.getValueAt (max, 1)))
			max++;
		final int row = max;
		// Selection and printData run on the event thread and finish before the mouse event is
		// sent.
		SwingUtilities.invokeAndWait (() -> {
			cmd.table.setRowSelectionInterval (row, row);
			cmd.table.printData ();
		});
		Scene2D sc = app.f2D.getScene2d ();
		// The mouse moves to the pixel of (-2, 2), the maximum.
		MouseEvent ev = new MouseEvent (app.f2D, MouseEvent.MOUSE_MOVED, 0, 0, sc.xToPixel (-2), sc.yToPixel (2), 0, false);
		SwingUtilities.invokeAndWait (() -> app.f2D.dispatchEvent (ev));
		assertEquals ("Maximum", app.f2D.getToolTipText (ev));
	}

	/** Moves the mouse to x in the f plot, opens the menu there and picks an entry. */
	void menu (double x, String entry) throws Exception {
		SwingUtilities.invokeAndWait (() -> {
			Scene2D sc = app.f2D.getScene2d ();
			int px = sc.xToPixel (x), py = sc.yToPixel (0);
			app.f2D.dispatchEvent (new MouseEvent (app.f2D, MouseEvent.MOUSE_MOVED, 0, 0, px, py, 0, false));
			// A right press flagged as popup trigger at (x, 0) must open the kurvenDisk menu.
			app.f2D.dispatchEvent (new MouseEvent (app.f2D, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK,
					px, py, 1, true, MouseEvent.BUTTON3));
			assertTrue (cmd.kurvenDisk.isVisible ());
			for (JMenuItem i : all (cmd.kurvenDisk, JMenuItem.class))
				if (i.getText ().equals (entry))
					i.doClick ();
			// The menu is hidden so the next call starts with it closed.
			cmd.kurvenDisk.setVisible (false);
		});
	}

	@Test
	public void menuFindsTheNearestPointAndClickShowsIt () throws Exception {
		input ("x^3+3*x^2-2", "[-3,2]", "1000");
		run ("Zeichnen");
		// The root nearest 0.8 is 0.7321.
		menu (0.8, "Nullstelle");
		assertEquals (List.of ("Nullstelle 0.7321"), points ());
		assertStatus ("Nullstelle: (x,f(x))=(0.732", Color.black);
		// 0.75 leads to the same root again, which is reported instead of added twice.
		menu (0.75, "Nullstelle");
		assertStatus ("Dieser Punkt ist bereits eingetragen.", Color.black);
		// Near 1.9 there is no inflection point, since the only one is at x = -1; this is reported
		// in red.
		menu (1.9, "Wendepunkt");
		assertStatus ("Hier wurde kein Wendepunkt gefunden.", Color.red);
		// The extremum nearest -1.8 is the maximum at x = -2.
		menu (-1.8, "Extremum");
		assertEquals (List.of ("Maximum -2.0000", "Nullstelle 0.7321"), points ());

		SwingUtilities.invokeAndWait (() -> {
			cmd.table.setRowSelectionInterval (1, 1);
			cmd.table.printData ();
		});
		// Row 1 is the second point entered, the maximum, labelled P2.
		assertStatus ("P2(Maximum): (x , f(x)) = (-2.0 , 2.0)", Color.black);
		// The selected point is drawn green and the other one blue.
		assertEquals (Color.green, ((MathPoint2D) cmd.control.getPunkte ().get (1)).getColor ());
		assertEquals (Color.blue, ((MathPoint2D) cmd.control.getPunkte ().get (0)).getColor ());
	}

	@Test
	public void tableClickReportsSingularInterval () throws Exception {
		input ("1/x", "[-1,1]", "1000");
		run ("Zeichnen");
		java.awt.Rectangle r = cmd.table.getCellRect (0, 1, true);
		SwingUtilities.invokeAndWait (() -> {
			// A full press, release and click sequence in row 0, column 1 is needed for the table
			// to report the row.
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
				cmd.table.dispatchEvent (new MouseEvent (cmd.table, id, 0, MouseEvent.BUTTON1_DOWN_MASK, r.x + 5, r.y + 5,
						1, false, MouseEvent.BUTTON1));
		});
		assertStatus ("I1: f nicht definiert im Intervall: [", Color.black);
		MathSquare2D s = (MathSquare2D) cmd.control.getPunkte ().get (0);
		BufferedImage img = new BufferedImage (app.f2D.getWidth (), app.f2D.getHeight (), BufferedImage.TYPE_INT_RGB);
		// Painting into an image lets the test read the colour at the centre of the square, which
		// turns green once selected.
		SwingUtilities.invokeAndWait (() -> app.f2D.paint (img.getGraphics ()));
		Scene2D sc = app.f2D.getScene2d ();
		assertEquals (Color.green.getRGB (), img.getRGB (sc.xToPixel (s.getX ()), sc.yToPixel (s.getY ())));
	}

	@Test
	public void mistakesAreReportedAndTheProgramGoesOn () throws Exception {
		String[][] cases = { { "", "[0,1]", "1000", "Bitte geben Sie eine Funktion ein." },
				{ "sin(x", "[0,1]", "1000", "Es fehlt eine schlie\u00dfende Klammer" },
				{ "sin(x)", "[2,1]", "1000", "Im Intervall muss a kleiner als b sein" },
				{ "sin(x)", "abc", "1000", "Das Intervall muss die Form [a,b]" },
				{ "sin(x)", "[0,1]", "abc", "Bitte eine ganze Zahl eingeben" } };
		for (String[] c : cases) {
			// Each case must give its red message and leave curve discussion disabled.
			input (c[0], c[1], c[2]);
			run ("Zeichnen");
			assertStatus (c[3], Color.red);
			assertFalse (button (cmd, "Kurvendiskussion").isEnabled ());
		}
		// A valid input afterwards still draws, so an earlier error does not block the applet.
		input ("sin(x)", "[0,6.283]", "500");
		run ("Zeichnen");
		assertStatus ("Zeichnen abgeschlossen.", Color.black);
	}
}
