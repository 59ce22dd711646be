package mot.client.swing.window.solarsystem;

import javax.swing.JComponent;

import mot.client.swing.buttons.MotLabelButton;
import mot.client.swing.lists.FakeList;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;

/**
 * The list of projects a planet may build, one clickable entry each; the last one clicked is
 * highlighted.
 */
public class ProjectList extends FakeList
{
	/**
	 * Shows the entries with the given one highlighted (or null); a click on an entry highlights
	 * it besides running its action.
	 */
	@Override
	public void setContent(Object[] items, Object selected) throws ApplicationError
	{
		// Every item must be a MotLabelButton, or the cast throws. A null array adds no listeners
		// and is passed on to the superclass as it is.
		for (int i = 0; (items != null) && (i < items.length); i++)
		{
			// Copied to a final local because the lambda cannot capture the loop index.
			final Object item = items[i];
			((MotLabelButton)item).addActionListener(e -> select(item));
		}
		super.setContent(items, selected);
	}

	/**
	 * Shows no entries.
	 */
	public void emptyContent() throws ApplicationError
	{
		clearContent();
	}

	private void select(Object item)
	{
		try
		{
			setSelection(item);
		}
		catch (ApplicationError e)
		{
			Logger.logError("ProjectList.select()", e);
		}
	}

	@Override
	protected JComponent createEntry(Object item, boolean selected)
	{
		MotLabelButton button = (MotLabelButton)item;
		// Opacity and color are reset on each call because the same button object serves as the
		// entry every time the list is redrawn.
		button.setOpaque(false);
		button.setForeground(null);
		if (selected)
		{
			highlight(button);
		}
		return button;
	}
}
