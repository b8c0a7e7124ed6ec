/*
 * Builds DataTable from a column array, a model with row names, and a vector of rows. It checks
 * that getValueAt, getData, getDataCol and getDataCols agree with those numbers.
 */
package uibk.mtk.swing.datatable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/**
 * DataTable's data calls give the numbers the table shows.
 */
public class DataTableTest {

	static final double[][] DATA = { { 1, 2, 3 }, { 4, 5, 6 } }; // [col][row]

	@Test
	public void dataCallsWithRowIndex () {
		DataTable t = new DataTable (DATA, new String[] { "a", "b" });
		assertEquals (3, t.getRowCount ());
		// Table column 0 shows the 1-based row number as text, so row 2 reads "3". Data cells come
		// back as Double.
		assertEquals ("3", t.getValueAt (2, 0));
		assertEquals (5.0, t.getValueAt (1, 2));
		assertArrayEquals (DATA, t.getData ());
		// Table columns 2 and 1 map to data columns 1 and 0.
		assertArrayEquals (new double[][] { { 4, 5, 6 }, { 1, 2, 3 } }, t.getDataCols (new int[] { 2, 1 }));
		// Text that is not a number leaves the cell at 6.
		t.setValueAt ("abc", 2, 2);
		assertEquals (6.0, t.getValueAt (2, 2));
		t.setValueAt ("9", 1, 2);
		assertArrayEquals (new double[] { 4, 9, 6 }, t.getDataCol (2), 0);
	}

	@Test
	public void dataCallsWithRowNames () {
		DataTable t = new DataTable (new TableModelWithRowNames (3, 2, new String[] { "Name", "r1", "r2", "r3" }));
		t.setData (DATA);
		assertEquals ("Name", t.getColumnName (0));
		// The row-name column shows the array entries after its header "Name".
		assertEquals ("r3", t.getValueAt (2, 0));
		assertArrayEquals (DATA, t.getData ());
	}

	@Test
	public void dataCallsWithAnEmptyCellAndTheCallersVector () {
		DataTable t = new DataTable (4, 1);
		t.setValueAt ("1", 0, 1);
		t.setValueAt ("3", 2, 1);
		t.setValueAt ("4", 3, 1);
		// The empty row 1 is skipped, so the column yields 3 values.
		assertArrayEquals (new double[] { 1, 3, 4 }, t.getDataCol (1), 0);
		Vector<Double[]> rows = new Vector<> ();
		rows.add (new Double[] { 1.0, 2.0 });
		t.setData (rows, new String[] { "a", "b" });
		// The row added after the first setData appears once setData is called again, giving
		// columns {1,3} and {2,4}.
		rows.add (new Double[] { 3.0, 4.0 });
		t.setData (rows, new String[] { "a", "b" });
		assertArrayEquals (new double[][] { { 1, 3 }, { 2, 4 } }, t.getData ());
	}
}
