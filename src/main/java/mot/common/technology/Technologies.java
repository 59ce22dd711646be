package mot.common.technology;

import java.io.File;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * The registry of every technology of the game. Each list is read once from the shipped file
 * data/tech_NAME.xml, then from updates/tech_NAME.xml in the working folder, whose entries
 * replace those of the same name or are added.
 */
public class Technologies
{
	/**
	 * The folder of the updates, such as those the technology editor saves.
	 */
	public static final File UPDATES = new File("updates");

	/**
	 * NAMES and TYPES are parallel arrays. Index i of one must match index i of the other, and the
	 * fixed indices in the accessors below (weapons 0 to theories 12). Reordering either one makes
	 * the casts in those accessors fail.
	 */
	private static final String[] NAMES = { "weapons", "bios", "computers", "engines", "factories", "hulls", "labs", "misc", "modules",
			"scanners", "shields", "specials", "theories" };

	private static final Class<?>[] TYPES = { Weapons.class, Biotechnologies.class, Computers.class, Engines.class, Factories.class,
			Hulls.class, Laboratories.class, MiscTechnologies.class, Modules.class, Scanners.class, Shields.class, Specials.class,
			Theories.class };

	/**
	 * One slot per name. A slot is null until its list is first read, and null again after
	 * flush().
	 */
	private static final TechnologyList[] lists = new TechnologyList[NAMES.length];

	/**
	 * Synchronized so that two threads never read the same file and hand out two instances of one
	 * technology. Lists like getQuantity compare technologies with ==.
	 */
	private static synchronized TechnologyList get(int index) throws ApplicationError
	{
		if (lists[index] == null)
		{
			String file = "tech_" + NAMES[index] + ".xml";
			TechnologyList list = (TechnologyList)XMLBean.read(Technologies.class.getResourceAsStream("/data/" + file), TYPES[index]);
			File update = new File(UPDATES, file);
			if (update.exists())
			{
				// An update entry with the name of a shipped entry takes its place at the same
				// position. Other update entries are appended. getAllAsArray gives null for an
				// empty file, hence the null check.
				Technology[] updates = ((TechnologyList)XMLBean.read(update, TYPES[index])).getAllAsArray();
				for (int i = 0; (updates != null) && (i < updates.length); i++)
				{
					list.replace(updates[i]);
				}
			}
			// The slot is set only after both files are read. A read that throws leaves it null,
			// so the next call tries again.
			lists[index] = list;
		}
		return lists[index];
	}

	/**
	 * Drops the lists read, so that they are read again.
	 */
	public static synchronized void flush()
	{
		// Technologies handed out earlier remain usable objects. After the next read, though,
		// lookups and readResolve return the new instances instead.
		for (int i = 0; i < lists.length; i++)
		{
			lists[i] = null;
		}
	}

	/**
	 * Reads every list now.
	 */
	public static void preLoad() throws ApplicationError
	{
		for (int i = 0; i < NAMES.length; i++)
		{
			get(i);
		}
	}

	/**
	 * Saves every list, as it is now, to the updates folder.
	 */
	public static void save() throws ApplicationError
	{
		for (int i = 0; i < NAMES.length; i++)
		{
			// Each list is written whole, shipped entries included. The update file therefore ends
			// up holding every entry of its kind.
			XMLWriter w = new XMLWriter(null, null, null, true);
			get(i).toXML(w);
			w.save(new File(UPDATES, "tech_" + NAMES[i] + ".xml"));
		}
	}

	/**
	 * Deletes the updates of the technology lists.
	 */
	public static void removeUpdates()
	{
		for (String name : NAMES)
		{
			// The result of delete() is ignored. Lists already read stay in memory until flush().
			new File(UPDATES, "tech_" + name + ".xml").delete();
		}
	}

	/**
	 * Every technology of the game.
	 */
	public static TechnologyList getTechnologies() throws ApplicationError
	{
		GeneralTechnologyList all = new GeneralTechnologyList();
		for (int i = 0; i < NAMES.length; i++)
		{
			all.add(get(i));
		}
		return all;
	}

	/**
	 * The technology of any kind with that name, or null.
	 */
	public static Technology getTechnology(String name) throws ApplicationError
	{
		// Kinds are searched in NAMES order, so when two kinds share a name the earlier kind wins,
		// e.g. weapons before theories.
		for (int i = 0; i < NAMES.length; i++)
		{
			Technology t = get(i).getTechnology(name);
			if (t != null)
			{
				return t;
			}
		}
		return null;
	}

	/**
	 * Access method.
	 */
	public static Weapons getWeapons() throws ApplicationError
	{
		// The index must be this type's position in NAMES and TYPES.
		return (Weapons)get(0);
	}

	/**
	 * Access method.
	 */
	public static Biotechnologies getBiotechnologies() throws ApplicationError
	{
		return (Biotechnologies)get(1);
	}

	/**
	 * Access method.
	 */
	public static Computers getComputers() throws ApplicationError
	{
		return (Computers)get(2);
	}

	/**
	 * Access method.
	 */
	public static Engines getEngines() throws ApplicationError
	{
		return (Engines)get(3);
	}

	/**
	 * Access method.
	 */
	public static Factories getFactories() throws ApplicationError
	{
		return (Factories)get(4);
	}

	/**
	 * Access method.
	 */
	public static Hulls getHulls() throws ApplicationError
	{
		return (Hulls)get(5);
	}

	/**
	 * Access method.
	 */
	public static Laboratories getLaboratories() throws ApplicationError
	{
		return (Laboratories)get(6);
	}

	/**
	 * Access method.
	 */
	public static MiscTechnologies getMiscTechnologies() throws ApplicationError
	{
		return (MiscTechnologies)get(7);
	}

	/**
	 * Access method.
	 */
	public static Modules getModules() throws ApplicationError
	{
		return (Modules)get(8);
	}

	/**
	 * Access method.
	 */
	public static Scanners getScanners() throws ApplicationError
	{
		return (Scanners)get(9);
	}

	/**
	 * Access method.
	 */
	public static Shields getShields() throws ApplicationError
	{
		return (Shields)get(10);
	}

	/**
	 * Access method.
	 */
	public static Specials getSpecials() throws ApplicationError
	{
		return (Specials)get(11);
	}

	/**
	 * Access method.
	 */
	public static Theories getTheories() throws ApplicationError
	{
		return (Theories)get(12);
	}

	/**
	 * The weapon of that name, or null.
	 */
	public static Weapon getWeapon(String name) throws ApplicationError
	{
		return (Weapon)getWeapons().getTechnology(name);
	}

	/**
	 * The computer of that name, or null.
	 */
	public static Computer getComputer(String name) throws ApplicationError
	{
		return (Computer)getComputers().getTechnology(name);
	}

	/**
	 * The engine of that name, or null.
	 */
	public static Engine getEngine(String name) throws ApplicationError
	{
		return (Engine)getEngines().getTechnology(name);
	}

	/**
	 * The hull of that name, or null.
	 */
	public static Hull getHull(String name) throws ApplicationError
	{
		return (Hull)getHulls().getTechnology(name);
	}

	/**
	 * The misc technology of that name, or null.
	 */
	public static MiscTechnology getMiscTechnology(String name) throws ApplicationError
	{
		return (MiscTechnology)getMiscTechnologies().getTechnology(name);
	}

	/**
	 * The scanner of that name, or null.
	 */
	public static Scanner getScanner(String name) throws ApplicationError
	{
		return (Scanner)getScanners().getTechnology(name);
	}

	/**
	 * The shield of that name, or null.
	 */
	public static Shield getShield(String name) throws ApplicationError
	{
		return (Shield)getShields().getTechnology(name);
	}

	/**
	 * The special of that name, or null.
	 */
	public static Special getSpecial(String name) throws ApplicationError
	{
		return (Special)getSpecials().getTechnology(name);
	}
}
