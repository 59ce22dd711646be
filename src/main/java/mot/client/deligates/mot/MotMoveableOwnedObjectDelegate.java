package mot.client.deligates.mot;

import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.NamedObjectDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.common.bean.Location;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.vo.MoveableOwnedObjectVO;
import mot.common.vo.NavigatorVO;
import mot.common.vo.OrbitVO;

/**
 * Base of the client's crafts, fleets and transports: what their value object tells, and where
 * they stand towards the planets and enemy crafts of their orbit.
 */
public abstract class MotMoveableOwnedObjectDelegate implements MoveableOwnedObjectDelegate
{
	/**
	 * The value object the delegate shows.
	 */
	public abstract MoveableOwnedObjectVO getMoveableOwnedObjectVO();

	@Override
	public String getName()
	{
		return getMoveableOwnedObjectVO().getName();
	}

	@Override
	public boolean equals(NamedObjectDelegate other)
	{
		return Comp.same(other, getName());
	}

	@Override
	public String getOwner()
	{
		return getMoveableOwnedObjectVO().getOwner();
	}

	@Override
	public PlayerDelegate getOwnerDelegate()
	{
		return DeligateCacheManager.getPlayer(getOwner());
	}

	@Override
	public boolean isOwnedBy(PlayerDelegate player)
	{
		// A null player never owns anything. The cache's flush and craft searches rely on this.
		return (player != null) && Comp.same(player.getName(), getOwner());
	}

	@Override
	public Location getLocation()
	{
		return getMoveableOwnedObjectVO().getLocation();
	}

	@Override
	public OrbitVO getOrbit()
	{
		return getMoveableOwnedObjectVO().getOrbit();
	}

	@Override
	public NavigatorVO getNavigator()
	{
		return getMoveableOwnedObjectVO().getNavigator();
	}

	@Override
	public boolean hasNavigator()
	{
		return getNavigator() != null;
	}

	/**
	 * The width of its picture: the biggest object of a place is the one drawn.
	 */
	@Override
	public int getVisibility() throws ApplicationError
	{
		// Only the width of the picture counts.
		return getImageSize().getX();
	}

	/**
	 * Where the object is heading, or null without move orders.
	 */
	public String getEnrouteDescription()
	{
		return hasNavigator() ? L.ENROUTE_TO + getNavigator().getDestination() : null;
	}

	/**
	 * True when the object orbits a planet of its owner.
	 */
	public boolean isOrbitingOwnersPlanet() throws ApplicationError
	{
		PlanetDelegate planet = getOrbitPlanet();
		return (planet != null) && planet.isOwnedBy(getOwnerDelegate());
	}

	/**
	 * True when the object orbits a planet of an enemy of its owner that has no defences.
	 */
	public boolean isInOrbitRoundUnDefendedEnemy() throws ApplicationError
	{
		PlanetDelegate planet = getOrbitPlanet();
		PlayerDelegate owner = getOwnerDelegate();
		// The enemy test uses the planet's owner name. An uncached owner gives false.
		return (planet != null) && (owner != null) && owner.isEnemy(planet.getOwnerName()) && !planet.hasDefences();
	}

	/**
	 * True when a craft of an enemy of the owner is at the same stellar object.
	 */
	public boolean isInOrbitWithEnemyCraft() throws ApplicationError
	{
		PlayerDelegate owner = getOwnerDelegate();
		if (getOrbit() == null || owner == null)
		{
			return false;
		}
		// May be null if uncached; getCraftsAt then gives null, so no player matches.
		StellarObjectDelegate so = DeligateCacheManager.getStellarObject(getOrbit().getStellarObject());
		PlayerDelegate[] players = DeligateCacheManager.getPlayers();
		// Runs one step past the array. That extra step checks the monster player, which
		// getPlayers leaves out.
		for (int i = 0; i <= players.length; i++)
		{
			PlayerDelegate p = (i < players.length) ? players[i] : DeligateCacheManager.getMonsterPlayer();
			if (p != null && owner.isEnemy(p.getName()) && DeligateCacheManager.getCraftsAt(p, so) != null)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The planet orbited, or null.
	 */
	public PlanetDelegate getOrbitPlanet()
	{
		OrbitVO orbit = getOrbit();
		// Null when not in orbit, orbiting no planet, or when the planet is not cached.
		return (orbit == null || orbit.getPlanet() == null) ? null : DeligateCacheManager.getPlanet(orbit.getPlanet());
	}

	@Override
	public String toString()
	{
		return getName();
	}
}
