/*
 * Plots f and its first two derivatives in three panels and runs a curve discussion over the
 * chosen interval. Button actions run on background threads: they read the input, sample f, f' and
 * f'' into three graphs, mark singular intervals and search the interval for notable points. Three
 * parallel vectors hold one marker per panel for every point. The entry at index anzPkt is the
 * live point that follows the mouse and carries the two tangents; setPunkt can freeze it as a
 * labeled point and append a new live one. Until zeichnen has created the first live point, anzPkt
 * is -1, so setPunkt's vector access fails.
 */
package uibk.applets.funktion2d;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.base.Scene2D;
import uibk.mtk.draw2d.objects.Graph2D;
import uibk.mtk.draw2d.objects.MathLine2D;
import uibk.mtk.draw2d.objects.MathPoint2D;
import uibk.mtk.draw2d.objects.MathSquare2D;
import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.Interval;
import uibk.mtk.math.Rounder;
import uibk.mtk.util.IntervalIterator;

public class InteractionControl implements ActionListener, KeyListener,
		Runnable {

	private final AppletFunktion2d main;

	private final PanelCommand command;

	/**
	 * Sample count per graph; zeichnen replaces it with the value read from the command panel on
	 * every draw.
	 */
	public int anzahlPoints_Graph = 500;

	private Graph2D graphf2D = new Graph2D(),

	graphfs2D = new Graph2D(),

	graphfss2D = new Graph2D();

	/**
	 * Hält die wichtige Punkte und Intervalle der Diskussion
	 */
	private Vector pointf2D = new Vector(),

	pointfs2D = new Vector(),

	pointfss2D = new Vector();

	private int anzPkt = -1, anzPktCaption = 0;

	MathLine2D tangentef = new MathLine2D(), tangentefs = new MathLine2D();

	/**
	 * Becomes true after a successful draw and false again when any action fails.
	 */
	private boolean isReady = false;

	/**
	 * Threshold below which paintFunktion treats a graph's y range as zero.
	 */
	public static final double EPS = 1.0e-6;

	/**
	 * Set by the thread that actionPerformed starts and read by run on that thread.
	 */
	ActionEvent event;

	InteractionControl(AppletFunktion2d main, PanelCommand command) {
		this.main = main;
		this.command = command;
		// Hides the graphs and tangents and registers the mouse tracking on the f panel.
		initComponents();
	}

	/**
	 * Anpassung der Buttons schalten und den Mauscoursor auf Wartemodus stellen
	 * Aufruf der anderen Funktionen
	 */
	public void run() {

		// Both buttons are disabled for the whole action, so no second action can be started from
		// them while one runs.
		Cursor c = new Cursor(Cursor.WAIT_CURSOR);
		main.setCursor(c);
		command.setPaintEnable(false);
		command.setDiskEnable(false);

		try {
			if (event.getActionCommand().equals("zeichnen")) { //$NON-NLS-1$
				command.datenLesen();
				zeichnen();
				isReady = true;
			}
			if (event.getActionCommand().equals("loeschen")) { //$NON-NLS-1$
				zeichnen();
			}
			// The progress bar runs in its own thread and is interrupted once the discussion is
			// done; true makes the searches add the points they find.
			if (event.getActionCommand().equals("kurvenDisk")) { //$NON-NLS-1$
				command.status.setValue(0);
				command.status.setMaximum(1000);
				Thread t1 = new Thread(command.status);
				t1.start();
				kurvenDisk(true);
				t1.interrupt();
			}
			// Reached only when no exception escapes, so after a failure the discussion button
			// stays disabled until a later action succeeds.
			command.setDiskEnable(true);
		}

		catch (Exception e) {
			// On any failure the error is shown, the panels, graphs and table are reset and the
			// state goes back to not ready.
			main.f2D.reportError(e);
			main.initMathPanel();
			initComponents();
			command.table.cleardata();
			isReady = false;
		}

		// Runs after success and failure alike: cursor, repaint, full progress bar and a
		// re-enabled paint button.
		c = new Cursor(Cursor.DEFAULT_CURSOR);
		main.setCursor(c);
		main.graphRepaint();
		command.status.maxValue();
		command.setPaintEnable(true);
	}

	/**
	 * Every call registers another mouse motion listener on the f panel; run also calls this after
	 * a failure.
	 */
	public void initComponents() {
		graphf2D.setVisible(false);
		graphfs2D.setVisible(false);
		graphfss2D.setVisible(false);
		graphf2D.setColor(Color.darkGray);
		graphfs2D.setColor(Color.darkGray);
		graphfss2D.setColor(Color.darkGray);
		main.f2D.addMouseMotionListener(new MyMouseMotionListener());
		tangentef.setVisible(false);
		tangentefs.setVisible(false);

	}

	/**
	 * Appends one fresh marker to each panel and vector and advances anzPkt, so anzPkt stays the
	 * last index of each vector. The f marker has radius 5, the derivative markers radius 4.
	 */
	private void newPoint() {
		anzPkt++;
		MathPoint2D p1 = new MathPoint2D();
		p1.setRadius(5);
		p1.setVisible(true);
		main.f2D.add(p1);
		pointf2D.add(p1);

		MathPoint2D p2 = new MathPoint2D();
		p2.setRadius(4);
		p2.setVisible(true);
		main.fs2D.add(p2);
		pointfs2D.add(p2);

		MathPoint2D p3 = new MathPoint2D();
		p3.setRadius(4);
		p3.setVisible(true);
		main.fss2D.add(p3);
		pointfss2D.add(p3);
	}

	/**
	 * Each action gets its own thread, so the event thread stays free and the wait cursor can be
	 * shown. The threads run one at a time, each with its own event.
	 */
	public void actionPerformed(final ActionEvent ev) {
		Thread t1 = new Thread(new Runnable() {
			public void run() {
				synchronized (InteractionControl.this) {
					event = ev;
					InteractionControl.this.run();
				}
			}
		});
		t1.start();
	}

	private class MyMouseMotionListener extends MouseMotionAdapter {
		public void mouseMoved(MouseEvent ev) {
			// Converts the mouse pixel to an x value and moves the live point there only when x
			// lies strictly inside the interval; errors while moving are ignored.
			double x = main.f2D.getScene2d().pixelToX(ev.getX());
			Interval i = command.getInterval();
			MyFunction f = command.getFunction();
			if (i != null && i.a < x && i.b > x) {
				try {
					setPunkt(x, false, null, null, f, null);
				} catch (Exception e) {
					//Nothing to do
				}
				main.graphRepaint();
			}
		}
	}

	public void keyTyped(KeyEvent key) {
	}

	public void keyPressed(KeyEvent key) {
	}

	public void keyReleased(KeyEvent key) {
		// Enter acts like a click on the paint button.
		if (key.getKeyChar() == '\n') {
			command.clickButtonPaint();
		}
	}

	/**
	 * Zeichnet die Funktion und allen dazugehörigen Informationen wie zb.
	 * Nullstellen, Extremas...
	 * 
	 * @throws Exception
	 */
	private void zeichnen() throws Exception {
		// Clears panels, table and all point vectors; anzPkt goes back to -1 because no live point
		// exists yet.
		main.initMathPanel();
		main.setMainPanelVisible(false);
		command.table.cleardata();
		anzPkt = -1;
		anzPktCaption = 0;
		pointf2D.removeAllElements();
		pointfs2D.removeAllElements();
		pointfss2D.removeAllElements();
		MyFunction f = command.getFunction();
		Interval i = command.getInterval();
		anzahlPoints_Graph = command.getAnzPunkte();
		// The budget allows anzahlPoints_Graph steps for each of the four sampling calls that
		// receive command.status, plus the 1000 steps kurvenDisk counts; for 500 samples that is
		// 3000.
		command.status.setMaximum(anzahlPoints_Graph * 4 + 1000);
		command.status.setValue(0);
		Thread threadStatus = new Thread(command.status);
		threadStatus.start();
		Vector points;
		boolean isSingulaer = true, hatSingulaerPunkte = false;
		check(f, i);
		points = f.getPoints_f(i.a, i.b, anzahlPoints_Graph, command.status);
		// This loop does not break early because it must also note whether any sample is null,
		// which triggers the warning further down.
		for (int j = 0; j < points.size(); j++) {
			if (points.get(j) != null) {
				isSingulaer = false;
			} else {
				hatSingulaerPunkte = true;
			}
		}
		// A null entry marks a sample where f could not be evaluated; if every entry is null there
		// is nothing to draw and the draw fails.
		if (isSingulaer) {
			throw new Exception(Messages.getString("uibk.applets.funktion2d.messages", "InteractionControl.5")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		paintFunktion(graphf2D, main.f2D, points);
		points = f.getPoints_fs(i.a, i.b, anzahlPoints_Graph, command.status);
		isSingulaer = true;
		for (int j = 0; j < points.size(); j++) {
			if (points.get(j) != null) {
				isSingulaer = false;
				break;
			}
		}
		if (isSingulaer) {
			throw new Exception(Messages.getString("uibk.applets.funktion2d.messages", "InteractionControl.3")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		paintFunktion(graphfs2D, main.fs2D, points);
		points = f.getPoints_fss(i.a, i.b, anzahlPoints_Graph, command.status);
		isSingulaer = true;
		for (int j = 0; j < points.size(); j++) {
			if (points.get(j) != null) {
				isSingulaer = false;
				break;
			}
		}
		if (isSingulaer) {
			throw new Exception(Messages.getString("uibk.applets.funktion2d.messages", "InteractionControl.4")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		paintFunktion(graphfss2D, main.fss2D, points);

		f.getPoints_fsss(i.a, i.b, anzahlPoints_Graph, command.status);
		// Some but not all samples of f failed; the graph is still drawn and a warning is shown.
		if (hatSingulaerPunkte) {
			main.f2D.reportError(Messages.getString("uibk.applets.funktion2d.messages", "InteractionControl.7")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The live point must exist before the singular intervals are marked, because that goes
		// through setPunkt, which writes to index anzPkt.
		newPoint();
		addSingIntervall(f.getIntervall_fSing(), Messages.getString("uibk.applets.funktion2d.messages", "InteractionControl.8"), f); //$NON-NLS-1$ //$NON-NLS-2$
		addSingIntervall(f.getIntervall_fsSing(), Messages.getString("uibk.applets.funktion2d.messages", "InteractionControl.3"), f); //$NON-NLS-1$ //$NON-NLS-2$
		addSingIntervall(f.getIntervall_fssSing(), Messages.getString("uibk.applets.funktion2d.messages", "InteractionControl.4"), f); //$NON-NLS-1$ //$NON-NLS-2$

		// Runs the discussion without adding points; setPunkt still moves the live point along the
		// interval during the searches.
		kurvenDisk(false);
		main.f2D.add(graphf2D);
		main.fs2D.add(graphfs2D);
		main.fss2D.add(graphfss2D);
		// Graphs and tangents are added only after all sampling and marking succeeded, then the
		// axes are shown.
		main.f2D.add(tangentef);
		tangentef.setVisible(true);
		main.fs2D.add(tangentefs);
		tangentefs.setVisible(true);
		main.setMainPanelVisible(true);
		main.f2D.report(Messages.getString("uibk.applets.funktion2d.messages", "AppletFunktion2d.2"));  //$NON-NLS-1$//$NON-NLS-2$
		threadStatus.interrupt();
		return;
	}

	/**
	 * Ruft die KurvenDiskussion-Methoden auf
	 * 
	 * @param addPoints
	 * @throws Exception
	 */
	private void kurvenDisk(boolean addPoints) throws Exception {
		MyFunction f = command.getFunction();
		Interval i = command.getInterval();
		check(f, i);
		// The interval is scanned in 1000 steps, and each step searches a small window around x
		// for zeros, extrema and inflection points.
		int steps = 1000;
		IntervalIterator it1 = new IntervalIterator(i.a, i.b, steps);
		double x = 0.0;
		while (it1.hasNext()) {
			command.status.increase();
			x = it1.nextdouble();
			// The window reaches length/499 to each side, clipped to the interval; on [0, 10] at x
			// = 0 it is [0, about 0.02].
			double a = x - i.getLength() / 499.0 > i.a ? x
					- i.getLength() / 499.0 : i.a;
			double b = x + i.getLength() / 499.0 < i.b ? x
					+ i.getLength() / 499.0 : i.b;
			try {
				// Each search is preceded by moving the live point to x, and each has its own
				// catch, so a failing search skips only itself.
				setPunkt(x, false, null, null, command.getFunction(), null);
				command.kurvenDisk.nullStelle(new Interval(a, b), addPoints);
			} catch (Exception e) {
				//Nothing to do
			}
			try {
				setPunkt(x, false, null, null, command.getFunction(), null);
				command.kurvenDisk.extrema(new Interval(a, b), addPoints);
			} catch (Exception e) {
				//Nothing to do
			}
			try {
				setPunkt(x, false, null, null, command.getFunction(), null);
				command.kurvenDisk.wendePkt(new Interval(a, b), addPoints);
			} catch (Exception e) {
				//Nothing to do
			}
		}

	}

	/**
	 * Überprüft ob alle benötigten Variablen initialisiert wurden
	 * 
	 * @param f
	 * @param i
	 * @throws Exception
	 */
	private void check(MyFunction f, Interval i) throws Exception {
		// Both a missing function and a missing interval give the same message.
		if (f == null) {
			throw new Exception(Messages.getString("uibk.applets.funktion2d.messages", "InteractionControl.1")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (i == null) {
			throw new Exception(Messages.getString("uibk.applets.funktion2d.messages", "InteractionControl.1")); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Zeichnet ein bestimmten Graphen
	 * 
	 * @param graph
	 * @param mathPanel
	 * @param points
	 */
	private void paintFunktion(Graph2D graph, MathPanel2D mathPanel,
			Vector points) {
		graph.setVisible(true);
		graph.clearpoints();
		graph.setPoints(points);
		// The limits are padded on a copy; a constant graph such as f(x) = 3 gets y limits 2.99 to
		// 3.01 instead of a zero-height range.
		CoordinateRect2D limits = (CoordinateRect2D) graph.getLimits().clone();
		if (Math.abs(graph.getLimits().getYRange()) < EPS) {
			limits.ymax += 0.01;
			limits.ymin -= 0.01;
		}
		mathPanel.getScene2d().setLimits(limits);
	}

	/**
	 * Gibt Informationen über einen Punkt aus.
	 */
	private void report(String text, double x, double y) {
		// Coordinates are shown rounded to two decimal places.
		x = Rounder.roundNumPlaces(x, 2);
		y = Rounder.roundNumPlaces(y, 2);
		main.f2D.report(text + "(x,y)=( " + x + " , " + y + " )"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/**
	 * Erzeugt eine Tangente für einen bestimmten Punkt (xp, yp) mit entsprechenden Steigung.
	 * 
	 * @param xp
	 * @param yp
	 * @param steig
	 * @param scene2d
	 * @param tangente
	 */
	private void tangente(double xp, double yp, double steig, Scene2D scene2d,
			MathLine2D tangente) {
		double eps, xt, yt;
		// e=Tangentenlaenge
		eps = scene2d.getXRange() > scene2d.getYRange() ? scene2d.getXRange() / 5
				: scene2d.getYRange() / 5.0;
		// (xt, yt) is the unit vector (1, steig) scaled by eps, so it points along the tangent
		// with slope steig.
		xt = 1 / norm(1, steig) * eps;
		yt = steig / norm(1, steig) * eps;
		// Normieren auf Koordinatenbezogene Länge
		int xt1 = scene2d.xToPixel(xp + xt);
		int yt1 = scene2d.yToPixel(yp + yt);
		int xt2 = scene2d.xToPixel(xp - xt);
		int yt2 = scene2d.yToPixel(yp - yt);
		// Pixel length of the whole segment from (xp - xt, yp - yt) to (xp + xt, yp + yt) under
		// the current axis scaling.
		double lP = norm(xt1 - xt2, yt1 - yt2);
		// Scaling by width/5 divided by lP makes the drawn tangent a fifth of the plot width in
		// pixels, whatever the axis ratio.
		xt = xt / lP * scene2d.getCoordinatePixelRectangle().width / 5;
		yt = yt / lP * scene2d.getCoordinatePixelRectangle().width / 5;
		tangente.setPoints(xp + xt, yp + yt, xp - xt, yp - yt);

	}

	private double norm(double x, double y) {
		return Math.sqrt(x * x + y * y);
	}

	public boolean isReady() {
		return isReady;
	}

	public Vector getPunkte() {
		return pointf2D;

	}

	public double getLastPunktX() {
		// Returns the x of the live point, the entry at index anzPkt.
		return ((MathPoint2D) pointf2D.get(anzPkt)).getX();
	}

	/**
	 * Setzt einen neuen Punkt bzw. bereits einen vorhandenen in den Graphen
	 * und zeichnet die entsprechenden Tangenten.
	 * 
	 * @param x
	 * @param neu enthält nicht leere label
	 * @param label
	 * @param f
	 * @param SingI Singulärer Punkt?
	 * @throws Exception
	 */
	public void setPunkt(double x, boolean neu, String label, String caption,
			MyFunction f, Interval SingI) throws Exception {
		Scene2D scene2d = main.f2D.getScene2d();
		// With f null nothing is moved; only the labeling step below can run.
		if (f != null) {
			double f_x = 0;
			try {
				// If f, f' or f'' cannot be evaluated at x, the value falls back to 0 and the
				// point and tangent are placed there.
				f_x = f.getValueRound(x, label);
			} catch (Exception e) {
				//Nothing to do
			}

			((MathPoint2D) pointf2D.get(anzPkt)).setCoordinates(x, f_x);
			report("", x, f_x); //$NON-NLS-1$
			double fs_x = 0;
			try {
				fs_x = f.getDerivation(x);
			} catch (Exception e) {
				//Nothing to do
			}

			// The tangent in the f panel uses f'(x) as slope, the one in the f' panel uses f''(x).
			tangente(x, f_x, fs_x, scene2d, tangentef);
			((MathPoint2D) pointfs2D.get(anzPkt)).setCoordinates(x, fs_x);
			double fss_x = 0;
			try {
				fss_x = f.getDerivation2(x);
			} catch (Exception e) {
				//Nothing to do
			}
			tangente(x, fs_x, fss_x, main.fs2D.getScene2d(), tangentefs);
			((MathPoint2D) pointfss2D.get(anzPkt)).setCoordinates(x, fss_x);
		}
		// LabelBeschriftung an Punkt anpassen
		if (neu == true && label != null && label != "") { //$NON-NLS-1$
			((MathPoint2D) pointf2D.get(anzPkt)).setColor(Color.blue);
			((MathPoint2D) pointf2D.get(anzPkt)).setToolTipText(label);
			((MathPoint2D) pointfs2D.get(anzPkt)).setColor(Color.blue);
			((MathPoint2D) pointfs2D.get(anzPkt)).setToolTipText(label);
			((MathPoint2D) pointfss2D.get(anzPkt)).setColor(Color.blue);
			((MathPoint2D) pointfss2D.get(anzPkt)).setToolTipText(label);
			// Titel teil
			if ((caption != null && caption != "")) { //$NON-NLS-1$
				((MathPoint2D) pointf2D.get(anzPkt)).setTitel(caption);
				((MathPoint2D) pointfs2D.get(anzPkt)).setTitel(caption);
				((MathPoint2D) pointfss2D.get(anzPkt)).setTitel(caption);
			} else {
				// Without a caption the title is a prefix plus the shared counter: if two titles
				// were generated before, a point from a singular interval gets "I3", any other
				// point "P3".
				String cap;
				anzPktCaption++;
				cap = "P"; //$NON-NLS-1$
				if (SingI != null) {
					cap = "I"; //$NON-NLS-1$
				}
				((MathPoint2D) pointf2D.get(anzPkt)).setTitel(cap + anzPktCaption);
				((MathPoint2D) pointfs2D.get(anzPkt)).setTitel(cap + anzPktCaption);
				((MathPoint2D) pointfss2D.get(anzPkt)).setTitel(cap + anzPktCaption);
			}
			// Daten in Table mit anzeigen
			String[] s = { (((MathPoint2D) pointf2D.get(anzPkt)).getTitel()),
					(((MathPoint2D) pointf2D.get(anzPkt)).getToolTipText(null)) };
			// The frozen point is listed in the table under its title and label, together with its
			// singular interval if there is one.
			command.table.add(s , 	((MathPoint2D) pointf2D.get(anzPkt)), SingI);
			// Points from singular intervals are drawn as squares so they stand apart from
			// ordinary points.
			if(SingI != null){
				pointsReplace(
						((MathPoint2D) pointf2D.get(anzPkt)) ,
						((MathPoint2D) pointfs2D.get(anzPkt)) ,
						((MathPoint2D) pointfss2D.get(anzPkt))
				);
			}
			// The labeled point stays where it is, and a fresh marker at the next index becomes
			// the live point.
			newPoint();
		}

	}
	
	/**
	 * Ersetzt die übergebenen Punkte durch Quadrate
	 * Dadurch können singuläre Intervalle von Punkten unterschieden werden
	 */
	private void pointsReplace(MathPoint2D pf, MathPoint2D pfs, MathPoint2D pfss){

		// Each marker is removed from its vector and the square appended; since the replaced
		// marker is the last entry, the square ends up at the same index.
		MathSquare2D squaref2D = new MathSquare2D(); 
		
		squaref2D.setCoordinates(pf.getX(),pf.getY());
		squaref2D.setSize(pf.getRadius());
		squaref2D.setColor(pf.getColor());
		main.f2D.delete(pf);
		pointf2D.remove(pf);
		main.f2D.add(squaref2D);
		pointf2D.add(squaref2D);	
		
		MathSquare2D squarefs2D = new MathSquare2D(); 
		
		squarefs2D.setCoordinates(pfs.getX(),pfs.getY());
		squarefs2D.setSize(pfs.getRadius());
		squarefs2D.setColor(pfss.getColor());
		main.fs2D.delete(pfs);
		pointfs2D.remove(pfs);
		main.fs2D.add(squarefs2D);
		pointfs2D.add(squarefs2D);
		
		MathSquare2D squarefss2D = new MathSquare2D(); 
		
		squarefss2D.setCoordinates(pfss.getX(),pfss.getY());
		squarefss2D.setSize(pfss.getRadius());
		squarefss2D.setColor(pfss.getColor());
		main.fss2D.delete(pfss);
		pointfss2D.remove(pfss);
		main.fss2D.add(squarefss2D);
		pointfss2D.add(squarefss2D);
	}
	
	

	/**
	 * Überprüft ob ein Punkt schon vorhanden ist oder nicht, wenn nicht wird er
	 * eingetragen <br>
	 * Überprüft außerdem ob das gewünschte Labeling unverbriuch ist und wählt
	 * dementsprechend den Titel des Punktes.<br>
	 * Wenn dies nicht der Fall ist wird der Titel in der Maus angezeigt.
	 * 
	 * @param x
	 * @param lable
	 * @param f
	 * @param SingI
	 * @throws Exception
	 */
	public void checkNewPoint(double x, String lable, MyFunction f,
			Interval SingI) throws Exception {
		// The last entry is the live point, so the comparison covers only the frozen points.
		int anz = getPunkte().size() - 1;
		boolean newPoint = true;
		double xalt = 0;
		String caption = null, label = null, titel = null;
		for (int i = 0; i < anz; i++) {
			xalt = 0;
			label = null;
			titel = null;
			if (pointf2D.get(i) instanceof MathSquare2D) {
				xalt = ((MathSquare2D) pointf2D.get(i)).getX();
				label = ((MathSquare2D) pointf2D.get(i)).getToolTipText(null);
				titel = ((MathSquare2D) pointf2D.get(i)).getTitel();
			}
			if (pointf2D.get(i) instanceof MathPoint2D) {
				xalt = ((MathPoint2D) pointf2D.get(i)).getX();
				label = ((MathPoint2D) pointf2D.get(i)).getToolTipText(null);
				titel = ((MathPoint2D) pointf2D.get(i)).getTitel();
			}
			// Points count as the same place when their x values differ by less than the square
			// root of KurvenDiskussion.EPS.
			if (xalt < x + Math.sqrt(KurvenDiskussion.EPS) && xalt > x - Math.sqrt(KurvenDiskussion.EPS)) {
				if (lable.compareTo(label) == 0) {
					newPoint = false;
				} else {
					// A point at the same x with a different label is still added, but it reuses
					// the existing point's title, so both entries share one name.
					caption = titel;
				}
			}
		}
		if (newPoint) {
			setPunkt(x, true, lable, caption, f, SingI);
			if (SingI == null) {
				// Coordinates are reported only for ordinary points, not for singular-interval
				// midpoints.
				main.f2D.report(lable + ": (x,f(x))=(" + x + " , " + f.getValue(x) + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			}
		} else {
			main.f2D.report(Messages.getString("uibk.applets.funktion2d.messages", "KurvenDiskussion.40")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return;
	}
	
	/**
	 * Merges runs of intervals whose start lies inside the current one, assuming the list is
	 * ordered by start, and marks each merged midpoint. Example: [0,1], [0.5,2], [3,4] give [0,2]
	 * with midpoint 1 and [3,4] with midpoint 3.5.
	 */
	public void addSingIntervall(Vector intervalls, String typ, MyFunction f) throws Exception{
		Interval i = null, itmp = null;
		for(int j = 0 ; j < intervalls.size(); j++ ){
			i = (Interval)intervalls.get(j);
			for( ; j < intervalls.size()-1 ; j++ ){
				itmp = (Interval)intervalls.get(j+1);
				// The merge writes the new end into the stored Interval object itself, and the
				// inner loop advances the shared index j past merged entries.
				if(itmp.a <= i.b && itmp.a >= i.a){
					i.b = Math.max(i.b, itmp.b);
				}else{
					break;
				}
			}
			// The midpoint stands for the whole interval, which is passed along so the point is
			// titled with "I" and drawn as a square.
			checkNewPoint(i.a+(i.b-i.a)/2.0 , typ , f, i); 
		}
	}
	
	/**
	 * Removes the f graph, tangent and live point and adds them again, making them the most
	 * recently added objects in the panel.
	 */
	public void setFtop(){
		main.f2D.delete(graphf2D);
		main.f2D.add(graphf2D);
		main.f2D.delete(tangentef);
		main.f2D.add(tangentef);
		main.f2D.delete(((MathPoint2D) pointf2D.get(anzPkt)));
		main.f2D.add(((MathPoint2D) pointf2D.get(anzPkt)));
	}
	
	public void setFstop(){
		main.fs2D.delete(graphfs2D);
		main.fs2D.add(graphfs2D);
		main.fs2D.delete(tangentefs);
		main.fs2D.add(tangentefs);
		main.fs2D.delete((MathPoint2D) pointfs2D.get(anzPkt));
		main.fs2D.add((MathPoint2D) pointfs2D.get(anzPkt));
	}
	
	/**
	 * Same as the other two for the f'' panel, which has no tangent.
	 */
	public void setFsstop(){
		main.fss2D.delete(graphfss2D);
		main.fss2D.add(graphfss2D);
		main.fss2D.delete((MathPoint2D) pointfss2D.get(anzPkt));
		main.fss2D.add((MathPoint2D) pointfss2D.get(anzPkt));
	}

}
