package mot.common.technology;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import mot.client.deligates.UserPlayerDelegate;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * The technology tree: the technologies that can be researched, each with its parents. It is read
 * once from the shipped file data/tech_tree.xml, then from updates/tech_tree.xml, whose nodes
 * replace those of the same technology or are added.
 */
public class TechnologyTree extends XMLBean
{
	private static final String FILE = "tech_tree.xml";

	/**
	 * One tree shared by the game. It is null until first read and again after flush().
	 */
	private static TechnologyTree instance;

	/**
	 * Keyed by full name. LinkedHashMap.put on an existing key keeps that key's position, so
	 * replaced nodes stay in place and new ones are appended.
	 */
	private LinkedHashMap<String, TechnologyTreeNode> nodes = new LinkedHashMap<String, TechnologyTreeNode>();

	/**
	 * Constructor.
	 */
	public TechnologyTree()
	{
	}

	/**
	 * Copy constructor.
	 */
	public TechnologyTree(TechnologyTree tree)
	{
		for (TechnologyTreeNode node : tree.nodes.values())
		{
			// Nodes are cloned so that adding parents to this copy leaves the source tree
			// unchanged.
			setNode((TechnologyTreeNode)node.clone());
		}
	}

	/**
	 * The tree, read on first use.
	 */
	public static synchronized TechnologyTree getInstance() throws ApplicationError
	{
		if (instance == null)
		{
			TechnologyTree tree = (TechnologyTree)XMLBean.read(TechnologyTree.class.getResourceAsStream("/data/" + FILE), TechnologyTree.class);
			File update = new File(Technologies.UPDATES, FILE);
			if (update.exists())
			{
				// An update node replaces the shipped node whole, parents included. The two are
				// not merged.
				for (TechnologyTreeNode node : ((TechnologyTree)XMLBean.read(update, TechnologyTree.class)).getNodesAsArray())
				{
					tree.setNode(node);
				}
			}
			// Set only after both reads succeed. A failure leaves it null for a retry.
			instance = tree;
		}
		return instance;
	}

	/**
	 * Drops the tree read, so that it is read again.
	 */
	public static synchronized void flush()
	{
		instance = null;
	}

	/**
	 * Reads the tree now.
	 */
	public static void preLoad() throws ApplicationError
	{
		getInstance();
	}

	/**
	 * Deletes the update of the tree.
	 */
	public static void removeUpdates()
	{
		new File(Technologies.UPDATES, FILE).delete();
	}

	/**
	 * Adds the node, in place of the node of the same technology.
	 */
	public void setNode(TechnologyTreeNode node)
	{
		nodes.put(node.getKey(), node);
	}

	/**
	 * True when the tree has a node with that key, e.g. "theory , Physics".
	 */
	public boolean contains(String key)
	{
		return nodes.containsKey(key);
	}

	/**
	 * The node of the technology, or null.
	 */
	public TechnologyTreeNode getNode(Technology technology)
	{
		// Finds a node only when its key equals getFullName, e.g. "weapon , MassDriver1".
		return nodes.get(technology.getFullName());
	}

	/**
	 * Access method.
	 */
	public TechnologyTreeNode[] getNodesAsArray()
	{
		return nodes.values().toArray(new TechnologyTreeNode[nodes.size()]);
	}

	/**
	 * The technologies of the nodes; a node naming no technology gives null.
	 */
	public Technology[] getTechnologies() throws ApplicationError
	{
		Technology[] array = new Technology[nodes.size()];
		int i = 0;
		for (TechnologyTreeNode node : nodes.values())
		{
			// Entries may be null when a node names no known technology.
			array[i++] = node.getTechnology();
		}
		return array;
	}

	/**
	 * The technologies the owner can research now: not held, with every parent held.
	 */
	public GeneralTechnologyList getAvailableForResearch(TechnologyOwner owner) throws ApplicationError
	{
		TechnologyList held = owner.getTechnologies();
		ArrayList<Technology> available = new ArrayList<Technology>();
		for (TechnologyTreeNode node : nodes.values())
		{
			Technology t = node.getTechnology();
			// Nodes with unknown technologies are skipped. An unknown parent is null, which is
			// never held, so that node never becomes available.
			if ((t != null) && !held.contains(t) && held.contains(node.getParentsAsArray()))
			{
				available.add(t);
			}
		}
		return new GeneralTechnologyList(available.toArray(new Technology[available.size()]));
	}

	/**
	 * The technologies the player could research now but its race misses; null when none.
	 */
	public Technology[] getMissedTechnology(UserPlayerDelegate player) throws ApplicationError
	{
		TechnologyList missed = player.getMissedTechnologies();
		Technology[] available = getAvailableForResearch(player).getAllAsArray();
		GeneralTechnologyList result = new GeneralTechnologyList();
		// A null missed list, or nothing available, leaves the result empty.
		for (int i = 0; missed != null && available != null && i < available.length; i++)
		{
			if (missed.contains(available[i]))
			{
				result.add(available[i]);
			}
		}
		// Returns null when nothing matched.
		return result.getAllAsArray();
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		for (TechnologyTreeNode node : nodes.values())
		{
			node.toXML(w);
		}
	}

	@Override
	protected String getElementName()
	{
		return "technology-tree";
	}

}
