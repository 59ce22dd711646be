package mot.common.command_delegates;

import mot.common.bean.NewGameUserPlayerData;
import mot.common.bean.Size;

/**
 * Asks a game server for a new game with the player's choices.
 */
public class NewGameCmdDeligate extends CommandDeligate
{
	/**
	 * The user player's choices for the new game.
	 */
	private final NewGameUserPlayerData player;

	/**
	 * The width and height of the galaxy to create.
	 */
	private final Size galaxySize;

	/**
	 * The number of planets in the new galaxy.
	 */
	private final int qtyPlanets;

	/**
	 * The number of computer players besides the user.
	 */
	private final int qtyComputerPlayers;

	/**
	 * Constructor.
	 */
	public NewGameCmdDeligate(NewGameUserPlayerData player, Size galaxySize, int qtyPlanets, int qtyComputerPlayers)
	{
		this.player = player;
		this.galaxySize = galaxySize;
		this.qtyPlanets = qtyPlanets;
		this.qtyComputerPlayers = qtyComputerPlayers;
	}

	/**
	 * Access method.
	 */
	public NewGameUserPlayerData getPlayer()
	{
		return player;
	}

	/**
	 * Access method.
	 */
	public Size getGalaxySize()
	{
		return galaxySize;
	}

	/**
	 * Access method.
	 */
	public int getQtyPlanets()
	{
		return qtyPlanets;
	}

	/**
	 * Access method.
	 */
	public int getQtyComputerPlayers()
	{
		return qtyComputerPlayers;
	}
}
