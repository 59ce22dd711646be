package mot.client.swing.common;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

import mot.common.util.ApplicationError;
import mot.common.util.Logger;

/**
 * A panel drawn by its subclass through paintProgress.
 */
public abstract class PaintedPanel extends JPanel
{
	@Override
	protected void paintComponent(Graphics g)
	{
		// Paints the background first, so the subclass draws on top of it.
		super.paintComponent(g);
		try
		{
			paintProgress((Graphics2D)g);
		}
		catch (ApplicationError e)
		{
			// Logged, not thrown, so a failed paint leaves only the background and the rest of the
			// window still paints.
			Logger.logError("PaintedPanel.paintComponent()", e);
		}
	}

	/**
	 * Draws the content of the panel.
	 */
	protected abstract void paintProgress(Graphics2D g) throws ApplicationError;
}
