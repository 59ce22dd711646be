package mot.engine.adapter;

import mot.common.bean.GalaxyGraphicsList;
import mot.common.util.ApplicationError;
import mot.common.vo.StellarObjectVO;
import mot.engine.common.EngineVoFactory;
import mot.engine.planets.SolarSystem;
import mot.engine.players.Player;

/**
 * A solar system as the viewer sees it: its owners, and the colour of its label (its first
 * owner's), only where the viewer has been or owns a planet.
 */
public class SolarSystemVOAdapter extends StellarObjectVO
{
	/**
	 * Constructor.
	 */
	public SolarSystemVOAdapter(SolarSystem system, Player viewer) throws ApplicationError
	{
		// An invisible system passes no owners, so its owner names and label colour are null.
		this(system, viewer, EngineVoFactory.isVisible(system, viewer) ? system.getOwners() : new Player[0]);
	}

	private SolarSystemVOAdapter(SolarSystem system, Player viewer, Player[] owners) throws ApplicationError
	{
		// The label colour is the first owner's, in getOwners order.
		super(system.getName(), GalaxyGraphicsList.SOLAR_SYSTEM, system.getGraphics(), system.getLocation(), getNames(owners),
				(owners.length == 0) ? null : owners[0].getColor().getColor(), system.getLastVisitedDate(viewer), EngineVoFactory.isVisible(system, viewer), 0);
	}

	private static String[] getNames(Player[] players)
	{
		// No owners gives null, not an empty array.
		if (players.length == 0)
		{
			return null;
		}
		String[] names = new String[players.length];
		for (int i = 0; i < names.length; i++)
		{
			names[i] = players[i].getName();
		}
		return names;
	}
}
