/*
 * Upgrades crafts to the player's fastest engine and returns state updates for what changed. A
 * given fleet upgrades each of its crafts and a single craft upgrades alone. With no craft, every
 * craft of the player is upgraded through the engine-wide craft registry.
 */
package mot.engine.command;

import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.adapter.CraftVOAdapter;
import mot.engine.adapter.FleetVOAdapter;
import mot.engine.common.EngineVoFactory;
import mot.engine.crafts.Craft;
import mot.engine.crafts.CraftBase;
import mot.engine.crafts.Crafts;
import mot.engine.crafts.Fleet;
import mot.engine.players.Player;

public class UpgradeEngineCmd extends CraftCmd
{
	public UpgradeEngineCmd(final CraftBase craft, final Player player) throws ApplicationError
	{
		super(craft, player);
	}
	
	@Override
	protected CommandResult execute() throws ApplicationError,
			ValidationError
	{
		final CraftBase craft = getCraft();
		// A null craft selects the upgrade-everything path in the else branch.
		if (craft != null)
		{
			if (!craft.isOwnedBy(player))
				throw new ValidationError(L.notOwnerOfCraft);
			
			final StateUpdateCommandResult result = new StateUpdateCommandResult();
			if (craft instanceof Fleet)
			{
				final Fleet fleet = (Fleet) craft;
				final Craft[] fleeters = fleet.getCrafts();
				
				// A fleet with no crafts, or a player with no engines, is left unchanged but its
				// state is still returned.
				if (fleeters != null && player.getEngines() != null)
				{
					for (int i = 0; i < fleeters.length; i++)
						fleeters[i].upgradeEngine(player.getEngines().getFastestEngine());
				}
				
				result.addStateUpdate(new FleetVOAdapter(fleet, player));
				result.addStateUpdate(EngineVoFactory.getMoos(fleeters, player));
			}
			else if (craft instanceof Craft)
			{
				final Craft singleCraft = (Craft) craft;
				
				if (player.getEngines() != null)
					singleCraft.upgradeEngine(player.getEngines().getFastestEngine());
				
				result.addStateUpdate(new CraftVOAdapter(singleCraft, player));
			}

			return result;
		}
		else
		{
			final Crafts crafts = MotEngine.instance.getCrafts();
			
			if (crafts != null && player.getEngines() != null)
				crafts.upgradeEngines(player, player.getEngines().getFastestEngine());
			
			// The result covers all of the player's crafts and fleets, not only those changed.
			return new StateUpdateCommandResult(EngineVoFactory.getMoos(player.getCraftAndFleetObjects(), player));
		}
	}
}
