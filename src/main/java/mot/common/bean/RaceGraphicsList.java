package mot.common.bean;

import java.util.LinkedHashMap;

import mot.common.util.ApplicationError;
import mot.common.xml.DomNode;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * The graphics of each race: its hull graphics by hull name and the picture of its colonies,
 * plus the default hull graphics. A player is looked up by name as a race; an unknown or null
 * name gets the first race.
 */
public class RaceGraphicsList extends XMLBean
{
	private CraftGraphics defaultHullGraphics;

	private final LinkedHashMap<String, LinkedHashMap<String, CraftGraphics>> hulls = new LinkedHashMap<String, LinkedHashMap<String, CraftGraphics>>();

	private final LinkedHashMap<String, RaceGraphicsForColony> colonies = new LinkedHashMap<String, RaceGraphicsForColony>();

	/**
	 * Reads the list from the root element of its file (or of what toXML wrote).
	 */
	public RaceGraphicsList(DomNode root) throws ApplicationError
	{
		// The default is read first. It must be present, because getHullGraphics and
		// getBiggestCraftSize use it without a null check.
		defaultHullGraphics = (CraftGraphics)XMLBean.read(root.getChild("default-hull-graphics"), CraftGraphics.class);
		for (DomNode race : root.getChildren())
		{
			if (race.getName().equals("race-graphics"))
			{
				// A later race with the same name replaces both the colony entry and the hull
				// entry of the earlier one.
				String name = race.getNodeValueByName_String("name");
				colonies.put(name, new RaceGraphicsForColony(race.getChild("colony")));
				LinkedHashMap<String, CraftGraphics> raceHulls = new LinkedHashMap<String, CraftGraphics>();
				for (DomNode hull : race.getChildren())
				{
					if (hull.getName().equals("hull-graphics"))
					{
						CraftGraphics g = (CraftGraphics)XMLBean.read(hull, CraftGraphics.class);
						// Hulls are keyed by their own name, so a later hull with the same name
						// replaces the earlier one within the race.
						raceHulls.put(g.getName(), g);
					}
				}
				// Both maps are filled with the same race names, which lets writeXMLContent look
				// up the colony for every race it writes.
				hulls.put(name, raceHulls);
			}
		}
	}

	/**
	 * The graphics of the hull for the race (or player) of that name; the default hull graphics
	 * when the race has none for the hull.
	 */
	public CraftGraphics getHullGraphics(String playerOrRaceName, String hullName)
	{
		LinkedHashMap<String, CraftGraphics> raceHulls = hulls.get(playerOrRaceName);
		// An unknown or null name falls back to the first race read, because LinkedHashMap keeps
		// file order. With no races read, next() throws NoSuchElementException.
		CraftGraphics g = ((raceHulls != null) ? raceHulls : hulls.values().iterator().next()).get(hullName);
		return (g != null) ? g : defaultHullGraphics;
	}

	/**
	 * The graphics for a hull that no race draws.
	 */
	public CraftGraphics getDefaultHullGraphics()
	{
		return defaultHullGraphics;
	}

	/**
	 * The largest width or height of any hull graphics.
	 */
	public int getBiggestCraftSize()
	{
		// Starting from the default means the result includes it even when no race has any hulls.
		int biggest = Math.max(defaultHullGraphics.getSize().getX(), defaultHullGraphics.getSize().getY());
		for (LinkedHashMap<String, CraftGraphics> raceHulls : hulls.values())
		{
			for (CraftGraphics g : raceHulls.values())
			{
				biggest = Math.max(biggest, Math.max(g.getSize().getX(), g.getSize().getY()));
			}
		}
		return biggest;
	}

	/**
	 * The path of the picture of a colony of the race (or player) on the planet: one of the race's
	 * colony pictures, always the same for the planet.
	 */
	public String getColonyImage(String playerOrRaceName, String planetName)
	{
		RaceGraphicsForColony c = colonies.get(playerOrRaceName);
		if (c == null)
		{
			// This uses the same first-race fallback as getHullGraphics, and it fails the same way
			// when there are no races.
			c = colonies.values().iterator().next();
		}
		String[] suffixes = c.getImagesSuffixesAsArray();
		// floorMod keeps the index non-negative for negative hash codes: a hash of -7 with 3
		// suffixes gives index 2. A String hash code depends only on its characters, so a planet
		// always gets the same picture.
		String suffix = (suffixes == null) ? "" : suffixes[Math.floorMod(planetName.hashCode(), suffixes.length)];
		return "images/planets/" + c.getImageName() + suffix + c.getImageType();
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		// The default is written under the element name that the constructor reads back.
		defaultHullGraphics.toXML(w, "default-hull-graphics");
		for (String race : hulls.keySet())
		{
			w.startElement("race-graphics", null);
			w.addElement("name", race);
			RaceGraphicsForColony c = colonies.get(race);
			w.startElement("colony", null);
			w.addElement("image-name", c.getImageName());
			w.addElement("image-type", c.getImageType());
			w.addElement("images-suffixes", c.getImagesSuffixes());
			w.endElement("colony");
			for (CraftGraphics g : hulls.get(race).values())
			{
				g.toXML(w);
			}
			w.endElement("race-graphics");
		}
	}

	@Override
	protected String getElementName()
	{
		return "race-graphics-list";
	}
}
