package uibk.mtk.swing.datatable;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JTable;

/**
 * Ein einfacher Datentabelle der eine auf Datagrid basierende Tabelle darstellt.
 */
public class DataTable extends javax.swing.JTable {

	/**
	 * Das Tablemodel
	 */
	MyAbstractTableModel tm;

	/**
	 * Init datagrid.
	 * 
	 * @param data
	 *            the data
	 */
	public DataTable (double[][] data) {
		super (new TableModelWithRowIndex (data));
		// The cast relies on the constructor above having installed a TableModelWithRowIndex as
		// dataModel.
		tm = (TableModelWithRowIndex) this.dataModel;
	}

	/**
	 * Initialisiert eine leere Tabelle.(Leeres Tabellen Model darf nicht übergeben werden)
	 * 
	 * @param row
	 *            Anzahl der Reihen
	 * @param col
	 *            Anzahl der Spalten
	 */
	public DataTable (int row, int col) {
		super (new TableModelWithRowIndex (row, col));
		tm = (TableModelWithRowIndex) this.dataModel;
	}

	/**
	 * Wrapped around DEFAULT Konstruktor.
	 */
	public DataTable () {
		// Null data leaves the model with its empty grid, because MyAbstractTableModel skips
		// setData for null.
		this ((double[][]) null);
	}

	/**
	 * Instantiates a new data table.
	 * 
	 * @param tableModel
	 *            New Model
	 */
	public DataTable (MyAbstractTableModel tableModel) {
		super (tableModel);
		tm = tableModel;
	}

	/**
	 * Scrollt zur letzten Zeile.
	 */
	public void scrollToLastLine () {
		// With no rows there is nothing to select or scroll to.
		if (this.getRowCount () >= 1) {
			this.setRowSelectionInterval (this.getRowCount () - 1, this
					.getRowCount () - 1);
			// The rectangle asks for row getRowCount(), one past the last row, so scrolling aims
			// at the bottom of the table.
			Rectangle rect = this.getCellRect (this.getRowCount (), 0, true);
			scrollRectToVisible (rect);
		}

	}

	public void cleardata () {
		tm.cleardata ();
	}

	/**
	 * Instantiates a new data table.
	 * 
	 * @param labels
	 *            the labels
	 */
	public DataTable (String[] labels) {
		this (0, labels.length);
		tm.setColumnNames (labels);
		// A structure change makes JTable rebuild its columns with the new headers.
		tm.fireTableStructureChanged ();
	}

	/**
	 * Instantiates a new data table.
	 * 
	 * @param data
	 *            the data
	 * @param labels
	 *            the labels
	 */
	public DataTable (double[][] data, String[] labels) {
		this (data);
		tm.setColumnNames (labels);
		tm.fireTableStructureChanged ();
	}

	/**
	 * Setzt die Daten.
	 * 
	 * datenform [col][row]
	 * 
	 * @param data
	 *            the data
	 */
	public void setData (double[][] data) {
		tm.setData (data);
	}

	/**
	 * Setzt die Daten.
	 * 
	 * datenform [col][row]
	 * 
	 * @param data
	 *            the data
	 * @param labels
	 *            the labels
	 */
	public void setData (double[][] data, String[] labels) {
		// Layout is [col][row], so there must be one label per outer array entry.
		if (labels.length != data.length)
			throw new IllegalArgumentException ("");
		tm.setColumnNames (labels);
		tm.setData (data);
	}

	/**
	 * Setzt neue Daten fuer die Tabelle und ueberschreibt die bereits existierenden Daten.
	 * 
	 * @param data
	 *            Vektor mit Daten (m x n)
	 * @param labels
	 *            Beschriftungsfelder
	 */
	public void setData (Vector<Double[]> data, String[] labels) {
		if (data == null || data.size () == 0)
			throw new IllegalArgumentException ("Keine Daten vorhanden");
		// The label count is checked against the first row only; other rows are not compared.
		if (labels.length != data.firstElement ().length)
			throw new IllegalArgumentException ("");
		tm.setColumnNames (labels);
		tm.setData (data);

	}

	/**
	 * Fügt eine Zeile mit Daten (double) hinzu.
	 * 
	 * @param data
	 *            the data
	 */
	public void add (double[] data) {
		Double[] dd = new Double[data.length];
		for (int i = 0; i < data.length; i++) {
			// Values are boxed because grid rows are Object[]. An empty grid takes its column
			// count from this first row. No table event is fired here.
			dd[i] = new Double (data[i]);
		}
		tm.datagrid.addrow (dd);
	}

	/**
	 * Loescht die letzte Zeile von Datagrid.
	 */
	public void removeLastRow () {
		tm.datagrid.removeLastRow ();
	}

	/**
	 * Erstellt ein leeres Datagrid in größe row x col.
	 * 
	 * Im anschluss muss neu gezeichnet werden!
	 * 
	 * @param row
	 *            the row
	 * @param col
	 *            the col
	 */
	public void create (int row, int col) {
		String[] newlables = new String[col];
		for (int i = 0; i < col; i++) {
			// Default labels are x1..xcol; for example, col 3 gives x1, x2, x3.
			newlables[i] = "x" + String.valueOf (i + 1);
		}
		tm.setColumnNames (newlables);
		tm.create (row, col);
	}

	/**
	 * Liefert die gespeicherten Daten aus dem Datagrid (ohne Header und Labels).
	 * 
	 * @return Daten der Tabelle double[n][m]
	 * 
	 * datenform [col][row]
	 */
	public double[][] getData () {
		int m = tm.getRowCount ();
		// Model column 0 holds the row index, so data columns are 1..getColumnCount()-1 and map to
		// data[0..n-1].
		int n = tm.getColumnCount () - 1;
		if (n <= 0 || m <= 0) {
			// Returns null, not an empty array, when there are no rows or no data columns.
			return null;
		}

		double[][] data = new double[n][m];
		/**
		 * datenform [col][row]
		 */
		for (int i = 0; i < m; i++) {
			for (int j = 1; j <= n; j++) {
				// Every data cell must hold a Double. A null cell gives a NullPointerException,
				// and another type gives a ClassCastException.
				data[j - 1][i] = ((Double) tm.getValueAt (i, j)).doubleValue ();
			}
		}
		return data;
	}

	/**
	 * Liefert datagrid.
	 * 
	 * @return the data vector
	 */
	public Vector getDataVector () {
		return tm.datagrid.getValue ();
	}

	/**
	 * Holt die Beschriftungen der Datagrid-Spaltenköpfen.
	 * 
	 * @return String [] Labels
	 */
	public String[] getLabel () {
		return tm.getColumnNames ();
	}

	/**
	 * Liefert die Daten für die vorgegebenen col-Indices.
	 * 
	 * @param cols
	 *            the cols
	 * 
	 * @return double[][]
	 * 
	 * datenform [col][row]
	 */
	public double[][] getDataCols (int[] cols) {
		int m = tm.getRowCount ();
		int n = cols.length;
		// cols are model column indices, so 0 selects the index column.
		double[][] data = new double[n][m];
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				data[j][i] = ((Double) tm.getValueAt (i, cols[j]))
						.doubleValue ();
			}
		}
		return data;
	}

	/**
	 * Liefert die Daten einer Spalte datagrid.
	 * 
	 * @param col
	 *            the col
	 * 
	 * @return die Daten für einen Index
	 */
	public double[] getDataCol (int col) {
		int m = tm.getRowCount ();
		int k = m;
		double[] data = new double[m];
		for (int i = 0; i < m; i++) {
			try {
				// m - k cells were skipped so far, so the values stay packed at the front.
				data[i - (m - k)] = ((Double) tm.getValueAt (i, col)).doubleValue ();
			} catch (Exception e) {
				double[] puffer = data;
				k--;
				data = new double[k];
				for (int j = 0; j < k; j++) {
					data[j] = puffer[j];
				}
			}
		}
		return data;
	}

	/**
	 * Liefern, ist der Datagrid Inhalt.
	 * 
	 * @return true, wenn Daten leer sind
	 */
	public boolean isEmpty () {
		return tm.datagrid.isEmpty ();
	}

	/**
	 * Liefert, ist der Mini-Datagrid Inhalt komplett.
	 * 
	 * @return true, wenn alle Zellen mit Inhalt gefüllt sind
	 */
	public boolean isComplete () {
		return tm.datagrid.isComplete ();
	}

	/**
	 * Setzt Spaltenbreite ausgehend von den Labels.
	 */
	public void setColumnWidthFromLabels () {
		FontMetrics metrics;
		int i;
		String str;

		/*
		 * Variable autoResize wird initializiert inherited from Class
		 * javax.swing.JTable
		 */
		/*
		 * The mode for auto resizing table columns must be one of:
		 * AUTO_RESIZE_OFF -> using the default columns width AUTO_RESIZE_ALL_COLUMNS ->
		 * resize all columns proportionally Freistehend:
		 * AUTO_RESIZE_NEXT_COLUMN, AUTO_RESIZE_LAST_COLUMN, AUTO_RESIZE_SUBSEQUENT_COLUMNS
		 */

		this.setAutoResizeMode (JTable.AUTO_RESIZE_OFF);

		// Spaltenbreite auf adequaten wert setzen
		Graphics g = this.getGraphics ();
		// getGraphics is null until the table is displayable; then widths stay unchanged, but auto
		// resize is already off.
		if (g == null || tm.getColumnName (0) == null)
			return;

		metrics = g.getFontMetrics ();
		for (i = 0; i < this.getColumnCount (); i++) {
			str = tm.getColumnName (i);
			// Width is the label's pixel width plus 20 pixels of padding.
			this.getColumn (this.getColumnName (i))
					.setPreferredWidth (metrics.stringWidth (str) + 20);
		}
	}
}
