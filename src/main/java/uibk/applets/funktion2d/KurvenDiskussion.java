/*
 * Adds a right-click popup menu to the function plot that starts from the last clicked x and uses
 * a damped Newton method to find a nearby root of f, f' or f'', for a root, an extremum or an
 * inflection point. actionPerformed narrows the search to a window around that x and calls
 * nullStelle, extrema or wendePkt. Each of these first rejects a function that is constant on the
 * window with checkKonst, then repeats newtonStep. The damping factor lambda is an instance field
 * that newtonStep reads and changes and that each search resets to 1, so a reduced lambda carries
 * into the later steps of the same search.
 */
package uibk.applets.funktion2d;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import uibk.mtk.draw2d.objects.MathPoint2D;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.Interval;
import uibk.mtk.math.Rounder;
import uibk.mtk.util.IntervalIterator;

/**
 * Kurven Diskussion.<br>
 * Nullstellen, Extrema und Wendepunkte werden mit einem gedaempften
 * Newton-Verfahren (Schrittweite lambda) gesucht.
 */

public class KurvenDiskussion extends JPopupMenu implements ActionListener {
	
	private final AppletFunktion2d main;
	private final InteractionControl control;
	private final PanelCommand command;
	private JMenuItem nullStelle, extrema, wendePkt;
	/**
	 * Holds this menu so the inner PopupListener can show it.
	 */
	private KurvenDiskussion kurvenDisk;
	/**
	 * Caps Newton iterations per search; reaching the cap is reported as failure.
	 */
	private final int MAXSTEP=40;
	
	/** 
	 * Abbruchgenauigkeit der Nullstellenberechnung
	 */
	public final static double EPS=1.e-11;  
	
	/**
	 * Kurven Diskussion Menue
	 * @param main applet
	 * @param control control
	 * @param command command
	 */
	public KurvenDiskussion(AppletFunktion2d main, InteractionControl control, PanelCommand command) {
		this.main=main;
		this.control=control;
		this.command=command;
		kurvenDisk=this;
		// Must run after main is assigned, because it registers the popup listener on main.f2D.
		initComponents();
	}

	/**
	 * Menueeintraege und EventListener initialisieren
	 */
	private void initComponents() {
		URL urlIconNullSte = getClass().getResource("/uibk/mtk/swing/res/nullstelle.gif");
		nullStelle = new JMenuItem(Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.1"),new ImageIcon(urlIconNullSte));
		// These action command strings are the ones actionPerformed compares against.
		nullStelle.setActionCommand("nullStelle");
		nullStelle.addActionListener(this);
		add(nullStelle);
		
		URL urlIconExtrema = getClass().getResource("/uibk/mtk/swing/res/extrema.gif");
		extrema = new JMenuItem(Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.2"),new ImageIcon(urlIconExtrema));
		extrema.setActionCommand("extrema");
		extrema.addActionListener(this);
		add(extrema);
		
		URL urlIconWende = getClass().getResource("/uibk/mtk/swing/res/wendepkt.gif");
		wendePkt = new JMenuItem(Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.3"),new ImageIcon(urlIconWende));
		wendePkt.setActionCommand("wendePkt");
		wendePkt.addActionListener(this);
		add(wendePkt);
		
		MouseListener popupListener = new PopupListener();
        // The listener sits on the plot component, so the menu opens only over the plot of f.
        main.f2D.addMouseListener(popupListener);
	}
	
	private class PopupListener extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			maybeShowPopup(e);
		}
		@Override
		public void mouseReleased(MouseEvent e) {
			maybeShowPopup(e);
		}
		/**
		 * Popup Menue anzeigen
		 */
		private void maybeShowPopup(MouseEvent e) {
			// Both press and release are checked because the popup trigger arrives on different
			// events depending on the platform; the menu stays hidden until control.isReady().
			if (e.isPopupTrigger()) 
				if(control.isReady())
					kurvenDisk.show(e.getComponent(),e.getX(), e.getY());
		}
	}
	/**
	 * Ereignis: Menueauswahl
	 * Zeichnet Nullstellen,Extrema oder Wendepunkte ein.
	 * (im Kontext von control.lastPunkt.x)
	 */
	public void actionPerformed(ActionEvent ev) {
		try {
			Interval i = command.getInterval();
			double x=control.getLastPunktX();
			// The window is x plus or minus one twentieth of the interval length, clipped to the
			// interval. Example: interval [-10,10] and x=9 give a=8 and b=10, because 9+1 is not
			// below 10.
			double a=(x-i.getLength()/20)>i.a ? (x-i.getLength()/20):i.a;
			double b=(x+i.getLength()/20)<i.b ? (x+i.getLength()/20):i.b;
			if (ev.getActionCommand().equals("nullStelle"))	nullStelle(new Interval(a,b),true);
			if (ev.getActionCommand().equals("extrema")) 	extrema(new Interval(a,b),true);
			if (ev.getActionCommand().equals("wendePkt")) 	wendePkt(new Interval(a,b),true);
		} catch (Exception e) {
			// Every failure, including a search that does not converge or leaves the window, is
			// passed to the plot's error report.
			main.f2D.reportError(e);
		}
	}
	
    /** 
     * Daempfungsfaktor des Newton-Schritts
     */
    double lambda=1;
    
    /**
     * Berechnet die naechste Nullstelle zu control.lastPunkt.x
     */
	public void nullStelle(Interval inter,boolean addPoints) throws Exception {		
		double x=control.getLastPunktX();
		double deriv;
		double dx=1;
		int k=0;
		MyFunction f = command.getFunction();
		Interval i  = command.getInterval();
		// A null argument means the whole interval of the command panel.
		if(inter !=null) i=inter;
		checkKonst(f,1,i,Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.10"));
		lambda=1;
		if(addPoints) {
			// Stops once a step is no larger than EPS or after MAXSTEP steps.
			while(Math.abs(dx)>EPS & MAXSTEP>k) {			
				deriv=f.getDerivation(x);
				dx=newtonStep(x,deriv,1,i,Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.11"));
				
				x+=dx;
				// Leaving the window is a failure; the search never accepts a root outside it.
				if(x>i.b || x<i.a)
					throw new Exception(Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.11"));
				k++;
			}
			if(k==MAXSTEP)
				throw new Exception(Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.11"));
			control.checkNewPoint(x,Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.12"),f,null);
		}
	}
	/**
	 * Berechnet das naechste Extremum  zu control.lastPunkt.x
	 */
	public void extrema(Interval inter,boolean addPoints) throws Exception {
		double x=control.getLastPunktX();
		double deriv;
		double dx=1;
		int k=0;
		MyFunction f = command.getFunction();
		Interval i  = command.getInterval();
		if(inter !=null) i=inter;
		lambda=1;
		// typ 2 makes checkKonst test f', the function whose zero this search looks for, with f''
		// as its derivative.
		checkKonst(f,2,i,Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.20"));
		if(addPoints) {
			// Tolerance is 1e-10, looser than for roots because f' is itself a difference
			// quotient.
			while(Math.abs(dx)>EPS*10 & MAXSTEP>k) {			
				deriv=f.getDerivation2(x);
				dx=newtonStep(x,deriv,2,i,Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.21"));
				
				x+=dx;
				if(x>i.b || x<i.a)
					throw new Exception(Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.21"));
				k++;
			}
			if(k==MAXSTEP)
				throw new Exception(Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.21"));
			//ungenauigkeiten von Newton beseitigen
			x=Rounder.roundNumPlacesNext(x,8);
			
			//untersuchen ob Max oder Min
			double fs=0;
			// Second-derivative test: negative f'' gives label 22, and any other value, including
			// zero, gives label 23.
			fs=f.getDerivation2(x);
			if(fs<0)control.checkNewPoint(x,Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.22"),f,null);
			else control.checkNewPoint(x,Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.23"),f,null);	
		}
	}
	/**
	 * Berechnet den naechsten Wende Punkt zu control.lastPunkt.x
	 */
	public void wendePkt(Interval inter,boolean addPoints) throws Exception {
		double x=control.getLastPunktX();
		double deriv;
		double dx=1;
		int k=0;
		MyFunction f = command.getFunction();
		Interval i = command.getInterval();
		if(inter !=null) i=inter;
		lambda=1;
		checkKonst(f,3,i,Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.30"));
		lambda=1;
		if(addPoints) {
			// Tolerance 1e-9; Newton runs on f'' with f''' as its derivative.
			while(Math.abs(dx)>EPS*100 & MAXSTEP>k) {			
				deriv=f.getDerivation3(x);
				if(deriv==0)
					throw new Exception(Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.31"));
				dx=newtonStep(x,deriv,3,i,Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.31"));
				
				x+=dx;
				if(x>i.b || x<i.a)
					throw new Exception(Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.31"));
				k++;
			}
			if(k==MAXSTEP)
				throw new Exception(Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.31"));
			//Ungenauigkeiten durch iteration beseitigen
			x=Rounder.roundNumPlacesNext(x,4);
			control.checkNewPoint(x,Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.32"),f,null);
	
		}
	}
	/**
	 * Berechnet eine Newton Schritt
	 */
	private  double newtonStep(double x0,double deriv,int typ,Interval i,String error) throws Exception {
		MyFunction f = command.getFunction();
		double dx,x_lambda,dx_lambda,g_lambda,g_0;
		
		//Ableitung 0 oder ungueltig: kein Newton-Schritt moeglich
		if(deriv==0)
			throw new Exception(error);
		if(Double.isNaN(deriv) || Double.isInfinite(deriv))
			throw new Exception(error);
		// deriv is taken at x0 only and is reused for the trial point, so g measures the size of
		// the Newton correction there.
		dx=-getValue(x0,f,typ,i,error)/deriv;
		x_lambda=x0+lambda*dx; 
		dx_lambda=-getValue(x_lambda,f,typ,i,error)/deriv;
		g_lambda=Math.abs(dx_lambda);
		g_0=Math.abs(dx);
		
		// The damped step is accepted only if the correction at the trial point is not larger than
		// at x0.
		if(g_lambda>g_0) {
			//lambda halbieren, bis g_lambda<=g_0
			do {
				lambda=lambda/2;
				x_lambda=x0+lambda*dx; 
				dx_lambda=-getValue(x_lambda,f,typ,i,error)/deriv;
				g_lambda=Math.abs(dx_lambda);
		        //Genauigkeit fuer lambda < 1e-5 darf nich unterschritten werden!
				if(lambda<1e-5)
					throw new Exception(error);
			} while(g_lambda>g_0); 						
			return lambda*dx;
		}
		
		//evtl lambda verbessern
		if(lambda<1) {
			while(g_lambda<g_0 && lambda<=2) {
				g_0=g_lambda;
				lambda=lambda*2;
				x_lambda=x0+lambda*dx; 
				dx_lambda=-getValue(x_lambda,f,typ,i,error)/deriv;
				g_lambda=Math.abs(dx_lambda);
			}
			lambda=Math.min(1,lambda/2);
		}
		return lambda*dx;
	}

	/**
	 * x Wert innerhalb des Bereichs [a,b]
	 */
	private double getValue(double x,MyFunction f, int typ,Interval i,String error) throws Exception {
		// Any evaluation outside the window throws, so trial points of newtonStep and checkKonst
		// samples are also held to [a,b].
		if(x>i.b || x<i.a) throw new Exception(error);
		// typ selects the function whose zero is sought: 1 is f, 2 is f', 3 is f'', 4 is f'''.
		switch(typ) {
		case 1: return f.getValue(x);
		case 2: return f.getDerivation(x);
		case 3: return f.getDerivation2(x);
		case 4: return f.getDerivation3(x);
		}
		throw new Exception("Interner Fehler");
	}
	
	/**
	 * Prueft ob Funktion im Bereich Konst. ist
	 * Schema: typ=1=>f,2=>f',3=>f''
	 */
	private void checkKonst(MyFunction f,int typ,Interval i,String error) throws Exception {
		// Samples the window at a resolution of one hundredth of control.anzahlPoints_Graph.
		IntervalIterator it1 = new IntervalIterator(i.a,i.b, control.anzahlPoints_Graph/100);
		double min=Double.MAX_VALUE,max=-Double.MAX_VALUE;
		while(it1.hasNext()) {
			double t=it1.nextdouble();
			double y=0;
			try {
				y=getValue(t,f,typ,i,error);
			} catch (Exception e) {}
			if(y<min) min=y;
			if(y>max) max=y;
		}
		// A spread below InteractionControl.EPS counts as constant. A red point is then marked at
		// the left end, on the plot of that function, control is notified, and the search stops
		// with the given error.
		if(Math.abs(max-min)<InteractionControl.EPS) {
			MathPoint2D p = new MathPoint2D(i.a,max);
			p.setColor(Color.red);
			if(typ==1) {
				p.setRadius(2);
				main.f2D.add(p);
				this.control.setFtop();
			}	
			if(typ==2) {
				p.setRadius(1);
				main.fs2D.add(p);
				this.control.setFstop();
			}	
			if(typ==3) {
				p.setRadius(1);
				main.fss2D.add(p);
				this.control.setFsstop();
			}	
			throw new Exception(error);
		}
	}
   
}
