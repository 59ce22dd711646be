package mot.engine.crafts;

import mot.common.util.ApplicationError;
import mot.engine.common.MoveableOwnedObject;
import mot.engine.common.Orbit;
import mot.engine.players.Player;

/**
 * Base of a craft and of a fleet of crafts.
 */
public abstract class CraftBase extends MoveableOwnedObject
{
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
}
