package mot.engine.event;

import mot.common.event.MotEvent;
import mot.common.util.ApplicationError;
import mot.common.vo.ValueObject;
import mot.engine.MotEngine;
import mot.engine.common.EngineVoFactory;
import mot.engine.players.Player;

/**
 * A new turn began: everything the player may now see of the game.
 */
public class NewTurnEF extends MotEvent
{
	private final int date;

	/**
	 * Constructor for the player.
	 */
	public NewTurnEF(Player player) throws ApplicationError
	{
		// The date is read when the event is built, once for each player's event.
		date = MotEngine.instance.getDate();
		// Only the state EngineVoFactory gives for this player goes into the event.
		for (ValueObject vo : EngineVoFactory.getGameState(player))
		{
			addStateUpdate(vo);
		}
	}

	/**
	 * The date of the new turn.
	 */
	public int getDate()
	{
		return date;
	}
}
