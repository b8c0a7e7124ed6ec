package uibk.mtk.lang;

import java.awt.event.MouseEvent;

/**
 * Objekt, das einen Tooltip anzeigen kann.
 */
public interface ToolTipable {

	/**
	 * Liegt die Mausposition (Pixel) im Bereich des Tooltips?
	 *
	 * @param xm x - Pixel
	 * @param ym y - Pixel
	 * @return true, wenn der Tooltip angezeigt werden soll
	 */
	public boolean tooltipcontains (int xm, int ym);

	/**
	 * Liefert den Tooltiptext.
	 *
	 * @param ev Mausereignis
	 * @return Text
	 */
	public String getToolTipText (MouseEvent ev);
}
