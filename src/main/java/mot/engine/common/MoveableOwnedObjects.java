package mot.engine.common;

import java.util.ArrayList;
import java.util.Arrays;

import mot.engine.MotEngine;
import mot.engine.players.Player;

/**
 * The crafts and fleets that move about the galaxy: a crafts in a fleet moves with its fleet.
 */
public class MoveableOwnedObjects
{
	/**
	 * The player's fleets and all its crafts, those in fleets too, or with ownOnly false those of
	 * every player and of the monsters.
	 */
	public MoveableOwnedObject[] getMOOs(Player player, boolean ownOnly)
	{
		ArrayList<Player> players = new ArrayList<Player>();
		if (ownOnly)
		{
			players.add(player);
		}
		else
		{
			// This copies into an ArrayList because the monsters are added to it.
			players.addAll(Arrays.asList(MotEngine.instance.getPlayers().getPlayers()));
			players.add(MotEngine.instance.getMonsterPlayer());
		}
		ArrayList<MoveableOwnedObject> moos = new ArrayList<MoveableOwnedObject>();
		for (Player p : players)
		{
			// Fleets come first, then crafts, so a craft in a fleet is listed both inside its
			// fleet and by itself. Transports are not included, and null arrays count as empty.
			for (MoveableOwnedObject[] some : new MoveableOwnedObject[][] { p.getFleet(), p.getCrafts() })
			{
				moos.addAll(Arrays.asList(some == null ? new MoveableOwnedObject[0] : some));
			}
		}
		return moos.toArray(new MoveableOwnedObject[moos.size()]);
	}
}
