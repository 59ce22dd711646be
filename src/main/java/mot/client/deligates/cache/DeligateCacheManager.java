package mot.client.deligates.cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.mot.MotBlackHoleDelegate;
import mot.client.deligates.mot.MotCraftDelegate;
import mot.client.deligates.mot.MotFleetDelegate;
import mot.client.deligates.mot.MotMoveableOwnedObjectDelegate;
import mot.client.deligates.mot.MotOtherPlayerDelegate;
import mot.client.deligates.mot.MotPlanetDelegate;
import mot.client.deligates.mot.MotPlayerDelegate;
import mot.client.deligates.mot.MotSolarSystemDelegate;
import mot.client.deligates.mot.MotTransportDelegate;
import mot.client.deligates.mot.MotUserPlayerDelegate;
import mot.common.bean.GalaxyDetails;
import mot.common.bean.GalaxyGraphicsList;
import mot.common.bean.NameList;
import mot.common.bean.SectorOwnerGrid;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.vo.CraftDesignVO;
import mot.common.vo.CraftDesignsVO;
import mot.common.vo.CraftVO;
import mot.common.vo.DeadPlayerVO;
import mot.common.vo.FlushCraftCacheVO;
import mot.common.vo.MoveableOwnedObjectVO;
import mot.common.vo.PlanetVO;
import mot.common.vo.PlayerDetailsVO;
import mot.common.vo.PlayerTechnologiesVO;
import mot.common.vo.PlayerTotalsVO;
import mot.common.vo.PlayerVO;
import mot.common.vo.ResearchProjectUpdateVO;
import mot.common.vo.StellarObjectVO;
import mot.common.vo.TransportVO;
import mot.common.vo.UserPlayerVO;
import mot.common.vo.ValueObject;

/**
 * The client's delegates of the game, by name, fed from the value objects the engine sends. Each
 * value object goes to the delegate of its name, which is created when new; the local player is
 * the one named by setUserPlayerName, or else by the first UserPlayerVO. Lookups that find
 * nothing give null, except getPlayers.
 */
public class DeligateCacheManager
{
	/**
	 * Taken from the first UserPlayerVO while still null. After that, a UserPlayerVO of another
	 * name counts as another player.
	 */
	private static String userPlayerName;

	/**
	 * Set only from the local player's UserPlayerVO; 0 until then and after clear.
	 */
	private static int date;

	private static GalaxyDetails galaxyDetails;

	private static SectorOwnerGrid sectorOwnerGrid;

	/**
	 * LinkedHashMap keeps first-arrival order, so getPlayers, getMonsterPlayer and the array
	 * getters list in that order. Replacing a delegate under an existing name keeps its place.
	 */
	private static final LinkedHashMap<String, MotPlayerDelegate> players = new LinkedHashMap<String, MotPlayerDelegate>();

	private static final LinkedHashMap<String, MotPlanetDelegate> planets = new LinkedHashMap<String, MotPlanetDelegate>();

	/**
	 * Holds both solar systems and black holes.
	 */
	private static final LinkedHashMap<String, StellarObjectDelegate> stellarObjects = new LinkedHashMap<String, StellarObjectDelegate>();

	/**
	 * Crafts, fleets and transports share one name space. A value object of another kind under the
	 * same name replaces the delegate.
	 */
	private static final LinkedHashMap<String, MotMoveableOwnedObjectDelegate> moos = new LinkedHashMap<String, MotMoveableOwnedObjectDelegate>();

	/**
	 * Forgets everything, for a new game.
	 */
	public static void clear()
	{
		// The maps are static, so without this a new game would still hold the last game's
		// delegates.
		userPlayerName = null;
		date = 0;
		galaxyDetails = null;
		sectorOwnerGrid = null;
		players.clear();
		planets.clear();
		stellarObjects.clear();
		moos.clear();
	}

	/**
	 * Names the local player.
	 */
	public static void setUserPlayerName(String name)
	{
		userPlayerName = name;
	}

	/**
	 * Puts the value object into the delegate of its name, creating the delegate when new. A
	 * FlushCraftCacheVO drops the local player's crafts and fleets, a DeadPlayerVO the player. The
	 * GalaxyDetails open a whole game state, which brings every craft, fleet and transport the
	 * player still sees, so they drop all the others.
	 */
	public static void update(ValueObject vo)
	{
		// The first matching branch wins, so a subtype must be tested before its supertype.
		// PlayerVO also catches UserPlayerVO, and MoveableOwnedObjectVO catches CraftVO and
		// TransportVO.
		if (vo instanceof PlayerVO)
		{
			updatePlayer((PlayerVO)vo);
		}
		else if (vo instanceof PlayerDetailsVO)
		{
			// Details for a player not yet cached are dropped; its PlayerVO must come first.
			MotPlayerDelegate p = players.get(((PlayerDetailsVO)vo).getName());
			if (p instanceof MotUserPlayerDelegate)
			{
				((MotUserPlayerDelegate)p).update((PlayerDetailsVO)vo);
			}
			else if (p != null)
			{
				((MotOtherPlayerDelegate)p).update((PlayerDetailsVO)vo);
			}
		}
		else if (vo instanceof PlayerTotalsVO)
		{
			// Totals for an uncached player are dropped as well.
			MotPlayerDelegate p = players.get(((PlayerTotalsVO)vo).getName());
			if (p instanceof MotUserPlayerDelegate)
			{
				((MotUserPlayerDelegate)p).update((PlayerTotalsVO)vo);
			}
			else if (p != null)
			{
				((MotOtherPlayerDelegate)p).update((PlayerTotalsVO)vo);
			}
		}
		else if (vo instanceof PlayerTechnologiesVO && user() != null)
		{
			// With no local player these go on to the later tests, ending at the warning unless
			// one matches. They are not kept for later.
			user().update((PlayerTechnologiesVO)vo);
		}
		else if (vo instanceof CraftDesignsVO && user() != null)
		{
			user().update((CraftDesignsVO)vo);
		}
		else if (vo instanceof CraftDesignVO && user() != null)
		{
			user().update((CraftDesignVO)vo);
		}
		else if (vo instanceof ResearchProjectUpdateVO && user() != null)
		{
			user().update((ResearchProjectUpdateVO)vo);
		}
		else if (vo instanceof DeadPlayerVO)
		{
			// Only the player goes. Its planets and crafts stay cached, and their getOwnerDelegate
			// then gives null.
			players.remove(((DeadPlayerVO)vo).getName());
		}
		else if (vo instanceof PlanetVO)
		{
			MotPlanetDelegate p = planets.get(((PlanetVO)vo).getName());
			if (p == null)
			{
				planets.put(((PlanetVO)vo).getName(), new MotPlanetDelegate((PlanetVO)vo));
			}
			else
			{
				p.update((PlanetVO)vo);
			}
		}
		else if (vo instanceof StellarObjectVO)
		{
			StellarObjectVO so = (StellarObjectVO)vo;
			StellarObjectDelegate d = stellarObjects.get(so.getName());
			if (d != null)
			{
				d.update(so);
			}
			else
			{
				// The type picks the delegate class once, at first sight; later updates never
				// change it.
				stellarObjects.put(so.getName(), GalaxyGraphicsList.BLACK_HOLE.equals(so.getType()) ? new MotBlackHoleDelegate(so) : new MotSolarSystemDelegate(so));
			}
		}
		else if (vo instanceof MoveableOwnedObjectVO)
		{
			updateMoo((MoveableOwnedObjectVO)vo);
		}
		else if (vo instanceof FlushCraftCacheVO)
		{
			// Transports and other players' objects stay. With no local player, isOwnedBy(null) is
			// false, so nothing goes.
			moos.values().removeIf(m -> !(m instanceof MotTransportDelegate) && m.isOwnedBy(user()));
		}
		else if (vo instanceof GalaxyDetails)
		{
			galaxyDetails = (GalaxyDetails)vo;
			// Every craft, fleet and transport goes, transports too. Players, planets and stellar
			// objects stay.
			moos.clear();
		}
		else if (vo instanceof SectorOwnerGrid)
		{
			sectorOwnerGrid = (SectorOwnerGrid)vo;
		}
		else
		{
			// An unknown value object is only logged and has no other effect.
			Logger.logWarning("DeligateCacheManager.update() no delegate for " + vo);
		}
	}

	private static void updatePlayer(PlayerVO vo)
	{
		MotPlayerDelegate p = players.get(vo.getName());
		if (vo instanceof UserPlayerVO && (userPlayerName == null || userPlayerName.equals(vo.getName())))
		{
			userPlayerName = vo.getName();
			date = ((UserPlayerVO)vo).getDate();
			if (p instanceof MotUserPlayerDelegate)
			{
				((MotUserPlayerDelegate)p).update((UserPlayerVO)vo);
			}
			else
			{
				// This replaces any MotOtherPlayerDelegate held under the name, in the same place
				// in the order.
				players.put(vo.getName(), new MotUserPlayerDelegate((UserPlayerVO)vo));
			}
		}
		else if (p == null)
		{
			// Only an uncached name gets a new delegate here. A plain PlayerVO for the local
			// player's name leaves that delegate as it is.
			players.put(vo.getName(), new MotOtherPlayerDelegate(vo));
		}
		else if (p instanceof MotOtherPlayerDelegate)
		{
			((MotOtherPlayerDelegate)p).update(vo);
		}
	}

	private static void updateMoo(MoveableOwnedObjectVO vo)
	{
		// A delegate of the wrong kind under the name is replaced, not updated.
		MotMoveableOwnedObjectDelegate d = moos.get(vo.getName());
		if (vo instanceof CraftVO)
		{
			if (d instanceof MotCraftDelegate)
			{
				((MotCraftDelegate)d).update((CraftVO)vo);
			}
			else
			{
				moos.put(vo.getName(), new MotCraftDelegate((CraftVO)vo));
			}
		}
		else if (vo instanceof TransportVO)
		{
			if (d instanceof MotTransportDelegate)
			{
				((MotTransportDelegate)d).update((TransportVO)vo);
			}
			else
			{
				moos.put(vo.getName(), new MotTransportDelegate((TransportVO)vo));
			}
		}
		else if (d instanceof MotFleetDelegate)
		{
			((MotFleetDelegate)d).update(vo);
		}
		else
		{
			// Any MoveableOwnedObjectVO that is neither a craft nor a transport is treated as a
			// fleet.
			moos.put(vo.getName(), new MotFleetDelegate(vo));
		}
	}

	/**
	 * The local player, or null before the engine has told of it.
	 */
	public static UserPlayerDelegate getUserPlayer()
	{
		return user();
	}

	private static MotUserPlayerDelegate user()
	{
		// Null until the name is known and a MotUserPlayerDelegate is cached under it.
		MotPlayerDelegate p = (userPlayerName == null) ? null : players.get(userPlayerName);
		return (p instanceof MotUserPlayerDelegate) ? (MotUserPlayerDelegate)p : null;
	}

	/**
	 * The player of that name, or null.
	 */
	public static PlayerDelegate getPlayer(String name)
	{
		return players.get(name);
	}

	/**
	 * Every player but the monsters, the local one included.
	 */
	public static PlayerDelegate[] getPlayers()
	{
		// Never null, only empty. isInOrbitWithEnemyCraft reads its length without a check.
		ArrayList<PlayerDelegate> list = new ArrayList<PlayerDelegate>();
		for (PlayerDelegate p : players.values())
		{
			if (!p.isMonsterPlayer())
			{
				list.add(p);
			}
		}
		return list.toArray(new PlayerDelegate[list.size()]);
	}

	/**
	 * The monsters' player, or null.
	 */
	public static PlayerDelegate getMonsterPlayer()
	{
		// Gives the first monster player in arrival order.
		for (PlayerDelegate p : players.values())
		{
			if (p.isMonsterPlayer())
			{
				return p;
			}
		}
		return null;
	}

	/**
	 * The planet of that name, or null.
	 */
	public static PlanetDelegate getPlanet(String name)
	{
		return planets.get(name);
	}

	/**
	 * Every planet, or null.
	 */
	public static PlanetDelegate[] getPlanets()
	{
		// Unlike getPlayers, this gives null rather than an empty array.
		return planets.isEmpty() ? null : planets.values().toArray(new PlanetDelegate[planets.size()]);
	}

	/**
	 * The planets of the player, or null.
	 */
	public static PlanetDelegate[] getPlanets(PlayerDelegate owner)
	{
		ArrayList<PlanetDelegate> list = new ArrayList<PlanetDelegate>();
		for (MotPlanetDelegate p : planets.values())
		{
			if (p.isOwnedBy(owner))
			{
				list.add(p);
			}
		}
		return list.isEmpty() ? null : list.toArray(new PlanetDelegate[list.size()]);
	}

	/**
	 * The craft, fleet or transport of that name, or null.
	 */
	public static MoveableOwnedObjectDelegate getMoo(String name)
	{
		return moos.get(name);
	}

	/**
	 * Every craft, fleet and transport, or null.
	 */
	public static MoveableOwnedObjectDelegate[] getMoos()
	{
		return moos.isEmpty() ? null : moos.values().toArray(new MoveableOwnedObjectDelegate[moos.size()]);
	}

	/**
	 * The crafts of the player, or null.
	 */
	public static CraftDelegate[] getCrafts(PlayerDelegate owner)
	{
		return getCrafts(owner, null, null);
	}

	/**
	 * The crafts of the player but those named, or null.
	 */
	public static CraftDelegate[] getCrafts(PlayerDelegate owner, NameList exclude)
	{
		return getCrafts(owner, exclude, null);
	}

	/**
	 * The crafts of the player in orbit of the stellar object, or null.
	 */
	public static CraftDelegate[] getCraftsAt(PlayerDelegate owner, StellarObjectDelegate where)
	{
		// A null place gives null without searching.
		return (where == null) ? null : getCrafts(owner, null, where.getName());
	}

	private static CraftDelegate[] getCrafts(PlayerDelegate owner, NameList exclude, String at)
	{
		ArrayList<CraftDelegate> list = new ArrayList<CraftDelegate>();
		for (MotMoveableOwnedObjectDelegate m : moos.values())
		{
			// && binds before ||, so the orbit is checked only when at is set. An object with no
			// orbit never matches a place.
			if (m instanceof CraftDelegate && m.isOwnedBy(owner) && (exclude == null || !exclude.contains(m.getName()))
					&& (at == null || m.getOrbit() != null && at.equals(m.getOrbit().getStellarObject())))
			{
				list.add((CraftDelegate)m);
			}
		}
		return list.isEmpty() ? null : list.toArray(new CraftDelegate[list.size()]);
	}

	/**
	 * Every solar system and black hole, or null.
	 */
	public static StellarObjectDelegate[] getStellarObjects()
	{
		return stellarObjects.isEmpty() ? null : stellarObjects.values().toArray(new StellarObjectDelegate[stellarObjects.size()]);
	}

	/**
	 * The stellar object of that name, or null.
	 */
	public static StellarObjectDelegate getStellarObject(String name)
	{
		return stellarObjects.get(name);
	}

	/**
	 * Who holds each sector of the galaxy, or null before the engine has told.
	 */
	public static SectorOwnerGrid getSectorOwnerGrid()
	{
		return sectorOwnerGrid;
	}

	/**
	 * The size of the galaxy and its nebulae, or null before the engine has told.
	 */
	public static GalaxyDetails getGalaxyDetails()
	{
		return galaxyDetails;
	}

	/**
	 * The technologies the local player can research next, or null when unknown.
	 */
	public static Technology[] getTechsAvailableForResearch() throws ApplicationError
	{
		MotUserPlayerDelegate u = user();
		// Null with no local player, or before its technologies arrive.
		return (u == null || u.getPlayerTechnologiesValue() == null) ? null : u.getPlayerTechnologiesValue().getAvailableForResearch();
	}

	/**
	 * The game date, as the engine last told it.
	 */
	public static int getDate()
	{
		return date;
	}
}
