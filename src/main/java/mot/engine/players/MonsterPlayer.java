package mot.engine.players;

import java.util.ArrayList;

import mot.common.bean.Nebula;
import mot.common.designs.CraftDesigns;
import mot.common.util.ApplicationError;
import mot.engine.MotEngine;
import mot.engine.common.Orbit;
import mot.engine.common.StellarObject;
import mot.engine.crafts.Craft;
import mot.engine.crafts.CraftFactory;
import mot.engine.planets.Planet;

/**
 * The player of the space monsters, enemy of every other player.
 */
public class MonsterPlayer extends Player
{
	/**
	 * The monster player's name.
	 */
	public static final String NAME = "Monster";

	private static final String KAAN_DESIGN = "MediumMonster";

	private ArrayList<Craft> kaans = new ArrayList<Craft>();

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

	/**
	 * The Kaan monsters left.
	 */
	public int getQtyKaans()
	{
		// Destroyed Kaans are dropped from the list here, so this getter also prunes it, and
		// startTurn only ever sees destroyed ones that have not yet been counted.
		kaans.removeIf(Craft::isDestroyed);
		return kaans.size();
	}

	/**
	 * Sends a Kaan, a medium monster, out of the nebula: it appears at the stellar object nearest
	 * the nebula's centre and heads for the planet of the owners nearest to it.
	 */
	public void dispatchKaan(Nebula nebula, Player[] owners) throws ApplicationError
	{
		// The Kaan is built at the orbit of this stellar object, and distances to target planets
		// are measured from it.
		StellarObject lair = MotEngine.instance.getStellarObjects().getClosestStellarObject(nebula.getLocation());
		Craft kaan = CraftFactory.build(CraftDesigns.getInstance().get(KAAN_DESIGN), this, lair.getOrbit());
		kaan.setName(MotEngine.instance.getNameGenerator().getNextName("Kaan"));
		kaans.add(kaan);
		Planet target = null;
		for (Player owner : owners)
		{
			for (Planet p : owner.getPlanets())
			{
				// Distances are measured from the lair, not from the Kaan. The strict comparison
				// keeps the first planet found when two are equally near.
				if (target == null || lair.getDistanceTo(p.getLocation()) < lair.getDistanceTo(target.getLocation()))
				{
					target = p;
				}
			}
		}
		// When no owner has a planet, the Kaan stays at the lair with no order.
		if (target != null)
		{
			kaan.moveTo(target.getOrbit());
		}
	}

	/**
	 * Starts the monsters' turn. The guards stay at their planets. Each Kaan in orbit without an
	 * order attacks the nearest planet a player owns; one that has reached the planet it attacked
	 * moves on to attack the nearest in another solar system.
	 */
	@Override
	public void startTurn() throws ApplicationError
	{
		super.startTurn();
		for (Craft kaan : kaans)
		{
			Orbit done = kaan.getOrderTarget();
			// Skips Kaans that are destroyed, in transit (no orbit) or still short of an ordered
			// target. A Kaan with no order, or one that has reached its order's stellar object,
			// gets a new target.
			if (kaan.isDestroyed() || kaan.getOrbit() == null || (done != null && !done.atSameSO(kaan.getOrbit())))
			{
				continue;
			}
			Planet target = null;
			for (Planet p : MotEngine.instance.getStellarObjects().getPlanets())
			{
				// Unowned planets and planets at the stellar object just reached are passed over,
				// so an arrived Kaan moves on elsewhere.
				if (p.getOwner() != null && !p.getOrbit().atSameSO(done)
						&& (target == null || kaan.getLocation().getDistanceTo(p.getLocation()) < kaan.getLocation().getDistanceTo(target.getLocation())))
				{
					target = p;
				}
			}
			if (target != null)
			{
				kaan.attack(target);
			}
		}
	}
}
