package mot.common.resources;

import java.util.ArrayList;

import mot.common.bean.NamedObject;
import mot.common.util.ApplicationError;
import mot.common.util.Utils;
import mot.common.xml.DomNode;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * A planet's special resource, and the registry of all of them (read from data/resources.xml).
 * A planet holds its resource by name; a mining station on it yields the resource's production,
 * research and money each turn.
 */
public class Resource extends NamedObject
{
	/**
	 * Null until first read; the whole list is built before it is stored here.
	 */
	private static ArrayList<Resource> resources;

	private String description;

	private int production;

	private int research;

	private int money;

	/**
	 * Every resource of the game, read on first use.
	 */
	public static synchronized Resource[] getResources() throws ApplicationError
	{
		if (resources == null)
		{
			// Built locally and stored only once every node is read, so a read that throws leaves
			// the registry null and the next call tries again.
			ArrayList<Resource> list = new ArrayList<Resource>();
			for (DomNode node : DomNode.parse(Resource.class.getResourceAsStream("/data/resources.xml")).getChildren())
			{
				list.add((Resource)XMLBean.read(node, Resource.class));
			}
			resources = list;
		}
		// A new array each call, so callers cannot reorder or replace the registry's entries.
		return resources.toArray(new Resource[resources.size()]);
	}

	/**
	 * The resource of that name; null for a null name (no resource), an ApplicationError for an
	 * unknown one.
	 */
	public static Resource getResource(String name) throws ApplicationError
	{
		// A planet without a resource holds a null name, which gives null rather than an error.
		if (name == null)
		{
			return null;
		}
		// Searched in file order; the first resource with an equal name wins.
		for (Resource r : getResources())
		{
			if (r.getName().equals(name))
			{
				return r;
			}
		}
		throw new ApplicationError("No resource named " + name);
	}

	/**
	 * A resource drawn at random, for the galaxy generator to place.
	 */
	public static Resource getRandomResource() throws ApplicationError
	{
		Resource[] all = getResources();
		// The index comes from Utils.randomInt over the number of resources.
		return all[Utils.randomInt(all.length)];
	}

	/**
	 * Access method.
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * Property Access method.
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * Production a mining station on the planet yields each turn.
	 */
	public int getProduction()
	{
		return production;
	}

	/**
	 * Property Access method.
	 */
	public void setProduction(int production)
	{
		this.production = production;
	}

	/**
	 * Research a mining station on the planet yields each turn.
	 */
	public int getResearch()
	{
		return research;
	}

	/**
	 * Property Access method.
	 */
	public void setResearch(int research)
	{
		this.research = research;
	}

	/**
	 * Money a mining station on the planet yields each turn.
	 */
	public int getMoney()
	{
		return money;
	}

	/**
	 * Property Access method.
	 */
	public void setMoney(int money)
	{
		this.money = money;
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		super.writeXMLContent(w);
		w.addElement("description", description);
		w.addElement("production", production);
		w.addElement("research", research);
		w.addElement("money", money);
	}

	@Override
	protected String getElementName()
	{
		return "resource";
	}
}
