package mot.engine.adapter;

import java.util.ArrayList;

import mot.common.bean.PlayerResources;
import mot.common.util.ApplicationError;
import mot.common.vo.PlayerDetailsVO;
import mot.engine.MotEngine;
import mot.engine.common.EngineVoFactory;
import mot.engine.planets.Planet;
import mot.engine.players.Player;
import mot.engine.relations.AllianceTreaty;
import mot.engine.relations.NonAgressionTreaty;
import mot.engine.relations.PeaceTreaty;
import mot.engine.relations.Relations;

/**
 * The details of a player: funds, income of its planets, home planet, character, the resources
 * of its planets, its crafts, and its wars and treaties with the other players. The engine has no
 * spies, transports, trade, research treaties, relationship values or diplomatic events yet.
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
		int income = 0;
		ArrayList<String> resources = new ArrayList<String>();
		for (int i = 0; player.getPlanets() != null && i < player.getPlanets().length; i++)
		{
			Planet p = player.getPlanets()[i];
			income += p.getMoneyOutput();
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
		for (Player other : MotEngine.instance.getPlayers().getPlayers())
		{
			if (other == player)
			{
				continue;
			}
			add(wars, any, other, relations.isAtWar(player, other));
			add(peace, any, other, relations.getTreaty(player, other, PeaceTreaty.class) != null);
			add(nonAgression, any, other, relations.getTreaty(player, other, NonAgressionTreaty.class) != null);
			add(alliances, any, other, relations.getTreaty(player, other, AllianceTreaty.class) != null);
		}
		setWars(wars.toArray(new String[wars.size()]));
		setPeace(peace.toArray(new String[peace.size()]));
		setNonAgression(nonAgression.toArray(new String[nonAgression.size()]));
		setAlliances(alliances.toArray(new String[alliances.size()]));
		setHasRelationsWith(any.toArray(new String[any.size()]));
	}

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
