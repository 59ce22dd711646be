package mot.engine.crafts;

import mot.common.util.ApplicationError;
import mot.engine.common.MoveableOwnedObject;
import mot.engine.common.Orbit;
import mot.engine.common.StellarObject;
import mot.engine.planets.Planet;
import mot.engine.players.Player;

/**
 * Base of a craft and of a fleet of crafts.
 */
public abstract class CraftBase extends MoveableOwnedObject
{
	/**
	 * Order to fight the enemies at the target.
	 */
	public static final String ATTACK = "attack";

	/**
	 * Order to bombard the target planet each turn.
	 */
	public static final String BOMBARD = "bombard";

	/**
	 * Order to stay at the target, keeping enemies out.
	 */
	public static final String BLOCKADE = "blockade";

	/**
	 * Order to land troops on the target planet.
	 */
	public static final String INVADE = "invade";

	/**
	 * Order to settle the target planet.
	 */
	public static final String COLONISE = "colonise";

	/**
	 * One of the order constants above, or null when the craft has no order.
	 */
	private String order;

	/**
	 * Set and cleared together with order.
	 */
	private Orbit orderTarget;

	/**
	 * Constructor.
	 */
	public CraftBase()
	{
	}

	/**
	 * Constructor.
	 */
	public CraftBase(String name, Player owner, Orbit orbit) throws ApplicationError
	{
		super(name, owner, orbit);
	}

	/**
	 * What the craft is to do at its order's target, or null.
	 */
	public String getOrder()
	{
		return order;
	}

	/**
	 * The place of the order, or null.
	 */
	public Orbit getOrderTarget()
	{
		return orderTarget;
	}

	/**
	 * Orders the craft to the target, to carry out the order there.
	 */
	public void setOrder(String order, Orbit target) throws ApplicationError
	{
		// The order and target are stored before the move, so they stay set even when moveTo
		// throws.
		this.order = order;
		orderTarget = target;
		moveTo(target);
	}

	/**
	 * Drops the order; the craft stays where it is going.
	 */
	public void clearOrder()
	{
		// The destination set by moveTo is left as it is; only the order is forgotten.
		order = null;
		orderTarget = null;
	}

	/**
	 * Orders the craft to fight the enemies at the stellar object.
	 */
	public void attack(StellarObject so, Craft[] targets) throws ApplicationError
	{
		setOrder(ATTACK, so.getOrbit());
	}

	/**
	 * Orders the craft to fight the planet and the enemies at it.
	 */
	public void attack(Planet planet) throws ApplicationError
	{
		setOrder(ATTACK, planet.getOrbit());
	}

	/**
	 * Orders the craft to bombard the planet.
	 */
	public void bombard(Planet planet) throws ApplicationError
	{
		setOrder(BOMBARD, planet.getOrbit());
	}

	/**
	 * Orders the craft to stay at the stellar object.
	 */
	public void blockade(StellarObject so) throws ApplicationError
	{
		setOrder(BLOCKADE, so.getOrbit());
	}

	/**
	 * Orders the craft to invade the planet.
	 */
	public void invade(Planet planet) throws ApplicationError
	{
		setOrder(INVADE, planet.getOrbit());
	}
}
