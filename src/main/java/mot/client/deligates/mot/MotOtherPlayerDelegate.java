package mot.client.deligates.mot;

import mot.common.vo.ComputerPlayerVO;
import mot.common.vo.PlayerDetailsVO;
import mot.common.vo.PlayerTotalsVO;
import mot.common.vo.PlayerVO;

/**
 * A player other than the local one (a computer race, the monsters, or another human) as the
 * client sees it. Its details and totals are known only where the engine sends them (spies).
 */
public class MotOtherPlayerDelegate extends MotPlayerDelegate
{
	private PlayerVO playerValue;

	/**
	 * Null until the engine sends this player's details, so callers of getPlayerDetailsValue must
	 * allow null. The totals field below is the same.
	 */
	private PlayerDetailsVO playerDetailsValue;

	private PlayerTotalsVO playerTotalsValue;

	/**
	 * Constructor.
	 */
	public MotOtherPlayerDelegate(PlayerVO playerValue)
	{
		this.playerValue = playerValue;
	}

	@Override
	public PlayerVO getPlayerValue()
	{
		return playerValue;
	}

	@Override
	public PlayerDetailsVO getPlayerDetailsValue()
	{
		return playerDetailsValue;
	}

	@Override
	public PlayerTotalsVO getPlayerTotalsValue()
	{
		return playerTotalsValue;
	}

	/**
	 * True for a computer player.
	 */
	@Override
	public boolean isAutomated()
	{
		return playerValue instanceof ComputerPlayerVO;
	}

	@Override
	public boolean isMonsterPlayer()
	{
		// The cast is reached only after isAutomated has shown the value is a ComputerPlayerVO, so
		// a human player gives false rather than a ClassCastException.
		return isAutomated() && ((ComputerPlayerVO)playerValue).isMonsterPlayer();
	}

	/**
	 * Takes the newer value object.
	 */
	public void update(PlayerVO value)
	{
		// Only the player value is replaced; the details and totals already held are kept.
		playerValue = value;
	}

	/**
	 * Takes the newer value object.
	 */
	public void update(PlayerDetailsVO value)
	{
		playerDetailsValue = value;
	}

	/**
	 * Takes the newer value object.
	 */
	public void update(PlayerTotalsVO value)
	{
		playerTotalsValue = value;
	}
}
