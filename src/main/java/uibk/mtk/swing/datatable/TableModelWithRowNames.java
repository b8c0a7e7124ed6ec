/*
 * Table model like the row-index variant, except that its leading column shows fixed names:
 * rowNames[0] is that column's header and rowNames[r+1] labels data row r. Both constructors
 * reject a name array of the wrong length with IllegalArgumentException.
 */
package uibk.mtk.swing.datatable;

public class TableModelWithRowNames extends MyAbstractTableModel {
	
	private final String[] rowNames;
	
	public TableModelWithRowNames(double[][] data, String[] rowNames) {
		super(data);
		// The array must hold one more entry than the first data row has values, so rows of 3
		// values need 4 names.
		if (data!=null && rowNames.length!=data[0].length+1)
			throw new IllegalArgumentException("");
		this.rowNames=rowNames;
	}
	public TableModelWithRowNames(int rows, int cols, String[] rowNames){
		super(rows, cols);
		// Here the length is tied to the row count instead, so 5 rows need 6 names.
		if (rowNames.length!=rows+1)
			throw new IllegalArgumentException("");
		this.rowNames=rowNames;
	}		
	
	@Override
	public int getColumnCount() {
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
			return rowNames[0];
		
		if (columnnames==null)
			return "x"+columnIndex;
		else
			return columnnames[columnIndex-1];
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// The name column is read-only, so edits to it are dropped.
		if (columnIndex==0)
			return;
		try{
			// Non-numeric input is ignored, but the update event is still fired.
			double d=Double.parseDouble(aValue.toString());
			datagrid.setValue(new Double(d), rowIndex, columnIndex-1);
		}
		catch (NumberFormatException e) {
		}
		fireTableCellUpdated(rowIndex, columnIndex);
	}
	
	@Override
	public Object getValueAt(int row, int col) {
		if (col==0)
			return rowNames[row+1];
		Object obj=datagrid.getValue(row, col-1);
		if (obj==null)
			return "";
		return obj;
	}
}
