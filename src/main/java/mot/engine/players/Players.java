package mot.engine.players;

import java.util.ArrayList;

import mot.common.bean.PlayerColor;
import mot.common.bean.PlayerColourList;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.engine.MotEngine;
import mot.engine.event.NewTurnEF;

/**
 * The players of a game, in the order they joined, and the colours they took.
 */
public class Players extends XMLBean
{
	private ArrayList<Player> players = new ArrayList<Player>();

	private PlayerColourList colours = new PlayerColourList();

	/**
	 * Adds the player.
	 */
	public void add(Player player)
	{
		// There is no duplicate check; getPlayer returns the first player with the name.
		players.add(player);
	}

	/**
	 * A colour no player has, taken for a new player.
	 */
	public PlayerColor getNextColour() throws ApplicationError
	{
		return PlayerColor.getAvailableColor(colours);
	}

	/**
	 * The players, without the monsters.
	 */
	public Player[] getPlayers()
	{
		// The monster player is started separately in startTurn. Adding it here would start its
		// turn twice and count it among the players others may go to war with.
		return players.toArray(new Player[players.size()]);
	}

	/**
	 * The player of that name, or null.
	 */
	public Player getPlayer(String name)
	{
		for (Player p : players)
		{
			if (p.getName().equals(name))
			{
				return p;
			}
		}
		return null;
	}

	/**
	 * The user player of that name, or null.
	 */
	public UserPlayer getUserPlayer(String name)
	{
		Player p = getPlayer(name);
		return (p instanceof UserPlayer) ? (UserPlayer)p : null;
	}

	/**
	 * The players who play from a client.
	 */
	public UserPlayer[] getUserPlayers()
	{
		ArrayList<UserPlayer> users = new ArrayList<UserPlayer>();
		for (Player p : players)
		{
			if (p instanceof UserPlayer)
			{
				users.add((UserPlayer)p);
			}
		}
		return users.toArray(new UserPlayer[users.size()]);
	}

	/**
	 * Starts every player's turn, and sends each user player what it may now see.
	 */
	public void startTurn() throws ApplicationError
	{
		for (Player p : players)
		{
			p.startTurn();
		}
		// The monsters go after every player, so their Kaans pick targets from planet owners as
		// they stand after all other turns have started.
		MotEngine.instance.getMonsterPlayer().startTurn();
		// The new turn is sent only after every turn has started, so each user sees the monsters'
		// orders.
		for (UserPlayer p : getUserPlayers())
		{
			MotEngine.instance.broadcast(new NewTurnEF(p), p);
		}
	}

	@Override
	protected String getElementName()
	{
		return "players";
	}
}
