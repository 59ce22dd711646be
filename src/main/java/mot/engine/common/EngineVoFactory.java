package mot.engine.common;

import java.util.ArrayList;
import java.util.Arrays;

import mot.common.bean.GalaxyGraphicsList;
import mot.common.bean.SectorOwnerGrid;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;
import mot.common.vo.ComputerPlayerVO;
import mot.common.vo.CraftDesignsVO;
import mot.common.vo.NavigatorVO;
import mot.common.vo.OrbitVO;
import mot.common.vo.PlayerTechnologiesVO;
import mot.common.vo.PlayerVO;
import mot.common.vo.ResearchProjectVO;
import mot.common.vo.StellarObjectVO;
import mot.common.vo.UserPlayerVO;
import mot.common.vo.ValueObject;
import mot.engine.MotEngine;
import mot.engine.adapter.CraftVOAdapter;
import mot.engine.adapter.FleetVOAdapter;
import mot.engine.adapter.PlanetVOAdapter;
import mot.engine.adapter.PlayerDetailsAdapter;
import mot.engine.adapter.PlayerTotalsAdapter;
import mot.engine.adapter.SolarSystemVOAdapter;
import mot.engine.adapter.TransportVOAdapter;
import mot.engine.crafts.Craft;
import mot.engine.crafts.Fleet;
import mot.engine.planets.BlackHole;
import mot.engine.planets.Planet;
import mot.engine.planets.SolarSystem;
import mot.engine.players.MonsterPlayer;
import mot.engine.players.Player;
import mot.engine.players.ResearchProject;
import mot.engine.players.UserPlayer;
import mot.engine.transports.Transport;

/**
 * Builds the value objects of engine objects as one player (the viewer) may see them.
 * <p>
 * A viewer sees everything of its own and of the players its spies watch; of a stellar object it
 * has visited or owns a planet of, and of that object's planets, it sees the owners, population
 * and defences; of the rest only what shows from afar. It sees the crafts, fleets and transports
 * at the stellar objects where it owns a planet or has a craft. The sector grid spreads each owned
 * planet's population as influence over INFLUENCE_RADIUS.
 */
public class EngineVoFactory
{
	/**
	 * Side of a sector of the owner grid, passed to SectorOwnerGrid with the galaxy size.
	 */
	private static final int SECTOR_SIZE = 50;

	/**
	 * How far an owned planet's population counts as influence in the sector grid.
	 */
	private static final int INFLUENCE_RADIUS = 200;

	/**
	 * The planets as the viewer sees them; null for null.
	 */
	public static ValueObject[] getPlanets(Planet[] planets, Player viewer) throws ApplicationError
	{
		if (planets == null)
		{
			return null;
		}
		ValueObject[] vos = new ValueObject[planets.length];
		for (int i = 0; i < planets.length; i++)
		{
			vos[i] = new PlanetVOAdapter(planets[i], viewer);
		}
		return vos;
	}

	/**
	 * The crafts, fleets and transports as the viewer sees them; null for null.
	 */
	public static ValueObject[] getMoos(MoveableOwnedObject[] moos, Player viewer) throws ApplicationError
	{
		if (moos == null)
		{
			return null;
		}
		ValueObject[] vos = new ValueObject[moos.length];
		for (int i = 0; i < moos.length; i++)
		{
			// Each value object is at the index of its object. A new kind of MoveableOwnedObject
			// needs its own branch here, or it ends in the ApplicationError below.
			if (moos[i] instanceof Craft)
			{
				vos[i] = new CraftVOAdapter((Craft)moos[i], viewer);
			}
			else if (moos[i] instanceof Fleet)
			{
				vos[i] = new FleetVOAdapter((Fleet)moos[i], viewer);
			}
			else if (moos[i] instanceof Transport)
			{
				vos[i] = new TransportVOAdapter((Transport)moos[i], viewer);
			}
			else
			{
				throw new ApplicationError("EngineVoFactory.getMoos() no value object for " + moos[i]);
			}
		}
		return vos;
	}

	/**
	 * What the player's client knows of the player (a UserPlayerVO for a human player), or what
	 * every client knows of a computer player or the monsters.
	 */
	public static PlayerVO getPlayer(Player player) throws ApplicationError
	{
		PlayerVO vo;
		// Only a human player gets its research project, spy players, fleet waypoint and the date.
		if (player instanceof UserPlayer)
		{
			UserPlayer user = (UserPlayer)player;
			ResearchProject r = user.getResearchProject();
			vo = new UserPlayerVO(user.getName(), user.getColor(), getHomePlanet(user), user.getSpyRecruitEffortPerTurn(),
					(user.getSpyCenter() == null) ? null : user.getSpyCenter().getPlayers(), getOrbit(user.getFleetWayPoint()),
					(r == null) ? null : new ResearchProjectVO(r.getProjectDescription(), r.getTechnology().getName(), r.getWork()),
					MotEngine.instance.getDate());
			((UserPlayerVO)vo).setSpyRecruitEfortTotal(MotEngine.instance.getSpiesNotNull().getSpyRecruitEffortTotal(user));
		}
		else
		{
			vo = new ComputerPlayerVO(player.getName(), player.getColor(), getHomePlanet(player), player instanceof MonsterPlayer);
		}
		// The alignment is set on both kinds of value object.
		vo.setAlignment(player.getAlignment());
		return vo;
	}

	/**
	 * The solar system or black hole as the viewer sees it.
	 */
	public static StellarObjectVO getStellarObject(StellarObject so, Player viewer) throws ApplicationError
	{
		if (so instanceof SolarSystem)
		{
			return new SolarSystemVOAdapter((SolarSystem)so, viewer);
		}
		// Anything that is not a SolarSystem is cast to BlackHole; another subclass would throw
		// ClassCastException. A black hole goes out with no planets or owners.
		return new StellarObjectVO(so.getName(), GalaxyGraphicsList.BLACK_HOLE, so.getGraphics(), so.getLocation(), null, null, so.getLastVisitedDate(viewer),
				isVisible(so, viewer), ((BlackHole)so).getResearchBonus());
	}

	/**
	 * Everything the viewer's client needs to show the game: the galaxy, every player (with the
	 * details and totals of those the viewer may see, the viewer first), the viewer's
	 * technologies and designs, every stellar object and planet, the crafts, fleets and transports
	 * the viewer sees, and the sector grid. The date and the research choices come with the viewer's
	 * UserPlayerVO and PlayerTechnologiesVO.
	 */
	public static ValueObject[] getGameState(Player viewer) throws ApplicationError
	{
		MotEngine engine = MotEngine.instance;
		ArrayList<ValueObject> state = new ArrayList<ValueObject>();
		// The galaxy details come first and the viewer's own player second; the loop below skips
		// the viewer so it is not sent twice.
		state.add(engine.getGalaxyDetails());
		state.add(getPlayer(viewer));
		// This copies into an ArrayList because Arrays.asList is fixed-size and the monsters are
		// added to it.
		ArrayList<Player> players = new ArrayList<Player>(Arrays.asList(engine.getPlayers().getPlayers()));
		players.add(engine.getMonsterPlayer());
		for (Player p : players)
		{
			if (p != viewer)
			{
				// Other human players show only name, colour and home planet, so their research
				// and spies stay hidden. Computer players and the monsters go out in full.
				state.add((p instanceof UserPlayer) ? new PlayerVO(p.getName(), p.getColor(), getHomePlanet(p)) : getPlayer(p));
			}
			// This also holds for the viewer itself, so its own details and totals are always
			// sent.
			if (canViewDetails(viewer, p))
			{
				state.add(new PlayerDetailsAdapter(p));
				state.add(new PlayerTotalsAdapter(p));
			}
		}
		PlayerTechnologiesVO technologies = new PlayerTechnologiesVO(viewer.getName(), viewer.getTechnologies());
		technologies.setAvailableForResearch(viewer.getAvailableForResearch());
		state.add(technologies);
		state.add(new CraftDesignsVO(viewer.getCraftDesigns()));
		for (StellarObject so : engine.getStellarObjects().getStellarObjects())
		{
			state.add(getStellarObject(so, viewer));
		}
		// The grid takes every owned planet, whether or not the viewer can see it; unowned planets
		// add nothing.
		SectorOwnerGrid grid = new SectorOwnerGrid(engine.getGalaxyDetails().getSize(), SECTOR_SIZE);
		for (Planet p : engine.getStellarObjects().getPlanets())
		{
			state.add(new PlanetVOAdapter(p, viewer));
			if (p.getOwner() != null)
			{
				grid.addInfluence(p.getLocation(), p.getOwner().getName(), p.getPopulation(), INFLUENCE_RADIUS);
			}
		}
		ArrayList<MoveableOwnedObject> moos = new ArrayList<MoveableOwnedObject>();
		for (Player p : players)
		{
			// Null craft or fleet arrays count as empty.
			moos.addAll(Arrays.asList((p.getCrafts() == null) ? new Craft[0] : p.getCrafts()));
			moos.addAll(Arrays.asList((p.getFleet() == null) ? new Fleet[0] : p.getFleet()));
			moos.addAll(Arrays.asList(p.getTransportManagerNotNull().getTransports()));
		}
		// Objects are filtered before any adapter is built, so an object the viewer cannot see
		// never gets a value object.
		moos.removeIf(m -> !canSee(viewer, m));
		state.addAll(Arrays.asList(getMoos(moos.toArray(new MoveableOwnedObject[moos.size()]), viewer)));
		// The grid goes last, once every planet has added its influence.
		state.add(grid);
		return state.toArray(new ValueObject[state.size()]);
	}

	private static boolean canSee(Player viewer, MoveableOwnedObject moo)
	{
		StellarObject so = moo.getOrbitStellarObject();
		// An object at warp has no orbit, so the viewer sees it only when it may view its owner's
		// details.
		return canViewDetails(viewer, moo.getOwner()) || (so != null && (so.isOwnedBy(viewer) || viewer.getCraftsAt(so, true, true).length > 0));
	}

	/**
	 * True when the viewer sees all of the owner's things: its own, or those its spies watch.
	 */
	public static boolean canViewDetails(Player viewer, Player owner)
	{
		// A null owner is never viewable. A viewer without a spy centre sees only its own things.
		return (owner == viewer) || (owner != null && viewer.getSpyCenter() != null && viewer.getSpyCenter().canViewDetailsOf(owner));
	}

	/**
	 * True when the viewer has visited the stellar object or owns a planet of it.
	 */
	public static boolean isVisible(StellarObject so, Player viewer)
	{
		return so.hasVisited(viewer) || so.isOwnedBy(viewer);
	}

	/**
	 * The name of the player's first planet, or null.
	 */
	public static String getHomePlanet(Player player)
	{
		// A non-null planets array must hold at least one planet.
		return (player.getPlanets() == null) ? null : player.getPlanets()[0].getName();
	}

	/**
	 * The orbit by name; null for null.
	 */
	public static OrbitVO getOrbit(Orbit orbit)
	{
		// For the orbit of the stellar object itself, the planet name is null.
		return (orbit == null) ? null : new OrbitVO(orbit.getStellarObject().getName(), (orbit.getPlanet() == null) ? null : orbit.getPlanet().getName());
	}

	/**
	 * The move orders of the object, if the viewer may see them; null without.
	 */
	public static NavigatorVO getNavigator(MoveableOwnedObject moo, Player viewer)
	{
		// A viewer who may not see the owner's details gets no orders, even when there is a
		// destination.
		return (moo.getDestination() == null || !canViewDetails(viewer, moo.getOwner())) ? null : new NavigatorVO(getOrbit(moo.getDestination()));
	}

	/**
	 * The names of the technologies, repeats kept; null for null.
	 */
	public static String[] getNames(TechnologyList list)
	{
		if (list == null)
		{
			return null;
		}
		String[] names = new String[list.getQuantity()];
		for (int i = 0; i < names.length; i++)
		{
			// The names keep the list's order.
			names[i] = list.getTechnologyAtIndex(i).getName();
		}
		return names;
	}
}
