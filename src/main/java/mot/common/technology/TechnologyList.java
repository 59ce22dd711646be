package mot.common.technology;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * An ordered list of technologies. A list holds each technology once, as reset() keeps it; the
 * lists that count units (salvage, parts of a design) keep repeats by overriding reset(). A null
 * technology or list added is ignored.
 */
public abstract class TechnologyList extends XMLBean
{
	/**
	 * Kept in insertion order. reset() may swap in a new ArrayList, so no reference to it should
	 * be held.
	 */
	private ArrayList<Technology> technologies = new ArrayList<Technology>();

	/**
	 * Constructor.
	 */
	public TechnologyList()
	{
	}

	/**
	 * Constructor.
	 */
	public TechnologyList(Technology technology)
	{
		add(technology);
	}

	/**
	 * Constructor.
	 */
	public TechnologyList(Technology[] technologies) throws ApplicationError
	{
		add(technologies);
	}

	/**
	 * Constructor holding the technologies of the registry with the given names.
	 */
	public TechnologyList(String[] names) throws ApplicationError
	{
		if (names != null)
		{
			for (String name : names)
			{
				Technology t = Technologies.getTechnology(name);
				if (t == null)
				{
					throw new ApplicationError("TechnologyList() no technology " + name);
				}
				add(t);
			}
		}
	}

	/**
	 * Copy constructor.
	 */
	public TechnologyList(TechnologyList list)
	{
		add(list);
	}

	/**
	 * Called after each change; keeps each technology once, dropping later repeats.
	 */
	protected void reset()
	{
		// Uses contains (equals) and keeps the first occurrence. Adding A, B, A leaves A, B.
		ArrayList<Technology> unique = new ArrayList<Technology>();
		for (Technology t : technologies)
		{
			if (!unique.contains(t))
			{
				unique.add(t);
			}
		}
		technologies = unique;
	}

	/**
	 * Adds the technology.
	 */
	public void add(Technology technology)
	{
		if (technology != null)
		{
			technologies.add(technology);
			reset();
		}
	}

	/**
	 * Adds the technology the given number of times.
	 */
	public void add(Technology technology, int qty)
	{
		// A quantity of zero or less adds nothing. In a list that keeps no repeats, only one unit
		// stays.
		for (int i = 0; i < qty; i++)
		{
			add(technology);
		}
	}

	/**
	 * Adds the technologies.
	 */
	public void add(Technology[] array)
	{
		if (array != null)
		{
			for (Technology t : array)
			{
				add(t);
			}
		}
	}

	/**
	 * Adds the technologies of the list.
	 */
	public void add(TechnologyList list)
	{
		if (list != null)
		{
			// An empty list gives a null array, which add(Technology[]) ignores.
			add(list.getAllAsArray());
		}
	}

	/**
	 * Property Access method for the XML reader: adds the technology.
	 */
	public void setTechnology(Technology technology)
	{
		add(technology);
	}

	/**
	 * Puts the technology in place of the one of the same name, or adds it.
	 */
	public void replace(Technology technology)
	{
		for (int i = 0; i < technologies.size(); i++)
		{
			// Matches by name only, and only the first entry of that name is replaced, keeping its
			// position. reset() is not run on this path.
			if (technologies.get(i).getName().equals(technology.getName()))
			{
				technologies.set(i, technology);
				return;
			}
		}
		add(technology);
	}

	/**
	 * Removes one unit of the technology.
	 */
	public void remove(Technology technology)
	{
		// ArrayList.remove drops only the first equal entry, i.e. one unit.
		technologies.remove(technology);
	}

	/**
	 * Removes one unit of each technology of the list.
	 */
	public void remove(TechnologyList list)
	{
		if (list != null)
		{
			// Each entry of the other list removes one unit here. Two units there remove two units
			// here.
			for (Technology t : list.technologies)
			{
				remove(t);
			}
		}
	}

	/**
	 * Empties the list.
	 */
	public void removeAll()
	{
		technologies.clear();
	}

	/**
	 * Removes every technology of the group.
	 */
	public void removeGroup(String group)
	{
		// The group must not be null. Entries whose own group is null are kept.
		technologies.removeIf(t -> group.equals(t.getGroup()));
	}

	/**
	 * True when the list holds the technology.
	 */
	public boolean contains(Technology technology)
	{
		return technologies.contains(technology);
	}

	/**
	 * True when the list holds a technology of that name.
	 */
	public boolean contains(String name)
	{
		return getTechnology(name) != null;
	}

	/**
	 * True when the list holds every one of the technologies.
	 */
	public boolean contains(Technology[] array)
	{
		if (array != null)
		{
			for (Technology t : array)
			{
				// A null entry is never held, because add ignores null, so any null in the array
				// gives false.
				if (!contains(t))
				{
					return false;
				}
			}
		}
		// A null or empty array counts as fully held.
		return true;
	}

	/**
	 * True when the list holds a technology of the group.
	 */
	public boolean containsGroup(String group)
	{
		// Relies on getAllWithGroup returning null rather than an empty array.
		return getAllWithGroup(group) != null;
	}

	/**
	 * The technology of that name, or null.
	 */
	public Technology getTechnology(String name)
	{
		for (Technology t : technologies)
		{
			if (t.getName().equals(name))
			{
				return t;
			}
		}
		return null;
	}

	/**
	 * Access method.
	 */
	public Technology getTechnologyAtIndex(int index)
	{
		return technologies.get(index);
	}

	/**
	 * The number of units held.
	 */
	public int getQuantity()
	{
		return technologies.size();
	}

	/**
	 * The number of units of the technology held.
	 */
	public int getQuantity(Technology technology)
	{
		int qty = 0;
		for (Technology t : technologies)
		{
			// Counts by identity (==), whereas contains and remove use equals.
			if (t == technology)
			{
				qty++;
			}
		}
		return qty;
	}

	/**
	 * The technologies in order, or null when the list is empty.
	 */
	public Technology[] getAllAsArray()
	{
		// Returns null, not an empty array, when the list is empty. Callers must check for null.
		return technologies.isEmpty() ? null : technologies.toArray(new Technology[technologies.size()]);
	}

	/**
	 * The technologies in order, each once when distinct is true; null when the list is empty.
	 */
	public Technology[] getAllAsArray(boolean distinct)
	{
		if (!distinct || technologies.isEmpty())
		{
			return getAllAsArray();
		}
		// One entry per distinct technology, in order of first occurrence.
		return getCounts().keySet().toArray(new Technology[0]);
	}

	/**
	 * The first count units, as a new list that keeps repeats.
	 */
	public TechnologyList get(int from, int count)
	{
		GeneralTechnologyList list = new GeneralTechnologyList();
		// Takes the entries from index from up to from + count, clipped to the size. With size 5,
		// from 3 and count 4, that is indices 3 and 4.
		for (int i = from; i < Math.min(technologies.size(), from + count); i++)
		{
			list.add(technologies.get(i));
		}
		return list;
	}

	/**
	 * The technologies that are not in the other list.
	 */
	public TechnologyList getAllExcluding(TechnologyList other)
	{
		GeneralTechnologyList list = new GeneralTechnologyList();
		for (Technology t : technologies)
		{
			if ((other == null) || !other.contains(t))
			{
				list.add(t);
			}
		}
		return list;
	}

	/**
	 * The technologies of the group, or null when there are none.
	 */
	public Technology[] getAllWithGroup(String group)
	{
		ArrayList<Technology> list = new ArrayList<Technology>();
		for (Technology t : technologies)
		{
			if (group.equals(t.getGroup()))
			{
				list.add(t);
			}
		}
		return list.isEmpty() ? null : list.toArray(new Technology[list.size()]);
	}

	/**
	 * The technology of the group that costs the most to research, or null.
	 */
	public Technology getMostAdvancedWithGroup(String group)
	{
		Technology best = null;
		for (Technology t : technologies)
		{
			// The strict > keeps the first of equally costly technologies.
			if (group.equals(t.getGroup()) && ((best == null) || (t.getCostToResearch() > best.getCostToResearch())))
			{
				best = t;
			}
		}
		return best;
	}

	/**
	 * The names separated by the separator.
	 */
	public String getNames(String separator)
	{
		StringBuilder names = new StringBuilder();
		for (Technology t : technologies)
		{
			// No separator goes before the first name, and an empty list gives "".
			names.append(names.length() == 0 ? "" : separator).append(t.getName());
		}
		return names.toString();
	}

	/**
	 * One bundle for each technology with its number of units, in the order first held.
	 */
	public TechnologyBundle[] getDistinct()
	{
		return getDistinct(null);
	}

	/**
	 * One bundle for each technology with the units this list holds beyond those of the other
	 * list (all of them when the other list is null).
	 */
	public TechnologyBundle[] getDistinct(TechnologyList other)
	{
		ArrayList<TechnologyBundle> bundles = new ArrayList<TechnologyBundle>();
		for (Map.Entry<Technology, Integer> e : getCounts().entrySet())
		{
			// Example: this list holds 3 lasers and the other holds 1, giving a bundle of 2. If
			// the other holds 3 or more, there is no bundle.
			int qty = e.getValue() - ((other == null) ? 0 : other.getQuantity(e.getKey()));
			if (qty > 0)
			{
				bundles.add(createBundle(e.getKey(), qty));
			}
		}
		// createBundles lets a subclass supply a typed array, which the cast in
		// Weapons.getDistinct relies on.
		return bundles.toArray(createBundles(bundles.size()));
	}

	/**
	 * Makes a bundle of this list's kind.
	 */
	protected TechnologyBundle createBundle(Technology technology, int qty)
	{
		return new TechnologyBundle(technology, qty);
	}

	/**
	 * Makes an array of bundles of this list's kind.
	 */
	protected TechnologyBundle[] createBundles(int size)
	{
		return new TechnologyBundle[size];
	}

	/**
	 * The technology with the lowest research cost, or null when the list is empty.
	 */
	public Technology getCheapestToResearch()
	{
		Technology cheapest = null;
		for (Technology t : technologies)
		{
			// Ties keep the earlier technology. An empty list gives null.
			if ((cheapest == null) || (t.getCostToResearch() < cheapest.getCostToResearch()))
			{
				cheapest = t;
			}
		}
		return cheapest;
	}

	/**
	 * The product of the salvage effects of the units.
	 */
	public double getSalvageEffect()
	{
		// An empty list gives 1.0. Two units at 0.5 give 0.25.
		double effect = 1.0;
		for (Technology t : technologies)
		{
			effect *= t.getSalvageEffect();
		}
		return effect;
	}

	/**
	 * The sum of the strengths of the units.
	 */
	public double getStrength()
	{
		double strength = 0;
		for (Technology t : technologies)
		{
			strength += t.getStrength();
		}
		return strength;
	}

	private LinkedHashMap<Technology, Integer> getCounts()
	{
		LinkedHashMap<Technology, Integer> counts = new LinkedHashMap<Technology, Integer>();
		for (Technology t : technologies)
		{
			// Keyed by equals and hashCode. LinkedHashMap keeps the order of first occurrence.
			counts.merge(t, 1, Integer::sum);
		}
		return counts;
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		for (Technology t : technologies)
		{
			// Repeats are written too. On reading, setTechnology adds each back.
			t.toXML(w, "technology");
		}
	}

	@Override
	public String toString()
	{
		return getNames(", ");
	}
}
