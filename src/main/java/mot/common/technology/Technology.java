package mot.common.technology;

import mot.common.bean.NamedObject;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

/**
 * A technology of the game. The registry (Technologies) holds one instance of each, which the
 * game compares by identity.
 */
public abstract class Technology extends NamedObject implements Cloneable
{
	private String description;

	private String image;

	private String group;

	private int costToResearch;

	private int costToBuild;

	private int space;

	private double strength;

	/**
	 * Defaults to 1.0, the neutral factor. A technology without a salvage-effect element leaves
	 * TechnologyList.getSalvageEffect unchanged.
	 */
	private double salvageEffect = 1.0;

	/**
	 * The kind of technology in lower case, e.g. "weapon".
	 */
	public abstract String getKind();

	/**
	 * The kind and the name, the key of the technology tree, e.g. "weapon , MassDriver1".
	 */
	public String getFullName()
	{
		// TechnologyTreeNode.find splits keys on " , ", so this separator must stay exactly as it
		// is.
		return getKind() + " , " + getName();
	}

	/**
	 * The kind and the name for a message, e.g. "weapon MassDriver1".
	 */
	public String getFullNameSpaceSeperated()
	{
		return getKind() + " " + getName();
	}

	/**
	 * The cost of the part on a hull with the given cost factor.
	 */
	public int getCostToBuild(double hullFactor)
	{
		// Math.round rounds half up. For example, cost 15 on a hull factor of 1.5 gives 22.5,
		// which becomes 23.
		return (int)Math.round(costToBuild * hullFactor);
	}

	/**
	 * A copy of the technology.
	 */
	public Technology cloneTechnology()
	{
		try
		{
			// The copy is a new object. It is never identical (==) to the registry's instance.
			return (Technology)clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected String getElementName()
	{
		// The kind doubles as the XML element name, e.g. <weapon>.
		return getKind();
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		super.writeXMLContent(w);
		w.addElement("description", description);
		w.addElement("image", image);
		w.addElement("group", group);
		w.addElement("cost-to-research", costToResearch);
		w.addElement("cost-to-build", costToBuild);
		w.addElement("space", space);
		w.addElement("strength", strength);
		w.addElement("salvage-effect", salvageEffect);
	}

	@Override
	public String toString()
	{
		return getName();
	}

	/**
	 * A technology read back from a saved game or a stream is the game's technology of that name.
	 */
	protected Object readResolve() throws ApplicationError
	{
		// Keeps one instance per name after deserialization, so identity comparisons still hold.
		// The lookup is by name alone, across kinds in registry order. A name not in the registry
		// keeps the object that was read.
		Technology known = Technologies.getTechnology(getName());
		return (known == null) ? this : known;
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
	 * The technology's own picture, or null for the picture of its kind.
	 */
	public String getImage()
	{
		return image;
	}

	/**
	 * Property Access method.
	 */
	public void setImage(String image)
	{
		this.image = image;
	}

	/**
	 * The group of technologies that do the same job; a better one of a group replaces a worse
	 * one.
	 */
	public String getGroup()
	{
		return group;
	}

	/**
	 * Property Access method.
	 */
	public void setGroup(String group)
	{
		this.group = group;
	}

	/**
	 * Access method.
	 */
	public int getCostToResearch()
	{
		return costToResearch;
	}

	/**
	 * Property Access method.
	 */
	public void setCostToResearch(int costToResearch)
	{
		this.costToResearch = costToResearch;
	}

	/**
	 * Access method.
	 */
	public int getCostToBuild()
	{
		return costToBuild;
	}

	/**
	 * Property Access method.
	 */
	public void setCostToBuild(int costToBuild)
	{
		this.costToBuild = costToBuild;
	}

	/**
	 * The space the part takes in a hull, or the space a hull holds.
	 */
	public int getSpace()
	{
		return space;
	}

	/**
	 * Property Access method.
	 */
	public void setSpace(int space)
	{
		this.space = space;
	}

	/**
	 * What the technology does, by kind: a scanner's range, a shield's absorption, a computer's
	 * accuracy, the bonus of a factory, laboratory, biotechnology or module.
	 */
	public double getStrength()
	{
		return strength;
	}

	/**
	 * Property Access method.
	 */
	public void setStrength(double strength)
	{
		this.strength = strength;
	}

	/**
	 * The factor on the chance that the parts of a destroyed craft carrying it are salvaged.
	 */
	public double getSalvageEffect()
	{
		return salvageEffect;
	}

	/**
	 * Property Access method.
	 */
	public void setSalvageEffect(double salvageEffect)
	{
		this.salvageEffect = salvageEffect;
	}
}
