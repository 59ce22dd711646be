package mot.engine.players;

import mot.common.bean.PlayerColor;
import mot.common.setup.SetupOptions;
import mot.common.util.ApplicationError;

/**
 * A player the computer plays.
 */
public class ComputerPlayer extends Player
{
	private Mayor mayor = new Mayor();

	/**
	 * Constructor.
	 */
	protected ComputerPlayer()
	{
	}

	/**
	 * Constructor.
	 */
	public ComputerPlayer(String name, SetupOptions options, String portrait, String alignment, PlayerColor colour) throws ApplicationError
	{
		super(name, options, portrait, alignment, colour);
	}

	/**
	 * The part of the player that runs its planets.
	 */
	public Mayor getMayor()
	{
		return mayor;
	}
}
