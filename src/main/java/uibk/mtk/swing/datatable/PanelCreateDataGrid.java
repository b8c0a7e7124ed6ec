/*
 * Lets the user build a new empty grid in a DataTable by typing a column count and a row count.
 * Pressing Enter in either text field or clicking the button sends the same "creategrid" command
 * to actionPerformed. That method parses and range-checks rows first and columns second, reporting
 * the first problem through the Reporter. Only when both pass, and the optional
 * rows-at-least-columns rule holds, is the table recreated and a success message shown. The limits
 * minVar and gls can be changed through the setters at any time and are read on each request.
 */
package uibk.mtk.swing.datatable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

import uibk.mtk.lang.Messages;
import uibk.mtk.lang.Reporter;
import uibk.mtk.swing.base.TextField;
import uibk.mtk.swing.base.TitledPanel;

public class PanelCreateDataGrid extends TitledPanel implements ActionListener {

	private final static String BUNDLE_NAME="uibk.mtk.swing.datatable.messages";

	/**
	 * Inclusive upper bounds for the counts accepted by getCols and getRows.
	 */
	private final int maxCols, maxRows;
	private final DataTable table;
	private final Reporter reporter;
	private final Component parentComponent;
	
	private TextField textnumbercols,textnumberrows;
	
	/**
	 * Last parsed counts. getRows and getCols write them before range checking, so after a failed
	 * request they may hold a rejected value.
	 */
	private int rows,cols;
	/**
	 * Inclusive lower bound shared by rows and columns; with the default 2, an entry of 1 is
	 * rejected.
	 */
	private int minVar=2;
	/**
	 * When true, a grid with fewer rows than columns is refused, e.g. 3 rows and 4 columns.
	 */
	private boolean gls=true;
	
	public PanelCreateDataGrid(int maxRows, int maxCols, DataTable table, Reporter reporter, Component parentComponent) {
		super(Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.0"));
		this.maxCols = maxCols;
		this.maxRows = maxRows;
		this.table = table;
		this.reporter = reporter;
		this.parentComponent = parentComponent;
		
		initComponents();
	}

	private void initComponents(){
		setLayout(new GridBagLayout());

		textnumbercols=new TextField(10);
		textnumbercols.setActionCommand("creategrid");
		textnumbercols.addActionListener(this);
		textnumbercols.setToolTipText(Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.2"));
		textnumberrows=new TextField(10);
		textnumberrows.setActionCommand("creategrid");
		textnumberrows.addActionListener(this);
		textnumberrows.setToolTipText(Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.4"));

		JButton buttoncreate=new JButton(Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.5"));
		buttoncreate.setActionCommand("creategrid");
		buttoncreate.addActionListener(this);
		buttoncreate.setToolTipText(Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.7"));

		this.setMaximumSize(new Dimension(2000,120));

		add(new JLabel(Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.8")),
				new GridBagConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.EAST,
						GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
		add(textnumbercols,new GridBagConstraints(1,1,1,1,0.0,0.0,GridBagConstraints.WEST,
				GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));
		add(new JLabel(Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.9")),
				new GridBagConstraints(0,2,1,1,0.0,0.0,GridBagConstraints.EAST,
						GridBagConstraints.NONE,new Insets(5,0,0,0),0,0));
		add(textnumberrows,new GridBagConstraints(1,2,1,1,0.0,0.0,GridBagConstraints.WEST,
				GridBagConstraints.NONE,new Insets(5,5,0,0),0,0));
		add(buttoncreate,new GridBagConstraints(0,3,2,1,0.0,0.0,GridBagConstraints.CENTER,
				GridBagConstraints.NONE,new Insets(20,0,0,0),0,0));		
	}

	/**
	 * Parses the rows field and checks minVar <= rows <= maxRows. It returns false after reporting
	 * a non-number, a value that is too small, or one above maxRows, and that last message
	 * includes maxRows.
	 */
	private boolean getRows() {
		try {
			rows=Integer.parseInt(textnumberrows.getText());
		} catch (NumberFormatException e) {
			reporter.reportError(Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.10"),parentComponent);
			return false;
		}
		if (rows<minVar){
			reporter.reportError(Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.11"),parentComponent);
			return false;
		}
		if (rows>maxRows){
			reporter.reportError(Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.12")+maxRows+Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.13"),parentComponent);
			return false;
		}
		return true;
	}
	
	/**
	 * Same checks as getRows, applied to the columns field against minVar and maxCols.
	 */
	private boolean getCols() {
		try {
			cols=Integer.parseInt(textnumbercols.getText());
		} catch (NumberFormatException e) {
			reporter.reportError(Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.14"),parentComponent);
			return false;
		}
		if (cols<minVar){
			reporter.reportError(Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.15"),parentComponent);
			return false;
		}
		if (cols>maxCols){
			reporter.reportError(Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.16")+maxCols+Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.17"),parentComponent);
			return false;
		}
		return true;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev) {
		if (ev.getActionCommand().equals("creategrid")){
			// Because of short-circuit order, a bad row entry stops the columns field from being
			// parsed, so the user sees one error at a time.
			if (!getRows() || !getCols()) return;
			if (gls && rows < cols) {
				reporter.reportError(Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.19"));
				return;
			}
			table.create(rows, cols);
			// Runs after create so that it applies to the new grid; the first column is capped at
			// 40 pixels wide.
			table.getColumn(table.getColumnName(0)).setMaxWidth(40);
			// The success text starts with the size, e.g. "5x3" for 5 rows and 3 columns.
			reporter.reportSuccess(rows+"x"+cols+Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.21"));
		}
	}
	
	public void setMinVar(int minVar) {
		this.minVar = minVar;
	}
	public void setGls(boolean gls) {
		this.gls = gls;
	}
}
