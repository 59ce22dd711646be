package mot.engine.players.generals;

import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.common.StellarObject;
import mot.engine.crafts.Craft;
import mot.engine.planets.Planet;
import mot.engine.players.ComputerPlayer;
import mot.engine.players.Player;
import mot.engine.relations.Relations;
import mot.engine.relations.Treaty;

/**
 * The part of a computer player that decides on war and on attacking planets, by the number of
 * its armed crafts. It attacks an enemy planet when they outnumber the enemy crafts at the
 * planet's solar system and the planet's weapons. It goes to war with a player it has no treaty
 * with whose planets lie within its range, when they are at least WAR_MIN_CRAFTS and more than
 * WAR_FACTOR times that player's.
 */
public class Commander
{
	private static final int WAR_MIN_CRAFTS = 4;

	private static final int WAR_FACTOR = 2;

	private final ComputerPlayer player;

	/**
	 * Constructor.
	 */
	public Commander(ComputerPlayer player)
	{
		this.player = player;
	}

	/**
	 * True when the player wants its crafts to attack the planet.
	 */
	public boolean wantToAttack(Planet planet)
	{
		// Defenders are every enemy craft at the solar system, including those leaving, plus the
		// planet's weapons. 2 crafts and 3 weapons make 5, so 6 armed crafts are needed. The
		// player's armed crafts are counted wherever they are.
		int defenders = player.getEnemyCraftAt(planet.getSolarSystem(), true).length + ((planet.getWeapons() == null) ? 0 : planet.getWeapons().getQuantity());
		// Unowned planets are never attacked.
		return planet.getOwner() != null && player.isEnemy(planet.getOwner()) && getQtyArmedCrafts(player) > defenders;
	}

	/**
	 * Declares war on each player the rule above gives.
	 */
	public void declareWars() throws ApplicationError
	{
		Relations relations = MotEngine.instance.getRelations();
		StellarObject[] near = MotEngine.instance.getStellarObjects().getAllWithinRange(player, player.getRange());
		int mine = getQtyArmedCrafts(player);
		for (Player other : MotEngine.instance.getPlayers().getPlayers())
		{
			// With 5 armed crafts the player goes to war with one that has 2 (5 > 4) but not one
			// that has 3 (5 > 6 fails). Below 4 armed crafts it never declares war.
			if (other != player && !relations.isAtWar(player, other) && relations.getTreaty(player, other, Treaty.class) == null && mine >= WAR_MIN_CRAFTS
					&& mine > WAR_FACTOR * getQtyArmedCrafts(other) && ownsAny(other, near))
			{
				try
				{
					relations.declareWar(player, other, L.warReasonBorders);
				}
				catch (ValidationError e)
				{
					// Wrapped so that callers only deal with ApplicationError.
					throw new ApplicationError("Commander.declareWars() " + e.getMessage(), e);
				}
			}
		}
	}

	private static int getQtyArmedCrafts(Player p)
	{
		int qty = 0;
		Craft[] crafts = p.getCrafts();
		for (int i = 0; crafts != null && i < crafts.length; i++)
		{
			// Only crafts with weapons count, wherever they are.
			qty += crafts[i].containsWeapons() ? 1 : 0;
		}
		return qty;
	}

	private static boolean ownsAny(Player p, StellarObject[] objects)
	{
		for (StellarObject so : objects)
		{
			if (so.isOwnedBy(p))
			{
				return true;
			}
		}
		return false;
	}
}
