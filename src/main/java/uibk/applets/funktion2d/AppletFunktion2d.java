package uibk.applets.funktion2d;

import javax.swing.JSplitPane;

import uibk.mtk.draw2d.axes2d.Axes2D;
import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.appletbase.AppletBase;

/**
 * Applet with three graph panels: f in the top part, f' and f'' side by side below it.
 */
public class AppletFunktion2d extends AppletBase
{

	static final String BUNDLE_NAME = "uibk.applets.funktion2d.messages"; //$NON-NLS-1$

	/**
	 * Hauptpanel welches die bearbeitete Funktion anzeigt
	 */
	public MathPanel2D f2D = new MathPanel2D();
	private Axes2D axesf2D = new Axes2D();

	/**
	 * Hauptpanel welches die 1. Ableitung der Funktion anzeigt
	 */
	public MathPanel2D fs2D = new MathPanel2D();
	private Axes2D axesfs2D = new Axes2D();

	/**
	 * Hauptpanel welches die 2. Ableitung der Funktion anzeigt
	 */
	public MathPanel2D fss2D = new MathPanel2D();
	private Axes2D axesfss2D = new Axes2D();

	/**
	 * Panel, welches alle Graphischen Panels beinhaltet
	 */
	private JSplitPane splitVertical, splitHorizontal;
	/**
	 * Name of the free variable, used in the axis captions below.
	 */
	static final String VAR = "x";
	
	/**
	 * Kennungen für die Funktion und ihre Ableitungen
	 */
	public static final int FUNKTION = 1, ABLEITUNG1 = 2, ABLEITUNG2 = 3, ABLEITUNG3 = 4;


	/**
	 * Initialisiert alle Panels
	 * Dazu gehört die gesammt Gestalltung, 
	 * das abfülen der Benötigten Daten 
	 */
	protected void initComponents() {
		super.initComponents();
		/* Layout info Panel**/
		panelnav.enableTheoryButton(false);
		panelnav.setStrcopyright(Messages.getString("uibk.applets.funktion2d.messages", "AppletFunktion2d.3")); //$NON-NLS-1$ //$NON-NLS-2$
		panelnav.setStrauthor(Messages.getString("uibk.applets.funktion2d.messages", "AppletFunktion2d.4")); //$NON-NLS-1$ //$NON-NLS-2$
		panelnav.setHome("../indexCh.html");  //$NON-NLS-1$
		
		//erzeuge die SplitPanes
		splitVertical = new JSplitPane(JSplitPane.VERTICAL_SPLIT); 
		splitVertical.setDividerSize(8);
		splitVertical.setOneTouchExpandable(true);
		// A resize weight of 0.85 gives most extra space to the top (or left) part when the window
		// is resized.
		splitVertical.setResizeWeight(0.85);
		splitHorizontal = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitHorizontal.setDividerSize(8);
		splitHorizontal.setOneTouchExpandable(true);
		splitHorizontal.setResizeWeight(0.85);
		// The horizontal split is placed at the bottom explicitly, so the unconstrained add of f2D
		// fills the free top slot.
		splitVertical.add(splitHorizontal, "bottom"); 
		splitVertical.add(f2D);
		splitHorizontal.add(fs2D);
		splitHorizontal.add(fss2D);		
		setResizeWeight(0.9);

		//Achsenbeschriftung
		axesf2D.setCaptionXAxis(VAR); 
		axesf2D.setCaptionYAxis("f("+VAR+")"); //$NON-NLS-1$ //$NON-NLS-2$
		axesfs2D.setCaptionXAxis(VAR); 
		axesfs2D.setCaptionYAxis("f '("+VAR+")");  //$NON-NLS-1$//$NON-NLS-2$
		axesfss2D.setCaptionXAxis(VAR); 
		axesfss2D.setCaptionYAxis("f ''("+VAR+")");  //$NON-NLS-1$//$NON-NLS-2$

		//Anfangs nicht sichtbar
		axesf2D.setVisible(false);
		axesfs2D.setVisible(false);
		axesfss2D.setVisible(false);

		super.setMainPanel(splitVertical);

		super.setControlPanel(new PanelCommand(this));

	}


    public static void main(String[] args) {
       runmain(new AppletFunktion2d(), Messages.getString("uibk.applets.funktion2d.messages", "AppletFunktion2d.1")); //$NON-NLS-1$ //$NON-NLS-2$
    }


    /**
     * Dividers are reset to 60 % and 50 % on every call, so positions the user has dragged are
     * lost.
     */
    public void setMainPanelVisible(boolean val){
    	splitVertical.setDividerLocation(0.6);
		splitHorizontal.setDividerLocation(0.5);
		axesf2D.setVisible(val);
		axesfs2D.setVisible(val);
		axesfss2D.setVisible(val);
	}

	public void graphRepaint(){
		f2D.repaint();
		fs2D.repaint();
		fss2D.repaint();
	}



    /**
     * Empties each panel by deleting Drawable2D.class and then adds back only the axes, so
     * everything else must be added again afterwards.
     */
    public void initMathPanel(){
        f2D.delete(Drawable2D.class);
        fs2D.delete(Drawable2D.class);
        fss2D.delete(Drawable2D.class);
        f2D.add(axesf2D);
		fs2D.add(axesfs2D);
		fss2D.add(axesfss2D);
        f2D.repaint();
        fs2D.repaint();
        fss2D.repaint();
    }

}
