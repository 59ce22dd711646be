package mot.common.technology;

import java.util.ArrayList;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * A technology of the technology tree with the technologies that must be discovered before it can
 * be researched; each is named by its full name, e.g. "weapon , MassDriver1".
 */
public class TechnologyTreeNode extends XMLBean implements Cloneable
{
	private String technology;

	/**
	 * Parents are kept in file order, and duplicates are kept.
	 */
	private ArrayList<String> parents = new ArrayList<String>();

	/**
	 * The full name of the technology, the node's key.
	 */
	public String getKey()
	{
		return technology;
	}

	/**
	 * Property Access method: the full name of the technology.
	 */
	public void setTechnology(String fullName)
	{
		technology = fullName;
	}

	/**
	 * Makes this the node of the technology.
	 */
	public void setNode(Technology t)
	{
		technology = t.getFullName();
	}

	/**
	 * Property Access method: adds a parent by its full name.
	 */
	public void setParent(String fullName)
	{
		// Called once per parent element, so parents accumulate.
		parents.add(fullName);
	}

	/**
	 * The technology, or null when no technology has that full name.
	 */
	public Technology getTechnology() throws ApplicationError
	{
		return find(technology);
	}

	/**
	 * The parents, as a list.
	 */
	public TechnologyList getParents() throws ApplicationError
	{
		GeneralTechnologyList list = new GeneralTechnologyList();
		list.add(getParentsAsArray());
		return list;
	}

	/**
	 * The parents; an unknown parent is null.
	 */
	public Technology[] getParentsAsArray() throws ApplicationError
	{
		Technology[] array = new Technology[parents.size()];
		for (int i = 0; i < array.length; i++)
		{
			array[i] = find(parents.get(i));
		}
		return array;
	}

	private static Technology find(String fullName) throws ApplicationError
	{
		// The name is the text after the first " , ". Checking the full name then rejects a
		// same-named technology of another kind. Without the separator, indexOf gives -1, so the
		// name starts at index 2.
		Technology t = Technologies.getTechnology(fullName.substring(fullName.indexOf(" , ") + 3));
		return ((t != null) && t.getFullName().equals(fullName)) ? t : null;
	}

	@Override
	public Object clone()
	{
		try
		{
			TechnologyTreeNode copy = (TechnologyTreeNode)super.clone();
			// The parents list is copied so the clone's setParent leaves the original untouched.
			copy.parents = new ArrayList<String>(parents);
			return copy;
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		w.addElement("technology", technology);
		for (String parent : parents)
		{
			w.addElement("parent", parent);
		}
	}

	@Override
	protected String getElementName()
	{
		return "node";
	}
}
