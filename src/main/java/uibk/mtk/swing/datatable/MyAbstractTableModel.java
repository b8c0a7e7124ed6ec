package uibk.mtk.swing.datatable;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Abstraktes Tabellen Model auf Basis eines Datagrid.
 *
 */
public abstract class MyAbstractTableModel extends AbstractTableModel {

	/** Mini-Datagrid */
	protected transient Datagrid datagrid = new Datagrid ();

	/** Spaltenköpfe */
	protected String[] columnnames;

	/** Editierbar ja/nein. */
	protected boolean editable = true;

	/**
	 * Model mit Daten, bei null leer.
	 *
	 * @param data the data
	 */
	public MyAbstractTableModel (double[][] data) {
		super ();
		// For null the empty 0x0 grid from the field initializer stays in place.
		if (data != null)
			this.setData (data);
	}

	/**
	 * Leert alle tabellenrelevanten Daten.
	 */
	public void cleardata () {
		datagrid.clear ();
	}

	/**
	 * Generiert Tabellen Model mit Abmessungen. row, col >= 0
	 *
	 * @param row the row
	 * @param col the col
	 */
	public MyAbstractTableModel (int row, int col) {
		super ();
		// row and col must be >= 0.
		datagrid = new Datagrid (row, col);
	}

	/**
	 * Neue Tabelle mit Größe n X m.
	 *
	 * @param row the row
	 * @param col the col
	 */
	public void create (int row, int col) {
		this.datagrid = new Datagrid (row, col);
		// A structure change lets attached tables rebuild their columns for the new size.
		fireTableStructureChanged ();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount () {
		return this.datagrid.getRows ();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable (int row, int col) {
		// Column 0 is never editable; every other column follows the editable flag.
		if (col == 0)
			return false;
		else
			return this.editable;
	}

	/**
	 * Setzt die Tabelle auf editierbar.
	 *
	 * @param editable the editable
	 */
	public void setEditable (boolean editable) {
		this.editable = editable;
	}

	/**
	 * Setzt anhand der Daten Array aus doubles die Daten für Model. Aufbau der Daten: data[Spalte]
	 * [Zeile]
	 *
	 * @param data the data
	 */
	public void setData (double[][] data) {
		cleardata ();
		// Input is [col][row], so n counts rows and m counts columns. For example, data[2][5]
		// gives a 5x2 grid. An empty outer array fails here on data[0].
		int n = data[0].length;
		int m = data.length;
		datagrid = new Datagrid (n, m);
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < m; j++) {
				// Transposes into the row-major grid: cell (i,j) = data[j][i].
				this.datagrid.setValue (Double.valueOf (data[j][i]), i, j);
			}
		}
		fireTableStructureChanged ();
	}

	/**
	 * Setzt neue Daten für das Model ohne Labels aber mit Vektor datas[row-index, col-index].
	 * 
	 * @param data the data
	 */
	public void setData (Vector<Double[]> data) {
		cleardata ();
		int n = data.size ();
		// The column count comes from the first row. An empty vector makes firstElement throw
		// NoSuchElementException.
		int m = data.firstElement ().length;
		datagrid = new Datagrid (n, m);
		// The grid keeps this vector itself, so later changes to it by the caller show in the
		// model.
		datagrid.setValue (data);
		fireTableStructureChanged ();
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public abstract int getColumnCount ();

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public abstract Object getValueAt (int row, int col);

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	public abstract String getColumnName (int col);

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#setValueAt(java.lang.Object, int, int)
	 */
	public abstract void setValueAt (Object value, int row, int col);

	/**
	 * set the label for the columns.
	 *
	 * @param cols the cols
	 * Die erste Spalte enthält nur die Indizes !
	 */
	public void setColumnNames (String[] cols) {
		// Stores the given array without copying.
		this.columnnames = cols;
	}

	/**
	 * Liefert die Col names.
	 *
	 * @return String[]
	 */
	public String[] getColumnNames () {
		return this.columnnames;
	}
}
