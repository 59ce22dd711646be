package mot.common.factory;

import mot.common.bean.GalaxyGraphicsList;
import mot.common.bean.RaceGraphicsList;
import mot.common.util.ApplicationError;
import mot.common.xml.DomNode;
import mot.common.xml.XMLBean;

/**
 * Reads the graphics lists from data/galaxy_graphics.xml and data/race_graphics.xml and keeps
 * them.
 */
public class GraphicsFactory
{
	private static GalaxyGraphicsList galaxyGraphics;

	private static RaceGraphicsList raceGraphics;

	/**
	 * The graphics of the stellar objects, read on first use.
	 */
	public static synchronized GalaxyGraphicsList getGalaxyGraphicsList() throws ApplicationError
	{
		if (galaxyGraphics == null)
		{
			// Reentrant on the same class lock, so the read happens once even with concurrent
			// callers.
			preLoadGalaxyGraphics();
		}
		return galaxyGraphics;
	}

	/**
	 * The graphics of the races, read on first use.
	 */
	public static synchronized RaceGraphicsList getRaceGraphicsList() throws ApplicationError
	{
		if (raceGraphics == null)
		{
			preLoadRaceGraphics();
		}
		return raceGraphics;
	}

	/**
	 * Reads the graphics of the stellar objects now, replacing any read before.
	 */
	public static synchronized void preLoadGalaxyGraphics() throws ApplicationError
	{
		// Replaces the list; callers holding the old one keep it. A failed read leaves the
		// previous list in place.
		galaxyGraphics = (GalaxyGraphicsList)XMLBean.read(GraphicsFactory.class.getResourceAsStream("/data/galaxy_graphics.xml"), GalaxyGraphicsList.class);
	}

	/**
	 * Reads the graphics of the races now, replacing any read before.
	 */
	public static synchronized void preLoadRaceGraphics() throws ApplicationError
	{
		// Built from the parsed document by its constructor, not by XMLBean.read.
		raceGraphics = new RaceGraphicsList(DomNode.parse(GraphicsFactory.class.getResourceAsStream("/data/race_graphics.xml")));
	}
}
