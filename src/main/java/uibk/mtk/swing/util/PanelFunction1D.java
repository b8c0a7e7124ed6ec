package uibk.mtk.swing.util;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

import uibk.mtk.lang.Messages;
import uibk.mtk.math.Interval;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.swing.base.Function1DTextField;
import uibk.mtk.swing.base.IntervalTextField;
import uibk.mtk.swing.base.TitledPanel;

/**
 * Stellt eine einstellige Funktion dar.
 * Diese kann unverändert sein oder editiert werden.
 * Sie enthält zwei TextFelder: ein Funktionsfeld {@link Function1DTextField},
 * und ein {@link IntervalTextField}.
 * 
 * Die Funktion kann übergeben werden oder es kann  über einen auf das Feld
 * gelegten ActionListener abgefragt werden, ob sie und welche Fehler auftraten.
 */
public class PanelFunction1D extends TitledPanel {

    /** Funktionsvariable */
    char var;
    /** Textfeld für die Funktionseingabe  */
    protected Function1DTextField textFunction;
    
    /** Spaltenanzahl Funktionstextfeld */
    int colsfunction = 12;
    
    /** Spaltenanzahl Intervalltextfeld */
    int colsinterval = 8;

    /** Der Basisname der Ressourcendatei */
    static final String BUNDLE_NAME = "uibk.mtk.swing.util.messages"; //$NON-NLS-1$
    
    /** Textfeld für die Intervalleingabe  */ 
    protected IntervalTextField textIntervall;

    /**
     * Erzeugt ein Panel für die Funktion mit Standardeigenschaften und der
     * übergebenen Variablen.
     * 
     * @param varname Variable
     */
    public PanelFunction1D(char varname) {
    	// The two constructors read different resource keys for the title, so the panel title
    	// depends on which constructor is used.
    	super(Messages.getString(BUNDLE_NAME, "PanelFunction1D.0")); //$NON-NLS-1$
        // The variable must be set before initComponents, which passes it to the function field
        // and the label.
        var = varname;
        initComponents();
    }

    /**
     * Konstruktor für das Panel
     * 
     * @param varname Variable
     * @param colsfunction   Spaltenbreite Funktionstextfeld
     * @param colsinterval   Spaltenbreite Intervalltextfeld
     */
    public PanelFunction1D(char varname, int colsfunction, int colsinterval) {
    	super(Messages.getString(BUNDLE_NAME, "PanelFunction1D.1")); //$NON-NLS-1$
        var = varname;
        // Assigned before initComponents so the text fields get these widths; the other
        // constructor keeps the field defaults of 12 and 8.
        this.colsfunction = colsfunction;
        this.colsinterval = colsinterval;
        
        initComponents();
    }
    
    /**
     * Setzt einen Tooltip für das Funktionsfeld
     * 
     * @param tip Tooltipp
     * @see javax.swing.JComponent#setToolTipText(java.lang.String)
     */
    public void setToolTipTextFunction(String tip) {
    	textFunction.setToolTipText(tip);
    }

    /**
     * Setzt einen Tooltip für das Intervallfeld
     * 
     * @param tip Tooltipp
     * @see javax.swing.JComponent#setToolTipText(java.lang.String)
     */
    public void setToolTipTextInterval(String tip) {
    	textIntervall.setToolTipText(tip);
    }
    
    /**
     * Initialisiert die Komponenten des Panels.
     */
    void initComponents()
    {
        setLayout(new GridBagLayout());

        // Caps the height at 140 so layouts that honour the maximum size do not stretch the panel
        // vertically.
        setMaximumSize(new Dimension(2000, 140));

    	textFunction = new Function1DTextField(colsfunction, var);
    	textIntervall = new IntervalTextField(colsinterval, Messages.getString(BUNDLE_NAME, "PanelFunction1D.2"), true); //$NON-NLS-1$

    	// Builds the label from the variable, for example 'x' gives "f(x)=".
    	JLabel labelFunction = new JLabel("f("+var+")="); //$NON-NLS-1$ //$NON-NLS-2$
    	JLabel labelIntervall = new JLabel(Messages.getString(BUNDLE_NAME, "PanelFunction1D.5")); //$NON-NLS-1$

        // Labels go in column 0 and fields in column 1, on rows 1 and 2; row 0 stays empty.
        add(labelFunction, new GridBagConstraints(0, 1, 1, 1, 0.0,
                                           0.0, GridBagConstraints.WEST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 5, 5, 0), 0, 0));
        add(textFunction, new GridBagConstraints(1, 1, 1, 1, 0.0,
                                          0.0, GridBagConstraints.WEST,
                                          GridBagConstraints.NONE,
                                          new Insets(0, 5, 5, 0), 0, 0));

        add(labelIntervall, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 5, 5, 0), 0, 0));

        // This is the only cell with a nonzero weightx, so column 1 takes the extra width. With
        // fill NONE and anchor WEST the field keeps its own width and sits at the left.
        add(textIntervall, new GridBagConstraints(1, 2, 1, 1, 0.1,
            0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            new Insets(0, 5, 5, 0), 0, 0));
    }
    
    /**
     * Gibt das Funktionstextfeld zurück.
     * 
     * @return Funktionstextfeld
     */
    public Function1DTextField getFunctionField() {
    	return textFunction;
    }

    /**
     * Gibt das Intervalltextfeld zurück.
     * 
     * @return Intervalltextfeld
     */
    public IntervalTextField getIntervalField() {
    	return textIntervall;
    }
    
    /**
     * Gibt die eingegebene Funktion zurück.
     * 
     * @return Eingegebene Funktion
     * 
     * @throws Exception falls Fehler auftreten
     * 
     * @see uibk.mtk.swing.base.Function1DTextField#getFunction()
     */
    public Function1D getFunction() throws Exception {
    	return textFunction.getFunction();
    }

    /**
     * Setzt das Action-Command.
     * @param command Das Action-Command
     */
    public void setActionCommand(String command) {
    	// Both fields get the same command, so a listener cannot tell them apart by command and
    	// must use the event source.
    	textFunction.setActionCommand(command);
    	textIntervall.setActionCommand(command);    	
    }

    /**
     * Fügt einen ActionListener hinzu.
     * 
     * @param action Der Listener
     */
    public void addActionListener(ActionListener action) {
    	// The listener is registered on both fields, so it fires for input in either one.
    	textFunction.addActionListener(action);
    	textIntervall.addActionListener(action);
    }
    
    /**
     * Gibt das Intervall zurück
     * 
     * @return Intervall
     * @throws Exception falls Fehler auftreten
     * @see uibk.mtk.swing.base.IntervalTextField#getInterval()
     */
    public Interval getInterval() throws Exception {
    	return textIntervall.getInterval();
    }
    
}
