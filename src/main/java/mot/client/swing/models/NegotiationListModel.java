package mot.client.swing.models;

import java.util.ArrayList;

import javax.swing.AbstractListModel;

import mot.client.deligates.PlayerDelegate;
import mot.common.bean.PlayerAssets;
import mot.common.lang.L;
import mot.common.technology.Technology;

/**
 * The lines of a negotiation with one race: the statements made, then the trade on the table,
 * built from the two baskets (what the player offers and what the player wants).
 */
public class NegotiationListModel extends AbstractListModel<String>
{
	private final ArrayList<String> statements = new ArrayList<String>();

	private String tradeStatement;

	private PlayerAssets offered = new PlayerAssets();

	private PlayerAssets wanted = new PlayerAssets();

	@Override
	public int getSize()
	{
		// The trade line counts only when present, and it is always last.
		return statements.size() + ((tradeStatement == null) ? 0 : 1);
	}

	@Override
	public String getElementAt(int index)
	{
		// Any index past the statements gives the trade line.
		return (index < statements.size()) ? statements.get(index) : tradeStatement;
	}

	/**
	 * Adds a statement line.
	 */
	public void setStatement(String statement)
	{
		statements.add(statement);
		// Fires over the whole range, so listeners refresh every line, not just the new one.
		fireContentsChanged(this, 0, getSize());
	}

	/**
	 * Makes the trade line again from the baskets; none when both are empty.
	 */
	public void setTradeStatement()
	{
		// Offer only gives "OFFER: names"; both give "offer; want"; neither gives null and the
		// trade line disappears.
		String offer = offered.hasAssets() ? L.OFFER + ": " + offered.getNameList() : null;
		String want = wanted.hasAssets() ? L.WANT + ": " + wanted.getNameList() : null;
		tradeStatement = (offer == null) ? want : (want == null) ? offer : offer + "; " + want;
		// The add and clear methods neither remake this line nor fire, so call this after changing
		// a basket.
		fireContentsChanged(this, 0, getSize());
	}

	/**
	 * Removes every line; the baskets are emptied too.
	 */
	public void clearStatements()
	{
		statements.clear();
		// New baskets, so references taken earlier from getOffered or getWanted no longer affect
		// the model.
		offered = new PlayerAssets();
		wanted = new PlayerAssets();
		tradeStatement = null;
		fireContentsChanged(this, 0, getSize());
	}

	/**
	 * Access method.
	 */
	public PlayerAssets getOffered()
	{
		// The live basket; changes through it show at the next setTradeStatement.
		return offered;
	}

	/**
	 * Access method.
	 */
	public PlayerAssets getWanted()
	{
		return wanted;
	}

	/**
	 * Empties what the player offers to the race.
	 */
	public void clearOffered(PlayerDelegate race)
	{
		// The trade line keeps the old offer until setTradeStatement is called.
		offered = new PlayerAssets();
	}

	/**
	 * Empties what the player wants from the race.
	 */
	public void clearWanted(PlayerDelegate race)
	{
		// The trade line keeps the old wish until setTradeStatement is called.
		wanted = new PlayerAssets();
	}

	/**
	 * Adds money to the offer.
	 */
	public void addOfferedMoney(int amount)
	{
		offered.addMoney(amount);
	}

	/**
	 * Adds money to what is wanted.
	 */
	public void addWantedMoney(int amount)
	{
		wanted.addMoney(amount);
	}

	/**
	 * Adds a technology to the offer.
	 */
	public void addOfferedTechnology(Technology technology)
	{
		offered.addTechnology(technology);
	}

	/**
	 * Adds a technology to what is wanted.
	 */
	public void addWantedTechnology(Technology technology)
	{
		wanted.addTechnology(technology);
	}

	/**
	 * Adds a planet (by name) to the offer.
	 */
	public void addOfferedPlanet(String planet)
	{
		offered.addPlanet(planet);
	}

	/**
	 * Adds a planet (by name) to what is wanted.
	 */
	public void addWantedPlanet(String planet)
	{
		wanted.addPlanet(planet);
	}

	/**
	 * Adds a craft (by name) to the offer.
	 */
	public void addOfferedCraft(String craft)
	{
		offered.addCraft(craft);
	}

	/**
	 * Adds a craft (by name) to what is wanted.
	 */
	public void addWantedCraft(String craft)
	{
		wanted.addCraft(craft);
	}

	/**
	 * True when either basket holds anything.
	 */
	public boolean hasOfferedOrWanted()
	{
		// Checks the baskets themselves, not the trade line, which may be out of date.
		return offered.hasAssets() || wanted.hasAssets();
	}
}
