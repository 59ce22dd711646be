/*
 * Edits a stored craft design. The selected design is deep-copied by Java serialization and the
 * copy is opened in the designer. Unless the designer gives back null, the result goes to store,
 * which the new-design button shares; store sends it to the engine and selects it by name once the
 * engine answers.
 */
package mot.client.swing.window.craft.actions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import mot.client.deligates.PlayerDelegate;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.craft.CraftDesignWindow;
import mot.client.swing.window.craft.CraftDesignsWindow;
import mot.common.designs.CraftDesign;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Opens the designer on a copy of the selected design and, unless the player cancels, stores the
 * changed design in its place.
 */
public class UpdateCraftDesignButton extends MotButton
{
	private final CraftDesignsWindow window;

	private final PlayerDelegate origin;

	/**
	 * Constructor.
	 */
	public UpdateCraftDesignButton(CraftDesignsWindow window, PlayerDelegate origin)
	{
		super(L.updateCraftDesign);
		this.window = window;
		this.origin = origin;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		CraftDesign selected = window.getSelectedCraftDesign();
		if (selected == null)
		{
			throw new ValidationError(L.noCraftDesignSelected);
		}
		try
		{
			// Writing the design out and reading it back gives an independent copy, so edits in
			// the designer leave the selected design untouched until the engine stores the result.
			// A design that cannot be serialized ends here as an ApplicationError.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new ObjectOutputStream(bytes).writeObject(selected);
			CraftDesign copy = (CraftDesign)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
			store(window, new CraftDesignWindow(window, copy, window.getOwner(), origin).getCraftDesign());
		}
		catch (IOException | ClassNotFoundException e)
		{
			throw new ApplicationError("Cannot copy the craft design", e);
		}
	}

	/**
	 * Sends the design (null: none) to the engine, then shows it selected in the window.
	 */
	static void store(CraftDesignsWindow window, CraftDesign design) throws ApplicationError, ValidationError
	{
		if (design != null)
		{
			// The design is found again by name in the owner's list inside the callback, after the
			// engine's answer has refreshed it, and that entry becomes the selection.
			ProxyStore.getInstance().addCraftDesignCmd(design, result -> window.changeDesignsSelection(window.getOwner().getCraftDesigns().get(design.getName())), window);
		}
	}
}
