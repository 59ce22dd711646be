package mot.engine.event;

import mot.common.event.MotEvent;
import mot.engine.battles.Battle;

/**
 * A battle starts: where, and between whom.
 */
public class NewBattleEF extends MotEvent
{
	private final String battle;

	private final String description;

	private final String[] players;

	/**
	 * Constructor.
	 */
	public NewBattleEF(Battle battle)
	{
		this.battle = battle.getName();
		this.description = battle.getDescription();
		// Player names are copied at construction, in the order getStartingPlayers gives them.
		players = new String[battle.getStartingPlayers().length];
		for (int i = 0; i < players.length; i++)
		{
			players[i] = battle.getStartingPlayers()[i].getName();
		}
	}

	/**
	 * The battle's name.
	 */
	public String getBattle()
	{
		return battle;
	}

	/**
	 * Where the battle is.
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * The names of the players who fight.
	 */
	public String[] getPlayers()
	{
		// The array itself is returned, so changing it changes the event.
		return players;
	}
}
