package mot.engine.command;

import mot.common.bean.PlayerAssets;
import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.common.EngineVoFactory;
import mot.engine.crafts.Craft;
import mot.engine.planets.Planet;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;
import mot.engine.relations.Relations;

/**
 * The player trades assets with the other player: a swap, a gift or a demand. A computer player
 * answers by the rule of Relations.acceptsAssets; a gift to a user player is given, and a swap or
 * demand to a user player is refused (it cannot be asked in this game). Assets are worth: money
 * its amount, a technology its research cost, a planet 100 plus ten for each of its population, a
 * craft its build cost. The result is the player's whole game state, as a trade may change its
 * funds, technologies, planets, crafts and fleets.
 */
public class AssetsCmd extends DiplomacyCmd
{
	private static final int PLANET_WORTH = 100, PLANET_WORTH_PER_POPULATION = 10;

	private final PlayerAssets offered;

	private final PlayerAssets wanted;

	/**
	 * Constructor: what the player gives and what it asks for, either null.
	 */
	public AssetsCmd(Player owner, Player other, PlayerAssets offered, PlayerAssets wanted)
	{
		super(owner, other);
		this.offered = offered;
		this.wanted = wanted;
	}

	@Override
	protected CommandResult execute() throws ApplicationError, ValidationError
	{
		// This is checked before any asset is looked at, so a swap or demand to a user player
		// changes nothing.
		if (other instanceof UserPlayer && wanted != null)
		{
			throw new ValidationError(L.userPlayerTrade);
		}
		Relations relations = MotEngine.instance.getRelations();
		// Both sides are first checked and valued without moving anything. An asset that is not
		// held throws before any transfer.
		int give = move(player, other, offered, false);
		int take = move(other, player, wanted, false);
		// A gift, with nothing wanted, is accepted without asking the receiver.
		boolean yes = wanted == null || relations.acceptsAssets(other, player, give, take);
		if (yes)
		{
			// Assets move only on acceptance, the player's side first.
			move(player, other, offered, true);
			move(other, player, wanted, true);
		}
		// The trade is recorded with the relations even when it is declined.
		relations.assetsTraded(player, other, give, take);
		// A gift names what is offered, a demand names what is wanted, and a swap names both.
		String text = (offered == null) ? wanted.getNameList()
				: (wanted == null) ? offered.getNameList() : offered.getNameList() + L.TRADE_IN_EXCHANGE_FOR + wanted.getNameList();
		relations.addDiplomaticEvent(other, player, (yes ? L.tradeAccepted : L.tradeDeclined) + text, false);
		relations.addDiplomaticEvent(player, other, (yes ? L.tradeAccepted : L.tradeDeclined) + text, false);
		return new StateUpdateCommandResult(EngineVoFactory.getGameState(player));
	}

	/**
	 * Checks that the giver holds the assets and returns their worth; with transfer, gives them
	 * to the receiver (a technology is shared, the giver keeps it).
	 */
	private int move(Player from, Player to, PlayerAssets assets, boolean transfer) throws ApplicationError, ValidationError
	{
		if (assets == null)
		{
			return 0;
		}
		// Negative money is rejected, and so is more money than the giver's funds.
		if (assets.getMoney() < 0 || assets.getMoney() > from.getFunds())
		{
			throw new ValidationError(L.assetsNotHeld);
		}
		int worth = assets.getMoney();
		if (transfer)
		{
			from.addFunds(-assets.getMoney());
			to.addFunds(assets.getMoney());
		}
		for (int i = 0; i < assets.getTechnologList().getQuantity(); i++)
		{
			Technology t = from.getTechnologies().getTechnology(assets.getTechnologList().getTechnologyAtIndex(i).getName());
			if (t == null)
			{
				throw new ValidationError(L.assetsNotHeld);
			}
			worth += t.getCostToResearch();
			if (transfer)
			{
				// The technology is added to the receiver but not taken from the giver.
				to.addTechnology(t);
			}
		}
		for (String name : assets.getPlanets())
		{
			Planet p = MotEngine.instance.getStellarObjects().getPlanet(name);
			if (p == null || p.getOwner() != from)
			{
				throw new ValidationError(L.assetsNotHeld);
			}
			// Population is cut to a whole number. For example, 4.7 gives 100 + 4 x 10 = 140.
			worth += PLANET_WORTH + (int)p.getPopulation() * PLANET_WORTH_PER_POPULATION;
			if (transfer)
			{
				// The project and its repeat are cleared, so the receiver does not inherit the
				// giver's build orders.
				p.setProject(null);
				p.setRepeatProject(0);
				p.setOwner(to);
			}
		}
		for (String name : assets.getCrafts())
		{
			Craft c = MotEngine.instance.getCrafts().getCraft(name);
			if (c == null || c.getOwner() != from)
			{
				throw new ValidationError(L.assetsNotHeld);
			}
			worth += c.getDesign().getCostToBuild(null);
			if (transfer)
			{
				// The craft leaves its fleet and drops its order and task before changing owner,
				// so it keeps nothing of the giver's command.
				if (c.getFleet() != null)
				{
					c.getFleet().remove(c);
				}
				c.clearOrder();
				c.setTask(null);
				from.removeCraft(c);
				c.setOwner(to);
				to.addCraft(c);
			}
		}
		return worth;
	}
}
