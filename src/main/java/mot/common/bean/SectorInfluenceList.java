package mot.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The influence of each player over one sector, greatest first.
 */
public class SectorInfluenceList implements Serializable
{
	private final ArrayList<SectorInfluenceItem> items = new ArrayList<SectorInfluenceItem>();

	/**
	 * Adds influence of the player.
	 */
	public void add(String player, double influence)
	{
		SectorInfluenceItem item = null;
		// Names are kept unique, since a new item is made only when none matches, so at most one
		// item is found.
		for (SectorInfluenceItem i : items)
		{
			if (i.getPlayer().equals(player))
			{
				item = i;
			}
		}
		if (item == null)
		{
			items.add(new SectorInfluenceItem(player, influence));
		}
		else
		{
			item.add(influence);
		}
		// Sorting after every add keeps the greatest influence first. ArrayList.sort is stable, so
		// players with equal influence keep their earlier order.
		items.sort((a, b) -> Double.compare(b.getInfluence(), a.getInfluence()));
	}

	/**
	 * The items, greatest influence first.
	 */
	public SectorInfluenceItem[] getItemsArray()
	{
		return items.toArray(new SectorInfluenceItem[items.size()]);
	}
}
