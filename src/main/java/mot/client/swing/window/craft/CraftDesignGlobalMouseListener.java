package mot.client.swing.window.craft;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.main.MotAWTMouseListener;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Passes a click anywhere on the picture of the design window, its lists and labels included, to
 * the picture, which picks the category of the area clicked.
 */
public class CraftDesignGlobalMouseListener extends MouseAdapter
{
	private final CraftDesignWindow window;

	private final TechnologyTypeSelectionListener listener;

	/**
	 * Constructor.
	 */
	public CraftDesignGlobalMouseListener(CraftDesignWindow window, TechnologyTypeSelectionListener listener)
	{
		this.window = window;
		this.listener = listener;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		CraftDesignPicturePanel picture = window.getCraftDesignPanel().getPicturePanel();
		// The listener gets clicks from anywhere; only those on the picture or its children, while
		// it is shown, count.
		if (!picture.isShowing() || !SwingUtilities.isDescendingFrom(e.getComponent(), picture))
		{
			return;
		}
		try
		{
			picture.handleGlobalMouseClick(e, listener);
		}
		catch (ValidationError | ApplicationError err)
		{
			// A mouse listener cannot throw them, so errors go to the main window's report.
			MainWindow.report(err);
		}
	}

	/**
	 * Stops listening.
	 */
	public void removeListener()
	{
		MotAWTMouseListener.removeListener(this);
	}
}
