/*
 * Fills a player details value object from the engine's player, spies and relations in one
 * constructor pass. It takes the spy counts first. Then it adds up planet income and collects
 * distinct resource names. A loop over the other players sorts their names into war and treaty
 * lists through the add helper, which also keeps one combined list of everyone the player has any
 * relation with. Net income is first set from planet output alone. The last statement then adds
 * trade income and subtracts the total maintenance cost from a PlayerTotalsAdapter, so it must
 * stay after the planet loop.
 */
package mot.engine.adapter;

import java.util.ArrayList;

import mot.common.bean.PlayerResources;
import mot.common.util.ApplicationError;
import mot.common.util.BasicNameValueList;
import mot.common.util.NameValuePairList;
import mot.common.vo.PlayerDetailsVO;
import mot.engine.MotEngine;
import mot.engine.common.EngineVoFactory;
import mot.engine.planets.Planet;
import mot.engine.players.Player;
import mot.engine.relations.AllianceTreaty;
import mot.engine.relations.NonAgressionTreaty;
import mot.engine.relations.PeaceTreaty;
import mot.engine.relations.Relations;
import mot.engine.relations.ResearchTreaty;
import mot.engine.relations.TradeTreaty;
import mot.engine.spies.Spies;

/**
 * The details of a player: funds, net income (of its planets and trade, less maintenance), home
 * planet, character, the resources of its planets, its crafts, its wars and treaties with the
 * other players (with the income of each trade treaty), its relationship values, what passed
 * between it and the others this turn, its spies and its free transports.
 */
public class PlayerDetailsAdapter extends PlayerDetailsVO
{
	/**
	 * Constructor.
	 */
	public PlayerDetailsAdapter(Player player) throws ApplicationError
	{
		setName(player.getName());
		setFunds(player.getFunds());
		setHomePlanet(EngineVoFactory.getHomePlanet(player));
		setPlayerCharacter(player.getPlayerCharacter());
		setQtyCrafts((player.getCrafts() == null) ? 0 : player.getCrafts().length);
		setQtyFreeTransport(player.getTransportManagerNotNull().getQtyFreeTransports());
		Spies spies = MotEngine.instance.getSpiesNotNull();
		setQtySpies(spies.getQtySpies(player));
		setQtySpiesDefending(spies.getQtySpiesDefending(player));
		setSpyRecruitCost(spies.getSpyRecruitCost(player));
		setQtySpiesEspionage(new BasicNameValueList());
		setQtySpiesSabotage(new BasicNameValueList());
		// This loop does not skip the player itself, so the espionage and sabotage lists hold an
		// entry for every player, the player's own name included.
		for (Player other : MotEngine.instance.getPlayers().getPlayers())
		{
			getQtySpiesEspionage().add(other.getName(), spies.getQtySpiesEspionage(player, other));
			getQtySpiesSabotage().add(other.getName(), spies.getQtySpiesSabotage(player, other));
		}
		int income = 0;
		ArrayList<String> resources = new ArrayList<String>();
		for (int i = 0; player.getPlanets() != null && i < player.getPlanets().length; i++)
		{
			Planet p = player.getPlanets()[i];
			income += p.getMoneyOutput();
			// Each resource name is kept once: two planets with the same resource add a single
			// name.
			if (p.getResource() != null && !resources.contains(p.getResource().getName()))
			{
				resources.add(p.getResource().getName());
			}
		}
		setNetIncome(income);
		setPlayerResources(new PlayerResources(resources.toArray(new String[resources.size()])));
		Relations relations = MotEngine.instance.getRelations();
		ArrayList<String> wars = new ArrayList<String>();
		ArrayList<String> peace = new ArrayList<String>();
		ArrayList<String> nonAgression = new ArrayList<String>();
		ArrayList<String> alliances = new ArrayList<String>();
		ArrayList<String> any = new ArrayList<String>();
		ArrayList<String> research = new ArrayList<String>();
		BasicNameValueList traders = new BasicNameValueList();
		NameValuePairList values = new NameValuePairList();
		for (Player other : MotEngine.instance.getPlayers().getPlayers())
		{
			// Skipping the player itself keeps its own name out of every relation list and out of
			// the relationship values.
			if (other == player)
			{
				continue;
			}
			add(wars, any, other, relations.isAtWar(player, other));
			add(peace, any, other, relations.getTreaty(player, other, PeaceTreaty.class) != null);
			add(nonAgression, any, other, relations.getTreaty(player, other, NonAgressionTreaty.class) != null);
			add(alliances, any, other, relations.getTreaty(player, other, AllianceTreaty.class) != null);
			add(research, any, other, relations.getTreaty(player, other, ResearchTreaty.class) != null);
			if (relations.getTreaty(player, other, TradeTreaty.class) != null)
			{
				traders.add(other.getName(), relations.getTradeIncome(player, other));
				// Trade partners go into traders together with their income, so a throwaway list
				// is passed here only to get the name recorded in any.
				add(new ArrayList<String>(), any, other, true);
			}
			values.add(other.getName(), relations.getRelationshipValue(player, other));
		}
		setWars(wars.toArray(new String[wars.size()]));
		setPeace(peace.toArray(new String[peace.size()]));
		setNonAgression(nonAgression.toArray(new String[nonAgression.size()]));
		setAlliances(alliances.toArray(new String[alliances.size()]));
		setHasRelationsWith(any.toArray(new String[any.size()]));
		setResearch(research.toArray(new String[research.size()]));
		setTraders(traders);
		setRelationshipValues(values);
		setDiplomaticEvents(relations.getDiplomaticEvents(player));
		// For example, planets earning 10 and 15 give 25; with trade income 8 and total
		// maintenance 5, net income becomes 25 + 8 - 5 = 28.
		setNetIncome(getNetIncome() + relations.getTradeIncome(player) - new PlayerTotalsAdapter(player).getTotalMaintenanceCost());
	}

	/**
	 * When holds is true, the name goes into the list and into any, but into any only if it is not
	 * already there. A player with both peace and an alliance therefore appears once in any.
	 */
	private static void add(ArrayList<String> list, ArrayList<String> any, Player other, boolean holds)
	{
		if (holds)
		{
			list.add(other.getName());
			if (!any.contains(other.getName()))
			{
				any.add(other.getName());
			}
		}
	}
}
