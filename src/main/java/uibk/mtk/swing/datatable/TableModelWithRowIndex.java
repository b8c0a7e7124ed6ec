/*
 * Table model that puts a read-only row-number column in front of the data grid, shifting every
 * data column index by one.
 */
package uibk.mtk.swing.datatable;

public class TableModelWithRowIndex extends MyAbstractTableModel {

	public static final String countername="n  ";
	
	public TableModelWithRowIndex(double[][] data) {
		super(data);
	}

	public TableModelWithRowIndex(int rows, int cols) {
		super(rows, cols);
	}
	
	@Override
	public int getColumnCount() {
		// Column names, when set, decide the count. Otherwise the count is the grid's columns plus
		// the number column, or 0 for a missing or empty grid.
		if (columnnames!=null){
			return columnnames.length+1;
		}
		if (datagrid==null || datagrid.isEmpty())
			return 0;
		else
			return datagrid.getColumns()+1;
	}
	
	@Override
	public String getColumnName(int columnIndex) {
		if (columnIndex==0)
			return countername;
		
		// Without names, data columns are called x1, x2 and so on, matching their 1-based index.
		if (columnnames==null)
			return "x"+columnIndex;
		else
			return columnnames[columnIndex-1];
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if (columnIndex==0)
			return;
		try{
			// Text that is not a number leaves the cell unchanged, yet the update event is still
			// fired.
			double d=Double.parseDouble(aValue.toString());
			datagrid.setValue(new Double(d), rowIndex, columnIndex-1);
		}
		catch (NumberFormatException e) {
		}
		fireTableCellUpdated(rowIndex, columnIndex);
	}
	
	@Override
	public Object getValueAt(int row, int col) {
		// Row numbers are 1-based, so row 0 shows "1".
		if (col==0)
			return String.valueOf(row+1);
		Object obj=datagrid.getValue(row, col-1);
		if (obj==null)
			return "";
		return obj;
	}
}
