package uibk.mtk.swing.datatable;

import java.util.Vector;

/**
 * stellt einen Mini-Datagrid dar (entspricht einem 2dim Array).
 *
 */
public class Datagrid {

	/** Anzahl der Reihen. */
	private int m = 0;

	/** Anzahl der Spalten und Analyse auf Inhalt. */
	private int n = 0;

	/**
	 * Interngespeicherte Tabelle keine double a priori, deshalb Object, keine expliziten Grenzen
	 * allerdings haben alle Zeilen die gleiche Länge (Overhead :-( ).
	 */
	private Vector data = new Vector ();

	/**
	 * Creates a new Datagrid object.
	 */
	public Datagrid () {
		// Starts 0x0. With n at 0, the first addrow fixes the column count.
		this (0, 0);
	}

	/**
	 * Löscht den Datengrid.
	 */
	public void clear () {
		// A new vector, so that one handed in by setValue (Vector) stays the caller's.
		data = new Vector ();
		m = 0;
		n = 0;
	}

	/**
	 * Erzeugt leerer Datagrid mit m x n.
	 *
	 * @param row the row
	 * @param col the col
	 */
	private void create (int row, int col) {
		data.ensureCapacity (row);
		// Each row is an Object[col] filled with nulls, so all rows share length n.
		data = new Vector (row);
		/* Allokierung der Vectoren */
		for (int i = 0; i < row; i++) {
			data.add (new Object[col]);
		}
		m = row;
		n = col;
	}

	/**
	 * Creates a new Datagrid object.
	 *
	 * @param row the row
	 * @param col the col
	 */
	public Datagrid (int row, int col) {
		create (row, col);
	}

	/**
	 * Holt den Inhalt einer Datenzelle.
	 *
	 * @param row Reihe
	 * @param col Spalte
	 * @return Das Objekt in Datagrid an Stelle (i/j)
	 */
	public Object getValue (int row, int col) {
		// Only upper bounds are checked. A negative index fails inside Vector or the array instead
		// of raising IllegalArgumentException.
		if (row <= m - 1 && col <= n - 1) {
			return ((Object[]) data.elementAt (row))[col];
		} else {
			throw new IllegalArgumentException ("");
		}
	}

	/**
	 * Setzt ein Object in Datagrid an Stelle (i/j).
	 *
	 * @param value das einzufügende Objekt
	 * @param row Zeilenindex
	 * @param col the col
	 */
	public void setValue (Object value, int row, int col) {
		if (row <= m - 1 && col <= n - 1) {
			((Object[]) data.elementAt (row))[col] = value;
		} else {
			throw new IllegalArgumentException ("");
		}
	}

	/**
	 * Setzt ganzen Vector data.
	 *
	 * @param value Vector, der in data eingefügt werden soll
	 */
	public void setValue (Vector value) {
		// Stores the given vector as is and leaves m and n unchanged. Callers must size the grid
		// to match first.
		data = value;
	}

	/**
	 * Liefert data.
	 *
	 * @return Vektor mit Daten
	 */
	public Vector getValue () {
		return data;
	}

	/**
	 * addrow erzeugt eine Zeile in data Feld.
	 *
	 * @param values Werte
	 */
	public void addrow (Object[] values) {
		// The first row added to a grid with no columns fixes n; every later row must have that
		// length.
		if (n != 0 && values.length != n) {
			throw new IllegalArgumentException (
					"incompatible length");
		} else if (n == 0) {
			n = values.length;
		}
		data.add (values);
		m++;

	}

	/**
	 * addrow fügt ein Vektor values an Stelle row in data ein.
	 *
	 * @param row Position
	 * @param values the values
	 */
	public void addrow (int row, Object[] values) {
		if (n != 0 && values.length != n) {
			throw new IllegalArgumentException (
					"incompatible length");
		} else if (n == 0) {
			n = values.length;
		}
		// A position past the end appends instead of throwing.
		if (row <= data.size ())
			data.add (row, values);
		else
			data.add (values);
		m++;

	}

	/**
	 * Liefert Anzahl der Reihen in data.
	 *
	 * @return rows
	 */
	public int getRows () {
		return m;
	}

	/**
	 * Liefert Anzahl der Spalten in data.
	 *
	 * @return columns
	 */
	public int getColumns () {
		return n;
	}

	/**
	 * Liefert, ist der Mini-Datagrid Inhalt komplett.
	 *
	 * @return true, wenn alle Zellen mit Inhalt gefüllt sind
	 */
	boolean isComplete () {
		for (int i = 0; i < m; i++) {
			// Column 0 is not checked for null.
			for (int j = 1; j < n; j++) {
				if (((Object[]) data.elementAt (i))[j] == null)
					return false;
			}
		}
		return true;
	}

	/**
	 * Liefert, ist der Datagrid Inhalt schon gesetzt.
	 *
	 * @return true, wenn data noch nicht vollständig initiallisiert ist
	 */
	public boolean isEmpty () {
		// Empty when either dimension is 0, as after clear or a create with 0 rows or columns.
		if (data != null && m != 0 && n != 0)
			return false;
		return true;
	}

	/**
	 * Loescht die letzte Zeile von Datagrid.
	 */
	public void removeLastRow () {
		// lastElement throws NoSuchElementException on an empty grid before the null check is
		// reached.
		if (data.lastElement () != null) {
			data.remove (data.lastElement ());
			m--;
		} else {
			throw new IllegalArgumentException (
					"Keine Elemente vorhanden");
		}
	}
}
