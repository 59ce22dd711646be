/*
 * Creates a craft design. It asks for a name and rejects one the owner already uses, then opens
 * the designer on a new design built on the first hull of the owner's "craft" group. The result
 * goes to the store step it shares with the update button.
 */
package mot.client.swing.window.craft.actions;

import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotInputDialog;
import mot.client.swing.window.craft.CraftDesignWindow;
import mot.client.swing.window.craft.CraftDesignsWindow;
import mot.common.designs.CraftDesign;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Asks the name of a new design, opens the designer on it, starting from the player's first
 * craft hull, and stores it unless the player cancels.
 */
public class NewCraftDesignButton extends MotButton
{
	private final CraftDesignsWindow window;

	private final PlayerDelegate origin;

	/**
	 * Constructor.
	 */
	public NewCraftDesignButton(CraftDesignsWindow window, PlayerDelegate origin)
	{
		super(L.newCraftDesign);
		this.window = window;
		this.origin = origin;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		String name = MotInputDialog.showInPopup(window, L.newCraftDesign, L.craftDesignName);
		// A null name from the dialog, or one of only spaces, ends the action silently; from here
		// on the name is used trimmed, both for the duplicate check and for the design.
		if (name == null || name.trim().isEmpty())
		{
			return;
		}
		UserPlayerDelegate owner = window.getOwner();
		if (owner.getCraftDesigns() != null && owner.getCraftDesigns().get(name.trim()) != null)
		{
			throw new ValidationError(L.designNameTaken);
		}
		// With no hull list at all, the player is told there is no craft hull.
		Technology[] hulls = owner.getHulls() == null ? null : owner.getHulls().getAllWithGroup("craft");
		if (hulls == null)
		{
			throw new ValidationError(L.noCraftHull);
		}
		// When the designer gives back null, store sends nothing.
		UpdateCraftDesignButton.store(window, new CraftDesignWindow(window, new CraftDesign(name.trim(), hulls[0]), owner, origin).getCraftDesign());
	}
}
