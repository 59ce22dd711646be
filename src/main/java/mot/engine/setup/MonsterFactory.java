package mot.engine.setup;

import mot.common.designs.CraftDesign;
import mot.common.designs.CraftDesigns;
import mot.common.util.ApplicationError;
import mot.engine.MotEngine;
import mot.engine.crafts.CraftFactory;
import mot.engine.players.MonsterPlayer;
import mot.engine.planets.Planet;

/**
 * Puts a space monster to guard a planet; the planet it guards is made a prize, larger and fully
 * terraformed. Each kind of monster is a subclass naming its shipped craft design.
 */
public abstract class MonsterFactory
{
	/**
	 * The name of the monster's craft design.
	 */
	protected abstract String getDesignName();

	/**
	 * Puts a monster of the kind given by the factory class to guard the planet.
	 */
	public static void create(Planet planet, Class<? extends MonsterFactory> kind) throws ApplicationError
	{
		// Any reflection failure, such as a missing no-argument constructor, is rethrown as an
		// ApplicationError.
		try
		{
			// The factory class needs a no-argument constructor the caller can reach.
			MonsterFactory factory = kind.getDeclaredConstructor().newInstance();
			factory.guard(planet);
		}
		catch (ReflectiveOperationException e)
		{
			throw new ApplicationError("MonsterFactory.create() cannot make " + kind, e);
		}
	}

	private void guard(Planet planet) throws ApplicationError
	{
		// The guarded planet grows by 100 and becomes fully terraformed, making it a prize.
		planet.setSize(planet.getSize() + 100);
		planet.setTeraforming(1.0);
		CraftDesign design = CraftDesigns.getInstance().get(getDesignName());
		MonsterPlayer monsters = MotEngine.instance.getMonsterPlayer();
		// The craft belongs to the monster player and sits in the planet's orbit.
		CraftFactory.getCraftInstance(design, monsters, monsters, planet.getOrbit(), false, false);
	}
}
