/*
 * Lists found points as rows of a two-column table and highlights the matching drawing object on
 * main.f2D when a row is clicked. Row k of the model belongs to entry k of points, which holds
 * either a MathPoint2D or, when an interval was given, a square copy of the point wrapped with
 * that interval. add inserts into both at the same index, and printData reads them back by the
 * selected row to report the entry and recolor it.
 */
package uibk.applets.funktion2d;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import uibk.mtk.draw2d.objects.MathPoint2D;
import uibk.mtk.draw2d.objects.MathSquare2D;
import uibk.mtk.lang.Drawable;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.Interval;

/**
 * Tabelle der gefundenen Punkte.
 */
public class ReportingTable extends JTable {

    private final AppletFunktion2d main;

    TableModel                     tm;

    static String[]                labels     = {
                                                  Messages.getString("uibk.applets.funktion2d.messages", "ReportingTable.1"), Messages.getString("uibk.applets.funktion2d.messages", "ReportingTable.2") }; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Kept parallel to the table rows, so any insert or removal here must be matched in tm.
     */
    private Vector                 points     = new Vector();

    /**
     * Klasse f&uuml;r Intervall und Punkte.
     */
    private class DataSingularitaet {

        /**
         * Square drawn in place of the point; this is the object printData recolors and re-adds to
         * f2D.
         */
        public MathSquare2D s;

        public Interval     i;

        DataSingularitaet(final MathSquare2D s, final Interval i) {
            this.s = s;
            this.i = i;
        }
    }

    public ReportingTable(final AppletFunktion2d main) {
        // The model starts with no rows and one column per label; the cast below relies on this
        // TableModel being the data model.
        super(new TableModel(0, labels.length));
        tm = (TableModel)dataModel;
        this.main = main;
        setDefaultRenderer(Object.class, new DateRenderer());
        tm.setColumnnames(labels);
        tm.fireTableStructureChanged();
        // Widths are set again in add after each fireTableStructureChanged, because JTable
        // rebuilds its columns on a structure change.
        getColumn(getColumnName(0)).setMinWidth(30);
        getColumn(getColumnName(1)).setPreferredWidth(1000);
        // Any click re-reports the currently selected row, not only a click that changes the
        // selection.
        addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(@SuppressWarnings("unused") final MouseEvent e) {
                printData();
            }
        });
    }

    /**
     * L&ouml;scht die Tabelle.
     */
    public void cleardata() {
        tm.cleardata();
        // Model and list are cleared together so rows and points stay aligned.
        points.removeAllElements();
        tm.fireTableStructureChanged();
    }

    /**
     * F&uuml;gt einen Punkt und dazugeh&ouml;rige Informationen zur Datentabelle hinzu.
     * @param data Daten, die zum Punkt geh&ouml;ren.
     * @param p Der Punkt.
     * @param i Ein Intervall. Nur bei Singularit&auml;ten gefordert.
     */
    public void add(final Object[] data, final MathPoint2D p, final Interval i) {
        // Finds the first stored entry whose title is the same object as p's title and inserts
        // right after it; with no match the loop ends at points.size() and the row is appended.
        // Example: with entries A, B, C and p titled as B, j stops at 1, becomes 2, and the row
        // lands between B and C.
        int j = 0;
        for (j = 0; j < points.size(); j++) {
            if (points.get(j) instanceof MathPoint2D && p.getTitel() == ((MathPoint2D)points.get(j)).getTitel()) {
                j++;
                break;
            } else if (points.get(j) instanceof DataSingularitaet && p.getTitel() == ((DataSingularitaet)points.get(j)).s.getTitel()) {
                j++;
                break;
            }
        }
        // The same index j goes to the model and to points.
        tm.addrow(j, data);
        tm.fireTableStructureChanged();
        getColumn(getColumnName(0)).setMinWidth(30);
        getColumn(getColumnName(1)).setPreferredWidth(1000);
        // A point without an interval is stored as is; with one, a square at the point's position
        // is stored together with the interval.
        if (i == null) {
            points.add(j, p);
        } else {
            points.add(j, new DataSingularitaet(getSquareOfPoint(p), i));
        }
    }

    /**
     * Erzeugt ein Quadrat mit Farbe und Radius des Punktes an dessen Position.
     */
    private MathSquare2D getSquareOfPoint(final MathPoint2D p) {
        final MathSquare2D s = new MathSquare2D(p.getX(), p.getY());
        s.setColor(p.getColor());
        s.setSize(p.getRadius());
        return s;
    }

    /**
     * Gibt Informationen &uuml;ber den angeklickten Punkt aus und hebt ihn hervor.
     */
    public void printData() {
        // The selected row index is used directly as the index into points.
        final int row = getSelectedRow();
        // keine Zeile ausgew&auml;hlt
        if (row < 0) {
            return;
        }
        final String bez = tm.getValueAt(row, 0).toString();
        final String typ = tm.getValueAt(row, 1).toString();
        Drawable selected = null;

        // Singularit&auml;t
        if (points.get(row) instanceof DataSingularitaet) {
            final Interval i = ((DataSingularitaet)points.get(row)).i;
            selected = ((DataSingularitaet)points.get(row)).s;
            main.f2D.report(bez + ": " + typ + " im Intervall: [" + i.a + " , " + i.b + "]");
        }
        // M oder W
        else {
            if (points.get(row) instanceof MathPoint2D) {
                selected = (MathPoint2D)points.get(row);
                final double x = ((MathPoint2D)selected).getX();
                final double y = ((MathPoint2D)selected).getY();
                main.f2D.report(bez + "(" + typ + "): (x , f(x)) = (" + x + " , " + y + ")");
            }
        }

        // Punkte zur&uuml;cksetzen
        for (int i = 0; i < getRowCount(); i++) {
            if (points.get(i) instanceof MathPoint2D) {
                ((MathPoint2D)points.get(i)).setColor(Color.blue);
            }
            if (points.get(i) instanceof DataSingularitaet) {
                ((DataSingularitaet)points.get(i)).s.setColor(Color.blue);
            }
        }
        // den aktuellen Punkt gr&uuml;n darstellen
        main.f2D.delete(selected);
        selected.setColor(Color.green);
        main.f2D.add(selected);
        main.f2D.repaint();
    }

    /**
     * DefaultTableCellRenderer.
     */
    static class DateRenderer extends DefaultTableCellRenderer {

        /**
         * Standardkonstruktor.
         */
        public DateRenderer() {
            super();
        }

        @Override
        public void setValue(final Object value) {
            super.setValue(value);
            // A color is chosen only when the cell background is white; there, red is used when
            // the first byte of the cell text equals one of two fixed values, and black otherwise.
            final Color b = getBackground();
            if (b.equals(Color.white)) {
                if (value.toString().getBytes()[0] == 102 || value.toString().getBytes()[0] == 73) {
                    setForeground(Color.RED);
                } else {
                    setForeground(Color.BLACK);
                }
            }
        }
    }
}
