package mot.engine.players;

/**
 * The player of the space monsters, enemy of every other player.
 */
public class MonsterPlayer extends Player
{
	/**
	 * The monster player's name.
	 */
	public static final String NAME = "Monster";

	/**
	 * Constructor.
	 */
	public MonsterPlayer()
	{
		super(NAME);
	}

	/**
	 * Monsters discover nothing.
	 */
	@Override
	public double getChanceToDiscoverSalvagedTechnology()
	{
		return 0;
	}
}
