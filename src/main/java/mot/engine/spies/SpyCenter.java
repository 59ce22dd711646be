package mot.engine.spies;

import java.util.HashSet;

import mot.common.xml.XMLBean;
import mot.engine.players.Player;

/**
 * The players whose details a player's spies can see; a player always sees its own.
 */
public class SpyCenter extends XMLBean
{
	/**
	 * Names are kept rather than players, and a set holds each name once however often a player is
	 * added.
	 */
	private HashSet<String> players = new HashSet<String>();

	private String owner;

	/**
	 * Constructor.
	 */
	public SpyCenter()
	{
	}

	/**
	 * Constructor of the spy center of the player.
	 */
	public SpyCenter(Player owner)
	{
		this.owner = owner.getName();
	}

	/**
	 * True when the spies can see the player's details.
	 */
	public boolean canViewDetailsOf(Player player)
	{
		// Players are compared by name, so another Player object with the same name also matches.
		return player.getName().equals(owner) || players.contains(player.getName());
	}

	/**
	 * The spies now see the player's details.
	 */
	public void addPlayerSpy(Player player)
	{
		players.add(player.getName());
	}

	/**
	 * The names of the players whose details the spies see.
	 */
	public String[] getPlayers()
	{
		return players.toArray(new String[players.size()]);
	}

	@Override
	protected String getElementName()
	{
		return "spy-center";
	}
}
