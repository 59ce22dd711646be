package mot.engine.crafts;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.engine.players.Player;

/**
 * A reference to a fleet that lasts only as long as the fleet.
 */
public class FleetReference extends XMLBean
{
	/**
	 * The name and owner are kept rather than the fleet, so a dissolved fleet is not held.
	 */
	private String name;

	private Player owner;

	/**
	 * Constructor.
	 */
	private FleetReference()
	{
	}

	/**
	 * Constructor.
	 */
	public FleetReference(Fleet fleet) throws ApplicationError
	{
		name = fleet.getName();
		owner = fleet.getOwner();
	}

	/**
	 * The fleet's name.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * The fleet, or null when it no longer exists.
	 */
	public Fleet getFleet() throws ApplicationError
	{
		// Searched on each call: the first of the owner's fleets with the name, or null when none
		// has it.
		Fleet[] fleets = owner.getFleet();
		for (int i = 0; fleets != null && i < fleets.length; i++)
		{
			if (fleets[i].getName().equals(name))
			{
				return fleets[i];
			}
		}
		return null;
	}

	@Override
	protected String getElementName()
	{
		return "fleet-reference";
	}
}
