/*
 * Two buttons grow or shrink an existing DataTable by one row at its end. Both send their command
 * to actionPerformed, which first insists that the table has at least two rows and two columns. It
 * then keeps the row count between 2 and maxRows and revalidates the table after each change. The
 * error texts reuse message keys of the create panel.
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

import uibk.mtk.lang.Messages;
import uibk.mtk.lang.Reporter;
import uibk.mtk.swing.base.TitledPanel;

public class PanelExpandDataGrid extends TitledPanel implements ActionListener {
	
	private final static String BUNDLE_NAME="uibk.mtk.swing.datatable.messages";

	private final int maxRows;
	private final DataTable table;
	private final Reporter reporter;
	private final Component parentComponent;
 	
	public PanelExpandDataGrid(int maxRows, DataTable table, Reporter reporter, Component parentComponent) {
		super(Messages.getString(BUNDLE_NAME, "PanelExpandDataGrid.1"));
		// Builds the buttons before the fields are assigned, which works because initComponents
		// reads none of them.
		this.initComponents();
		this.maxRows = maxRows;
		this.table = table;
		this.reporter = reporter;
		this.parentComponent = parentComponent;
	}

	private void initComponents() {
		this.setLayout(new GridBagLayout());
		this.setMaximumSize(new Dimension(2000,120));

		JButton button=new JButton(Messages.getString(BUNDLE_NAME, "PanelExpandDataGrid.2"));
		button.setActionCommand("addRow");
		button.addActionListener(this);
		button.setPreferredSize(new Dimension(140,23));
		this.add(button,new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST,
				GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));
		
		button=new JButton(Messages.getString(BUNDLE_NAME, "PanelExpandDataGrid.3"));
		button.setActionCommand("removeRow");
		button.addActionListener(this);
		button.setPreferredSize(new Dimension(140,23));
		this.add(button,new GridBagConstraints(1,0,1,1,0.0,0.0,GridBagConstraints.WEST,
				GridBagConstraints.NONE,new Insets(0,5,0,0),0,0));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Applies to both commands, so nothing happens on a table smaller than 2x2, such as before
		// any grid has been created.
		if (table.getRowCount()<2 || table.getColumnCount()<2) {
			reporter.reportError(Messages.getString(BUNDLE_NAME, "PanelExpandDataGrid.10"),parentComponent);
			return;
		}
		if (e.getActionCommand().equals("addRow")) {
			// Refuses to go past maxRows: with maxRows 10 and 10 rows present, another row is
			// rejected.
			if (table.getRowCount()+1>maxRows) {
				reporter.reportError(Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.12")+maxRows+Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.13"),parentComponent);
				return;
			}
			// The new row has one value fewer than the table's column count, and every value is
			// 0.0, the default of a new double array.
			table.add(new double[table.getColumnCount()-1]);
			table.revalidate();
		} else if (e.getActionCommand().equals("removeRow")) {
			// Keeps at least two rows: with exactly 2 rows the removal is refused.
			if (table.getRowCount()-1<2) {
				reporter.reportError(Messages.getString(BUNDLE_NAME, "PanelCreateDataGrid.11"),parentComponent);
				return;
			}
			table.removeLastRow();
			table.revalidate();
		}
	}
}
