/*
 * Sells each listed salvage item in order: it is looked up by name in the player's salvage,
 * removed, and its build cost is added both to the player's funds and to a running income. The
 * result carries the player's updated details and totals, with the income as its value.
 */
package mot.engine.command;

import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.adapter.PlayerDetailsAdapter;
import mot.engine.adapter.PlayerTotalsAdapter;
import mot.engine.players.Player;

/**
 * The player sells salvage, each unit for its technology's build cost; the result's value is the
 * Integer income.
 */
public class SellSalvageCmd extends Command
{
	private final TechnologyList items;

	/**
	 * Constructor.
	 */
	public SellSalvageCmd(Player owner, TechnologyList items)
	{
		super(owner);
		this.items = items;
	}

	@Override
	protected CommandResult execute() throws ApplicationError, ValidationError
	{
		int income = 0;
		for (int i = 0; i < items.getQuantity(); i++)
		{
			// The lookup is by name, so the player's own held instance is the one removed and
			// priced.
			Technology t = player.getSalvage().getTechnology(items.getTechnologyAtIndex(i).getName());
			if (t == null)
			{
				// An item not held stops the sale here, but the items before it stay sold and
				// paid.
				throw new ValidationError(L.salvageNotHeld);
			}
			player.getSalvage().remove(t);
			player.addFunds(t.getCostToBuild());
			// For example, items with build costs 30 and 50 give an income of 80.
			income += t.getCostToBuild();
		}
		StateUpdateCommandResult result = new StateUpdateCommandResult(new PlayerDetailsAdapter(player), new PlayerTotalsAdapter(player));
		result.setValue(income);
		return result;
	}
}
