package mot.client.swing.window.galaxy;

import java.awt.GridLayout;

import javax.swing.JPanel;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.SolarSystemDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.deligates.mot.MotTransportDelegate;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotAction;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotInputDialog;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.crafts.CraftBase;

/**
 * The action buttons for the selected craft, fleet or transport. The player's own craft and
 * fleets can attack, bombard or invade a planet of the orbit, colonise one and upgrade their
 * engines; a transport can invade or deploy where its rules allow, be deleted, and be loaded
 * with colonists or troops at its owner's planet.
 */
public class GalaxyWindowContextButtonPanel extends JPanel
{
	private final GalaxyWindowListener listener;

	/**
	 * Constructor.
	 */
	public GalaxyWindowContextButtonPanel(GalaxyWindowListener listener)
	{
		super(new GridLayout(0, 1, 2, 2));
		this.listener = listener;
	}

	/**
	 * Shows the buttons for the object.
	 */
	public void setContent(final MoveableOwnedObjectDelegate moo) throws ApplicationError
	{
		// The previous selection's buttons go first.
		removeAll();
		if (moo instanceof MotTransportDelegate)
		{
			final MotTransportDelegate t = (MotTransportDelegate)moo;
			// Another player's transport shows every button, all disabled.
			boolean own = t.isOwnedBy(listener.getOwner());
			add(new ActionButton(L.invadeButton, own && t.galaxyMenuCanInvadeActive(), () -> transportOrder(t, false)));
			// Deploy sends the same non-delete order as invade; the two buttons differ only in
			// when they are enabled.
			add(new ActionButton(L.deployButton, own && t.galaxyMenuCanDeployActive(), () -> transportOrder(t, false)));
			add(new ActionButton(L.deleteButton, own && t.galaxyMenuCanDeleteActive(), () -> transportOrder(t, true)));
			add(new ActionButton(L.loadColonistsButton, own && t.isOrbitingOwnersPlanet(), () -> load(t, false)));
			add(new ActionButton(L.loadTroopsButton, own && t.isOrbitingOwnersPlanet(), () -> load(t, true)));
		}
		else
		{
			// Details are offered for any craft or fleet, other players' included.
			add(new ActionButton(L.DETAILS, true, () -> listener.openCraftDetailsWindow(null, moo, true)));
			if (moo.isOwnedBy(listener.getOwner()))
			{
				// Attack includes mining colonies and needs a defended planet; bombard includes
				// them without defences; invade leaves mining colonies out and acts on the
				// selected object rather than a craft base.
				add(new ActionButton(L.attackButton, true, () -> attack(listener.getSelectedCraftBaseInOrbit(), CraftBase.ATTACK, true, true)));
				add(new ActionButton(L.bombardButton, true, () -> attack(listener.getSelectedCraftBaseInOrbit(), CraftBase.BOMBARD, true, false)));
				add(new ActionButton(L.invadeButton, true, () -> attack(listener.getSelectedMooInOrbit(), CraftBase.INVADE, false, false)));
				// Enabled only for a single craft.
				add(new ActionButton(L.coloniseButton, moo instanceof CraftDelegate, this::colonise));
				add(new ActionButton(L.upgradeButton, true, () -> ProxyStore.getInstance().upgradeEngineCmd(moo, null, this)));
			}
		}
		// Needed after removeAll and add, or the old layout stays on screen.
		revalidate();
		repaint();
	}

	/**
	 * Orders the craft or fleet to fight a planet of its orbit, chosen by the player when there
	 * are several.
	 */
	private void attack(MoveableOwnedObjectDelegate moo, String order, boolean includeMiningColonies, boolean requireDefences)
			throws ApplicationError, ValidationError
	{
		PlanetDelegate planet = listener.getColonyToAttack(moo.getOrbit(), includeMiningColonies, requireDefences);
		// Without a fitting planet, no command is sent and the player gets the message.
		if (planet == null)
		{
			throw new ValidationError(L.noPlanetToAttack);
		}
		ProxyStore.getInstance().craftAttackCmd(moo, planet, order, listener.new MoveCompletionCallback(moo, null, planet), this);
	}

	/**
	 * Lets the player choose a planet of the craft's solar system to settle.
	 */
	private void colonise() throws ApplicationError, ValidationError
	{
		CraftDelegate craft = listener.getSelectedCraftInOrbit();
		StellarObjectDelegate so = DeligateCacheManager.getStellarObject(craft.getOrbit().getStellarObject());
		// Only a solar system has planets to settle; other stellar objects fail with a message.
		if (!(so instanceof SolarSystemDelegate))
		{
			throw new ValidationError(L.eA);
		}
		listener.openSelectPlanetForColonisation((SolarSystemDelegate)so, craft, true);
	}

	/**
	 * Delivers the transport's load where it is, or drops it.
	 */
	private void transportOrder(MotTransportDelegate transport, boolean delete) throws ApplicationError, ValidationError
	{
		ProxyStore.getInstance().transportOrderCmd(transport, delete, result -> {
			// After the order, the craft list is checked again and the selection cleared.
			GalaxyWindowListener.validateGalaxyCraftList();
			listener.clearSelection();
		}, this);
	}

	/**
	 * Loads colonists or troops, as many as the player asks, from the planet the transport orbits.
	 */
	private void load(MotTransportDelegate transport, boolean invade) throws ApplicationError, ValidationError
	{
		int amount;
		try
		{
			// Text that is not a whole number, after trimming, becomes a validation error.
			amount = Integer.parseInt(MotInputDialog.showInPopup(null, invade ? L.loadTroopsButton : L.loadColonistsButton, L.loadAmount).trim());
		}
		catch (NumberFormatException e)
		{
			throw new ValidationError(L.loadAmount);
		}
		// The transport is selected again once loaded, so its panel is refreshed.
		ProxyStore.getInstance().transportLoadCmd(transport.getOrbitPlanet(), null, amount, invade, result -> listener.setSelection(transport), this);
	}

	/**
	 * A button that carries out its action.
	 */
	private static class ActionButton extends MotButton
	{
		private final MotAction action;

		ActionButton(String text, boolean enabled, MotAction action)
		{
			super(text);
			this.action = action;
			// Actions that are not allowed stay visible but disabled.
			setEnabled(enabled);
		}

		@Override
		protected void doAction() throws ApplicationError, ValidationError
		{
			action.execute();
		}
	}
}
