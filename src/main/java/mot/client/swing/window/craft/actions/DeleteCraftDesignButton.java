/*
 * Deletes the design selected in the designs window after a confirmation popup, through a proxy
 * command, and once the engine answers selects the first remaining design, or none.
 */
package mot.client.swing.window.craft.actions;

import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotConfirmationDialog;
import mot.client.swing.window.craft.CraftDesignsWindow;
import mot.common.designs.CraftDesign;
import mot.common.designs.CraftDesigns;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Deletes the selected design once the player confirms; the first design left (if any) is then
 * selected.
 */
public class DeleteCraftDesignButton extends MotButton
{
	private final CraftDesignsWindow window;

	/**
	 * Constructor.
	 */
	public DeleteCraftDesignButton(CraftDesignsWindow window)
	{
		super(L.deleteCraftDesign);
		this.window = window;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		CraftDesign selected = window.getSelectedCraftDesign();
		// With nothing selected the player gets a validation message and no popup opens.
		if (selected == null)
		{
			throw new ValidationError(L.noCraftDesignSelected);
		}
		if (MotConfirmationDialog.showInPopup(window, L.confirmDeleteCraftDesign + selected.getName() + "?", L.deleteCraftDesign))
		{
			// The selection changes only in the callback, so the owner's list read there is the
			// one after the deletion; with no designs left, null clears the selection.
			ProxyStore.getInstance().deleteCraftDesignCmd(selected, result -> {
				CraftDesigns left = window.getOwner().getCraftDesigns();
				window.changeDesignsSelection(left != null && left.getQuantity() > 0 ? left.getCraftDesigns()[0] : null);
			}, this);
		}
	}
}
