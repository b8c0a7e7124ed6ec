package uibk.mtk.draw2d.base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

import uibk.mtk.lang.Drawable;
import uibk.mtk.lang.ToolTipable;

/**
 * Panel, das Drawable2D - Objekte in der Reihenfolge des Hinzufuegens zeichnet, mit einer
 * Statuszeile unter dem Zeichenbereich. Objekte und Statuszeile duerfen auch aus einem
 * anderen Thread geaendert werden.
 */
public class MathPanel2D extends JPanel {

	/**
	 * Szene des Panels
	 */
	private final Scene2D scene2d = new Scene2D();

	/**
	 * Gezeichnete Objekte
	 */
	private final List<Drawable2D> objects = new CopyOnWriteArrayList<Drawable2D>();

	/**
	 * Statuszeile
	 */
	private final JLabel status = new JLabel( " " ); //$NON-NLS-1$

	public MathPanel2D () {
		super( new BorderLayout() );
		setBackground( Color.white );
		add( status, BorderLayout.SOUTH );
		ToolTipManager.sharedInstance().registerComponent( this );
	}

	/**
	 * Fuegt ein Objekt hinzu; es wird nach den vorhandenen gezeichnet.
	 *
	 * @param d Drawable2D
	 */
	public void add (Drawable d) {
		Drawable2D d2 = (Drawable2D) d;
		d2.scene2d = scene2d;
		objects.add( d2 );
	}

	/**
	 * Entfernt ein Objekt.
	 *
	 * @param d Objekt
	 */
	public void delete (Drawable d) {
		objects.remove( d );
	}

	/**
	 * Entfernt alle Objekte, die Instanzen der Klasse c sind.
	 *
	 * @param c Klasse
	 */
	public void delete (Class c) {
		objects.removeIf( c::isInstance );
	}

	public Scene2D getScene2d () {
		return scene2d;
	}

	/**
	 * Passt die Szene an die neue Groesse an (Zeichenbereich ohne Statuszeile).
	 */
	@Override
	public void setBounds (int x, int y, int width, int height) {
		super.setBounds( x, y, width, height );
		scene2d.setPixelSize( width, height - status.getPreferredSize().height );
	}

	@Override
	protected void paintComponent (Graphics g) {
		super.paintComponent( g );
		if( getWidth() <= 0 || getHeight() <= 0 ) return;
		BufferedImage image = new BufferedImage( getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB );
		Graphics2D g2 = image.createGraphics();
		g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		for( Drawable2D d : objects ) {
			if( d.isVisible() ) d.draw( image, g2 );
		}
		g2.dispose();
		g.drawImage( image, 0, 0, null );
	}

	/**
	 * Tooltip des zuerst hinzugefuegten sichtbaren ToolTipable unter der Maus.
	 */
	@Override
	public String getToolTipText (MouseEvent ev) {
		for( Drawable2D d : objects ) {
			if( d.isVisible() && d instanceof ToolTipable && ((ToolTipable) d).tooltipcontains( ev.getX(), ev.getY() ) ) {
				return ((ToolTipable) d).getToolTipText( ev );
			}
		}
		return null;
	}

	/**
	 * Zeigt eine Meldung in der Statuszeile.
	 *
	 * @param text Meldung
	 */
	public void report (String text) {
		status.setForeground( Color.black );
		status.setText( text );
	}

	/**
	 * Zeigt eine Fehlermeldung (rot) in der Statuszeile.
	 *
	 * @param text Fehlermeldung
	 */
	public void reportError (String text) {
		status.setForeground( Color.red );
		status.setText( text );
	}

	/**
	 * Zeigt die Meldung der Ausnahme (rot) in der Statuszeile.
	 *
	 * @param e Ausnahme
	 */
	public void reportError (Exception e) {
		reportError( e.getMessage() );
	}
}
