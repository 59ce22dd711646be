package mot.engine.players;

import mot.common.bean.PlayerColor;
import mot.common.setup.SetupOptions;
import mot.common.util.ApplicationError;

/**
 * A player who plays from a client.
 */
public class UserPlayer extends Player
{
	/**
	 * Stays 0 until set. The setter takes any value.
	 */
	private int spyRecruitEffortPerTurn;

	/**
	 * Constructor.
	 */
	protected UserPlayer()
	{
	}

	/**
	 * Constructor.
	 */
	public UserPlayer(String name, SetupOptions options, String portrait, String alignment, PlayerColor colour) throws ApplicationError
	{
		super(name, options, portrait, alignment, colour);
	}

	/**
	 * The money spent each turn recruiting spies.
	 */
	public int getSpyRecruitEffortPerTurn()
	{
		return spyRecruitEffortPerTurn;
	}

	/**
	 * Property Access method.
	 */
	public void setSpyRecruitEffortPerTurn(int effort)
	{
		spyRecruitEffortPerTurn = effort;
	}
}
