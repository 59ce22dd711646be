package mot.common.bean;

import java.io.File;

import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * The player's settings of the program, kept for its next start in .mot/settings.xml in the
 * user's home folder. Until they are first saved, the defaults hold.
 */
public class Settings extends XMLBean
{
	/**
	 * Null until the first getInstance() call; afterwards every caller shares this one object.
	 */
	private static Settings instance;

	private boolean drawOrbitRingsInGalaxyMap = true;

	private String[] weaponsToExcludeFromFireAll = new String[0];

	/**
	 * The settings, read from their file on first use; the defaults when there is no file or it
	 * cannot be read.
	 */
	public static synchronized Settings getInstance()
	{
		if (instance == null)
		{
			File file = getFile();
			// Defaults are set before the read, so a missing or unreadable file leaves the
			// defaults in place.
			instance = new Settings();
			try
			{
				if (file.exists())
				{
					// Replaces the defaults only when the read succeeds; a failed read throws
					// before the assignment.
					instance = (Settings)XMLBean.read(file, Settings.class);
				}
			}
			catch (ApplicationError e)
			{
				Logger.logError("Cannot read the settings in " + file + "; the defaults are used", e);
			}
		}
		return instance;
	}

	private static File getFile()
	{
		return new File(System.getProperty("user.home"), ".mot/settings.xml");
	}

	/**
	 * Saves the settings to their file, for the next start of the program.
	 */
	public void save() throws ApplicationError
	{
		XMLWriter w = new XMLWriter(null, null, null, true);
		toXML(w);
		w.save(getFile());
	}

	/**
	 * True when the galaxy map, zoomed in, draws the orbits of a solar system's planets.
	 */
	public boolean isDrawOrbitRingsInGalaxyMap()
	{
		return drawOrbitRingsInGalaxyMap;
	}

	/**
	 * Property Access method.
	 */
	public void setDrawOrbitRingsInGalaxyMap(boolean drawOrbitRingsInGalaxyMap)
	{
		this.drawOrbitRingsInGalaxyMap = drawOrbitRingsInGalaxyMap;
	}

	/**
	 * The names of the weapons that Fire All does not fire.
	 */
	public String[] getWeaponsToExcludeFromFireAll()
	{
		// A copy, so a caller changing the returned array does not change the settings.
		return weaponsToExcludeFromFireAll.clone();
	}

	/**
	 * Sets the names of the weapons that Fire All does not fire, separated by commas.
	 */
	public void setWeaponsToExcludeFromFireAll(String names)
	{
		// Whitespace around each comma is dropped: "a , b" gives {"a", "b"}. An empty string gives
		// no names rather than one empty name. names must not be null.
		weaponsToExcludeFromFireAll = names.isEmpty() ? new String[0] : names.split("\\s*,\\s*");
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		w.addElement("draw-orbit-rings-in-galaxy-map", drawOrbitRingsInGalaxyMap);
		// Joined with bare commas, so the setter splits it back into the same names.
		w.addElement("weapons-to-exclude-from-fire-all", String.join(",", weaponsToExcludeFromFireAll));
	}

	@Override
	protected String getElementName()
	{
		return "settings";
	}
}
