package mot.engine.setup;

/**
 * Puts a space monster to guard a planet.
 */
public class MonsterFactoryMedium extends MonsterFactory
{
	@Override
	protected String getDesignName()
	{
		// This must name a shipped craft design.
		return "MediumMonster";
	}
}
