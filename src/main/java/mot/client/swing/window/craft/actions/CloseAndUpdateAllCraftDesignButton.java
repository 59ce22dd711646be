/*
 * Hides the designs window first, then walks the owner's planets. Each planet whose project is a
 * CraftDesign is checked against the owner's design of the same name. If the two differ, a
 * set-project command sends the current design and keeps the planet's repeat flag.
 */
package mot.client.swing.window.craft.actions;

import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.craft.CraftDesignsWindow;
import mot.common.designs.CraftDesign;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Closes the designs window and sets the changed designs on every planet of the player building
 * an older version of one of them.
 */
public class CloseAndUpdateAllCraftDesignButton extends MotButton
{
	private final CraftDesignsWindow window;

	/**
	 * Constructor.
	 */
	public CloseAndUpdateAllCraftDesignButton(CraftDesignsWindow window)
	{
		super(L.closeAndUpdateAll);
		this.window = window;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		window.hide();
		UserPlayerDelegate owner = window.getOwner();
		PlanetDelegate[] planets = DeligateCacheManager.getPlanets(owner);
		// A null planet array or null design map ends the loop before the first pass. The design
		// map is fetched again on every pass.
		for (int i = 0; planets != null && owner.getCraftDesigns() != null && i < planets.length; i++)
		{
			if (planets[i].getProject() instanceof CraftDesign)
			{
				CraftDesign current = owner.getCraftDesigns().get(planets[i].getProject().getName());
				// A project whose name no longer maps to a design is skipped, as is one already
				// the same as the current design, so no command is sent for it.
				if (current != null && !current.same((CraftDesign)planets[i].getProject()))
				{
					ProxyStore.getInstance().setProjectCmd(planets[i], current, planets[i].getRepeatProject(), false, null, this);
				}
			}
		}
	}
}
