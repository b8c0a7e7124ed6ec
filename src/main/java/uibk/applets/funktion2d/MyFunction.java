package uibk.applets.funktion2d;

import java.util.Vector;

import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.lang.Messages;
import uibk.mtk.lang.Settings;
import uibk.mtk.math.Interval;
import uibk.mtk.math.Rounder;
import uibk.mtk.math.SingularityChecker;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.math.functions.Function2D;
import uibk.mtk.math.parsing.Function1DParser;
import uibk.mtk.math.parsing.Function2DParser;
import uibk.mtk.util.IntervalIterator;

/**
 * Diese Klasse verwaltet f,f',f'',f'''.<br>
 * Die Ableitungen werden numerisch ueber Differenzenquotienten mit
 * Schrittweite h berechnet; die Singularitaeten werden fuer jede
 * Funktion beim Berechnen der Punkte gesucht.
 */


public class MyFunction  {

	/**
	 * Aktuelle Funktionen f,f',f'',f'''
	 */
	private  Function2D f=null,fs=null,fss=null,fsss=null;
	/**
	 * Singularity intervals for each function are filled while points are computed and checked by
	 * the value and derivative methods. They stay empty until the first getPoints_* call.
	 */
	private Vector f_sing = new Vector(),fs_sing = new Vector(),
		fss_sing = new Vector(), fsss_sing = new Vector();
	/**
	 * Genauigkeit der Singualitaeten Suche
	 */
	private final double EPS=1e-6;
	boolean chekSing=true;
	
	/**
	 * MyFunction
	 * @param f	Funktionenausdruck fuer f
	 * @throws Exception
	 */
	public MyFunction(String f) throws Exception {	
		//Syntax-Pruefen
		Function1DParser.parse("x",f);
		
		// f is parsed with x and h so that all four functions share the Function2D form. f ignores
		// h, which is why getValue passes 1.
		this.f = Function2DParser.parse("x","h",f);
		
		//f' ("exp" voruebergehend ersetzen, damit dessen x nicht ersetzt wird)
		f = f.replaceAll("exp","tmp");
		String forward = "("+f.replaceAll("x","(x+h)")+")";
		String backward = "("+f.replaceAll("x","(x-h)")+")";
		// Central difference (f(x+h)-f(x-h))/(2h).
		String s = "("+forward+"-"+backward+")/(2*h)";
		s = s.replaceAll("tmp","exp");
		fs = Function2DParser.parse("x","h",s);
		
		//f''
		forward = "("+f.replaceAll("x","(x+h)")+")";
		backward = "("+f.replaceAll("x","(x-h)")+")";
		// Second difference (f(x+h)-2f(x)+f(x-h))/h^2.
		s = "("+forward+"-2*("+f+")"+"+"+backward+")/(h^2)";
		s = s.replaceAll("tmp","exp");
		fss = Function2DParser.parse("x","h",s);
		
		
		//f'''
		String forward3 = "("+f.replaceAll("x","(x+3*h)")+")";
		forward = "3*("+f.replaceAll("x","(x+h)")+")";
		backward = "3*("+f.replaceAll("x","(x-h)")+")";
		String backward3 = "("+f.replaceAll("x","(x-3*h)")+")";
		// Third difference on the points x-3h, x-h, x+h, x+3h, which are spaced 2h apart, hence
		// the divisor (2h)^3.
		s = "("+forward3+"-"+forward+"+"+backward+"-"+backward3+")"+"/((2*h)^3)";
		s = s.replaceAll("tmp","exp");
		fsss = Function2DParser.parse("x","h",s);
		
	
	}
	
	/**
	 * berechnet den wert der Funktion fuer x 
	 */
	public double getValue(double x) throws Exception {
		checkSing(x,f_sing,Messages.getString("uibk.applets.funktion2d.messages","MyFunction.1"));
		return f.getValue(x,1);	
	}
	
	/**
	 * gerundeter Funktionswert
	 */
	public double getValueRound(double x,String label) throws Exception {
		// A root is shown with y=0. Extrema and inflection points are rounded to 8 and 4 places,
		// as in KurvenDiskussion.
		if(label==Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.12")) 
			return 0;
		if(label==Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.22") ||
				label==Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.23"))
			return Rounder.roundNumPlacesNext(getValue(x),8);  
		if(label==Messages.getString("uibk.applets.funktion2d.messages","KurvenDiskussion.32"))
			return Rounder.roundNumPlacesNext(getValue(x),4);
		return getValue(x);
	}
	/**
	 * berechnet die erste Ableitung der Funktion an der Stelle x
	 */
	public double getDerivation(double x) throws Exception {
		checkSing(x,fs_sing,Messages.getString("uibk.applets.funktion2d.messages","MyFunction.2"));
		// h=eps^(1/3)*max(1,|x|) scales with large x and never shrinks below eps^(1/3) near 0.
		// Higher orders use larger roots (1/4, 1/5). For example, with eps=1e-15 and x=5,
		// h=1e-5*5=5e-5.
		double s = Math.max(1,Math.abs(x));
		double h = Math.pow(Settings.getMachinePrecision(),(double)1/3)*s;
		return fs.getValue(x,h);	
	}
	
	/**
	 * berechnet die zweite Ableitung der Funktion an der Stelle x
	 */
	public double getDerivation2(double x) throws Exception {
		checkSing(x,fss_sing,Messages.getString("uibk.applets.funktion2d.messages","MyFunction.3"));
		double s = Math.max(1,Math.abs(x));
		double h = Math.pow(Settings.getMachinePrecision(),(double)1/4)*s;
		return fss.getValue(x,h);
	}
	
	/**
	 * berechnet die dritte Ableitung der Funktion an der Stelle x
	 */
	public double getDerivation3(double x) throws Exception {
		checkSing(x,fsss_sing,Messages.getString("uibk.applets.funktion2d.messages","MyFunction.4"));
		double s = Math.max(1,Math.abs(x));
		double h = Math.pow(Settings.getMachinePrecision(),(double)1/5)*s;
		return fsss.getValue(x,h);	
	}
	
	/**
	 * liefert die Punkte zum Zeichnen der Funktion mit
	 * Singulaeritaeten-Suche...
	 */
	
	public Vector getPoints_f(double xstart,double xend,int n,StatusAnzeige s) {
		if(f!=null) {
			//neu Suche der Signaluritaeten
			f_sing=new Vector();
			return getPoints(f,xstart,xend,n,1,s);
		} else return null;
	}
	public Vector getPoints_fs(double xstart,double xend,int n,StatusAnzeige s) {
		if(fs!=null) {
			//neu Suche der Signaluritaeten
			fs_sing=new Vector();
			return getPoints(fs,xstart,xend,n,2,s);
		} else return null;
	}
	public Vector getPoints_fss(double xstart,double xend,int n,StatusAnzeige s) {
		if(fss!=null) {
			//neu Suche der Signaluritaeten
			fss_sing=new Vector();
			return getPoints(fss,xstart,xend,n,3,s);
		} else return null;
	}
	public Vector getPoints_fsss(double xstart,double xend,int n,StatusAnzeige s) {
		if(fsss!=null) {
			//neu Suche der Signaluritaeten
			fsss_sing=new Vector();
			return getPoints(fsss,xstart,xend,n,4,s);
		} else return null;
	}
	
	/**
	 * selbe wie die vorherigen, nur mit Funktion als Parameter
	 * typ=1 => f, 2=>f', 3=>f'', 4=>f'''
	 */
	private Vector getPoints(Function2D f,double xstart,double xend,int n,int typ,StatusAnzeige s) {
		// Ymax,Ymin bestimmen
		double min=Double.MAX_VALUE,max=-Double.MAX_VALUE;
		IntervalIterator it1 = new IntervalIterator(xstart,xend,n);
		while(it1.hasNext()) {
			double t=it1.nextdouble();
			double h=getOptH(typ,t);
			double y = f.getValue(t,h);
			if(y>max) max = y;
			if(y<min) min = y;
		}
		
		//nahezu konstante Funktion: Wertebereich etwas aufweiten
		if(max-min < 1e-4) {
			max+=.01;
			min-=.01;
		}
		Vector points = new Vector();
		
		//Singualistaetencheck
		SingularityChecker sing = new SingularityChecker(min,max);
		
		//Punkte auf der KurvenLinie rausfinden
		IntervalIterator it = new IntervalIterator(xstart,xend,n);
		double t,ta,tb;
		double last=0;
		t=0;ta=0;tb=0;
		// ta, t, tb slide over the samples. t is the point plotted and [ta,tb] is the interval
		// recorded on a singularity. The last sample only serves as tb.
		if(it.hasNext()) {
			t=it.nextdouble();
			ta=t;tb=t;
		}
			
		while(it.hasNext()) {
			s.increase();
			ta=t;
			t=tb;
			tb=it.nextdouble();
			
			boolean singu =false;
			double h=getOptH(typ,t);
			Function1D f1D=null;
			try {
			    // h is substituted as text and f1D is rebuilt for each point. A parse failure
			    // discards the whole point list.
			    f1D=Function1DParser.parse("x",f.toString().replaceAll("h",h+""));
			} catch (Exception e) { return null;} 
			
			// From the third position on, the span from the previous point to t is checked. The
			// first points check t alone.
			if(it.getPos()>2) {
				singu = sing.hasSingularity(f1D,last,t);
			} else {
				singu = sing.hasSingularity(f1D,t,t);
			}
			if(singu) {
				if(typ==1) {
					double a = Rounder.roundNumPlacesNext(ta,8);
					double b = Rounder.roundNumPlacesNext(tb,8);
					f_sing.add(new Interval(a,b));
				} else
				if(typ==2) {
					double a = Rounder.roundNumPlacesNext(ta,6);
					double b = Rounder.roundNumPlacesNext(tb,6);
					fs_sing.add(new Interval(a,b));
				} else
				if(typ==3) {
					double a = Rounder.roundNumPlacesNext(ta,6);
					double b = Rounder.roundNumPlacesNext(tb,6);
					fss_sing.add(new Interval(a,b));
				} else 
				if(typ==4) {
					double a = Rounder.roundNumPlacesNext(ta,6);
					double b = Rounder.roundNumPlacesNext(tb,6);
					fsss_sing.add(new Interval(a,b));
				}
				//null markiert eine Unterbrechung der Kurve an der Singularitaet
				points.add(null);
			} else {
				double y = f.getValue(t,h);
				points.add(new Punkt2D(t,y));
			}	
			last=t;
		}
		
		return points;
	}
	
	/**
	 * Prueft ob x pos innerhalb eines Singualitaets Intervals liegt
	 * @param x
	 * @param v Intervall Vector
	 */
	private void checkSing(double x, Vector v,String error) throws Exception {
		if(v==null )return;
		if(error==null) return;
		for(int j=0;j<v.size();j++) {
			Interval i=(Interval)v.get(j);
			// Bounds are exclusive, so an x exactly on a rounded bound passes.
			if(x>i.a && x<i.b)
				throw new Exception(error);
		}
	}
	
	public double getOptH(int typ,double x) {
		double s = Math.max(1,Math.abs(x));
		if(typ==2) {
			return  Math.pow(Settings.getMachinePrecision(),(double)1/3)*s;
		} else
		if(typ==3) {
			return  Math.pow(Settings.getMachinePrecision(),(double)1/4)*s;
		}  else
		if(typ==4) {
			return  Math.pow(Settings.getMachinePrecision(),(double)1/5)*s;
		}
		// f ignores h, so typ 1 needs no step size.
		return 1;
	}
	
	
	/**
	 * Singularitaeten: liefert einen Vector von Intervalls (f,f',f'',f''')
	 * @return Intervall Vector
	 */
	public Vector getIntervall_fSing() {
		// Returns the live Vector, which is replaced at the next getPoints_* call.
		return f_sing;
	}
	public Vector getIntervall_fsSing() {
		return fs_sing;
	}
	public Vector getIntervall_fssSing() {
		return fss_sing;
	}
	public Vector getIntervall_fsssSing() {
		return fsss_sing;
	}
		
}
