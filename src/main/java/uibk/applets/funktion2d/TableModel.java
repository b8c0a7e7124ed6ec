package uibk.applets.funktion2d;

import uibk.mtk.swing.datatable.Datagrid;
import uibk.mtk.swing.datatable.TableModelWithRowIndex;

/**
 * Datenmodel für Tabelle.
 */
public class TableModel
        extends TableModelWithRowIndex {

    /**
     * Standardkonstruktor.
     * @param rows Startzeilenanzahl
     * @param cols Startspaltenanzahl
     */
    public TableModel(final int rows, final int cols) {
        super(rows, cols);
        // Cells cannot be edited from the table.
        editable = false;
    }

    /**
     * Werte der ersten Spalte werden nicht &uuml;berschrieben.
     */
    @Override
    public void setValueAt(final Object aValue, final int rowIndex,
            final int columnIndex) {
        // Writes to column 0 are ignored, so the labels stay unchanged.
        if (columnIndex == 0)
            return;
        datagrid.setValue(aValue, rowIndex, columnIndex);
        fireTableCellUpdated(rowIndex, columnIndex);
    }

    /**
     * Zellwert lesen.
     * @param row Zeile
     * @param col Spalte
     * @return Inhalt der Zelle, leerer String falls nicht gesetzt
     */
    @Override
    public Object getValueAt(final int row, final int col) {
        final Object obj = datagrid.getValue(row, col);
        // Unset cells come back as "", so callers can call toString without getting null.
        if (obj == null)
            return "";
        return obj;
    }

    /**
     * Ganze Datagrid abfragen.
     */
    public Datagrid getDatagrid() {
        return datagrid;
    }

    /**
     * Zeile anfügen.
     */
    public void addrow(final Object[] data) {
        datagrid.addrow(data);
    }

    public void addrow(final int n, final Object[] data) {
        // Inserts at index n instead of appending.
        datagrid.addrow(n, data);
    }

    /**
     * Spaltennamen setzen.
     */
    public void setColumnnames(final String[] labels) {
        columnnames = labels;
    }

    /**
     * Spaltennamen holen.
     */
    @Override
    public String getColumnName(final int columnIndex) {
        // Until names are set, every column is unnamed. The array needs at least getColumnCount
        // entries.
        if (columnnames == null)
            return "";
        return columnnames[columnIndex];
    }

    /**
     * Anzahl der Spalten abfragen.
     */
    @Override
    public int getColumnCount() {
        if (datagrid == null)
            return 0;
        // The column count comes from the datagrid, not from the names.
        return datagrid.getColumns();
    }
}
