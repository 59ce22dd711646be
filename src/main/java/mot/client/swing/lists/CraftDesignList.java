package mot.client.swing.lists;

import javax.swing.JComponent;

import mot.client.swing.buttons.MotLabelButton;
import mot.client.swing.window.solarsystem.actions.ProjectChangeListener;
import mot.common.designs.CraftDesign;
import mot.common.designs.CraftDesigns;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * The names of craft designs; clicking one tells the listener it is chosen.
 */
public class CraftDesignList extends FakeList
{
	private final ProjectChangeListener listener;

	/**
	 * Constructor.
	 */
	public CraftDesignList(CraftDesign[] designs, CraftDesign selected, ProjectChangeListener listener) throws ApplicationError
	{
		this.listener = listener;
		setContent(designs, selected);
	}

	/**
	 * Shows the designs (null for none) with the given one selected.
	 */
	public void update(CraftDesigns designs, CraftDesign selected) throws ApplicationError
	{
		// Null designs empty the list.
		setContent((designs == null) ? null : designs.getCraftDesigns(), selected);
	}

	@Override
	protected JComponent createEntry(Object item, boolean selected)
	{
		final CraftDesign design = (CraftDesign)item;
		MotLabelButton button = new MotLabelButton(design.getName())
		{
			@Override
			protected void doAction() throws ApplicationError, ValidationError
			{
				// Passes the design this button shows, not the current selection.
				listener.changeDesignsSelection(design);
			}
		};
		// Designs are matched by name: a fresh set of designs from the server holds new objects.
		if (selected || ((getSelection() != null) && design.getName().equals(((CraftDesign)getSelection()).getName())))
		{
			highlight(button);
		}
		return button;
	}
}
