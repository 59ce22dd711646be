package mot.engine.setup;

/**
 * Puts a small space monster to guard a planet.
 */
public class MonsterFactorySmall extends MonsterFactory
{
	@Override
	protected String getDesignName()
	{
		// This must name a shipped craft design.
		return "SmallMonster";
	}
}
