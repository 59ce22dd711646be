package mot.engine.setup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import mot.common.bean.GalaxyGraphicsList;
import mot.common.bean.Location;
import mot.common.bean.Nebula;
import mot.common.bean.NewGameUserPlayerData;
import mot.common.bean.Size;
import mot.common.designs.CraftDesign;
import mot.common.designs.CraftDesigns;
import mot.common.factory.GraphicsFactory;
import mot.common.gifts.AncientGiftsFactory;
import mot.common.resources.Resource;
import mot.common.setup.OptionsFactory;
import mot.common.setup.SetupOptions;
import mot.common.technology.Scanner;
import mot.common.util.ApplicationError;
import mot.common.util.Utils;
import mot.engine.MotEngine;
import mot.engine.common.StellarObject;
import mot.engine.crafts.CraftFactory;
import mot.engine.planets.BlackHole;
import mot.engine.planets.Planet;
import mot.engine.planets.SolarSystem;
import mot.engine.players.ComputerPlayer;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;

/**
 * Makes a new game: a random galaxy of solar systems, planets, black holes and nebulae, with the
 * players' home planets, computer players, special resources, ancient gifts and space monsters
 * guarding planets.
 */
public class MotFactory
{
	/**
	 * Locations keep this distance from each edge of the galaxy.
	 */
	private static final int MARGIN = 25;

	/**
	 * The least distance freeLocation() tries to keep between stellar objects.
	 */
	private static final int MIN_SPACING = 30;

	/**
	 * This is also the most planets a system can hold: four.
	 */
	private static final String[] NUMERALS = { "I", "II", "III", "IV" };

	private static final String[] FIRST = { "Al", "Be", "Ca", "De", "El", "Fa", "Ga", "He", "Ir", "Jo", "Ka", "Lu", "Mo", "Ne", "Or", "Pa", "Qu",
			"Ra", "Si", "Ta", "Ur", "Ve", "Wo", "Xe", "Yo", "Ze" };

	private static final String[] LAST = { "ris", "dor", "nia", "tar", "lon", "mis", "rax", "vin", "tos", "pha", "gul", "sek" };

	/**
	 * Makes a new game and makes it the engine running.
	 * 
	 * @param kaanReleaseEnabled True when Kaan monsters come out of the nebulae.
	 * @param multiPlayer        True when the human players play on clients of one server.
	 * @param monsterDensity     How many monsters guard planets: 1 for the usual number.
	 * @param computerRaces      The races of the computer players, or null for every race in turn.
	 * @param qtyPlanets         The number of planets.
	 * @param qtyComputerPlayers The number of computer players.
	 * @param galaxySize         The size of the galaxy.
	 * @param userPlayers        What each human player chose.
	 * @param revealGalaxy       True when the human players know every stellar object from the start.
	 */
	public static MotEngine create(boolean kaanReleaseEnabled, boolean multiPlayer, Double monsterDensity, String[] computerRaces, int qtyPlanets,
			int qtyComputerPlayers, Size galaxySize, NewGameUserPlayerData[] userPlayers, boolean revealGalaxy) throws ApplicationError
	{
		MotEngine engine = new MotEngine(galaxySize, kaanReleaseEnabled, multiPlayer);
		// Set before anything is built, because the factories used below reach the engine through
		// MotEngine.instance.
		MotEngine.instance = engine;
		GalaxyGraphicsList graphics = GraphicsFactory.getGalaxyGraphicsList();
		HashSet<String> names = new HashSet<String>();

		ArrayList<SolarSystem> systems = new ArrayList<SolarSystem>();
		// About nine systems for every ten planets, and at least one: 50 planets give 45 systems.
		int qtySystems = Math.max(1, Math.round(qtyPlanets * 0.9f));
		for (int i = 0; i < qtySystems; i++)
		{
			SolarSystem ss = new SolarSystem(starName(names), freeLocation(engine), graphics.getRandomName(GalaxyGraphicsList.SOLAR_SYSTEM));
			systems.add(ss);
			engine.getStellarObjects().add(ss);
		}
		// One black hole for every 30 planets, and at least one: 90 planets give 3.
		for (int i = 0; i < Math.max(1, qtyPlanets / 30); i++)
		{
			engine.getStellarObjects().add(new BlackHole(starName(names), freeLocation(engine), graphics.getRandomName(GalaxyGraphicsList.BLACK_HOLE),
					0.1 + Utils.randomInt(3) / 10.0));
		}
		for (int i = 0; i < qtyPlanets; i++)
		{
			// The first planets go one to each system in turn, so every system has at least one
			// planet. The rest go to random systems.
			SolarSystem ss = systems.get(i < qtySystems ? i : Utils.randomInt(qtySystems));
			// A system holds at most four planets. With at least nine systems per ten planets
			// there is always room.
			while (ss.getQtyPlanets() == NUMERALS.length)
			{
				ss = systems.get(Utils.randomInt(qtySystems));
			}
			// A planet is named by the system's count so far: a system with two planets names the
			// next one "III".
			new Planet(ss.getName() + " " + NUMERALS[ss.getQtyPlanets()], ss, 10 + Utils.randomInt(91), Utils.randomInt(101) / 100.0);
		}

		ArrayList<SolarSystem> homes = new ArrayList<SolarSystem>();
		for (NewGameUserPlayerData data : userPlayers)
		{
			UserPlayer player = new UserPlayer(data.getName(), data.getOptions(), data.getPortrait(), data.getAlignment(), engine.getPlayers()
					.getNextColour());
			// User players are settled before computer players, so they get their homes first.
			settle(engine, player, systems, homes, revealGalaxy);
		}
		String[] races = (computerRaces == null) ? OptionsFactory.getRaceNames() : computerRaces;
		for (int i = 0; i < qtyComputerPlayers; i++)
		{
			String race = races[i % races.length];
			// A player of a race whose name is already taken gets its index added: the race plus i
			// + 1.
			String name = (engine.getPlayers().getPlayer(race) == null) ? race : race + (i + 1);
			SetupOptions options = OptionsFactory.getSetupOptions(race);
			String[] alignments = options.getOptionAsList("alignments");
			ComputerPlayer player = new ComputerPlayer(name, options, race, alignments[Utils.randomInt(alignments.length)], engine.getPlayers()
					.getNextColour());
			settle(engine, player, systems, homes, false);
		}

		ArrayList<SolarSystem> guarded = new ArrayList<SolarSystem>(systems);
		// Home systems are never guarded.
		guarded.removeAll(homes);
		Collections.shuffle(guarded, new java.util.Random(Utils.randomInt(Integer.MAX_VALUE)));
		// About 12% of the systems, times the density: 45 systems at density 1 give 5 monsters.
		int monsters = (int)Math.round(qtySystems * 0.12 * monsterDensity.doubleValue());
		for (int i = 0; i < monsters && i < guarded.size(); i++)
		{
			// Each monster guards the first planet of its system. It is small with chance 0.7 and
			// medium otherwise.
			MonsterFactory.create(guarded.get(i).getPlanets()[0], Utils.random(0.7) ? MonsterFactorySmall.class : MonsterFactoryMedium.class);
		}

		ArrayList<Planet> free = new ArrayList<Planet>();
		for (Planet p : engine.getStellarObjects().getPlanets())
		{
			// Unowned planets, guarded ones included; home planets are owned.
			if (p.getOwner() == null)
			{
				free.add(p);
			}
		}
		Collections.shuffle(free, new java.util.Random(Utils.randomInt(Integer.MAX_VALUE)));
		// One special resource per ten planets, placed only on planets terraformed no more than
		// 0.2. When too few planets qualify, fewer are placed, and guarded planets, being fully
		// terraformed, never get one.
		int resources = qtyPlanets / 10;
		for (Planet p : free)
		{
			if (resources > 0 && p.getTeraforming() <= 0.2)
			{
				p.setResource(Resource.getRandomResource());
				resources--;
			}
		}
		// One ancient gift per 20 planets, placed on the first shuffled free planets. A planet may
		// have both a gift and a resource.
		for (int i = 0; i < qtyPlanets / 20 && i < free.size(); i++)
		{
			free.get(i).setAncientGift(AncientGiftsFactory.getAncientGifts().getRandomAncientGift().getName());
		}

		for (int i = 0; i < qtyPlanets / 25; i++)
		{
			// Nebulae use randomLocation(), not freeLocation(), so they may lie over other
			// objects.
			engine.getGalaxyDetails().addNebula(new Nebula(graphics.getRandomName(GalaxyGraphicsList.NEBULA), randomLocation(galaxySize), 100 + Utils
					.randomInt(60)));
		}
		engine.getPlayers().startTurn();
		return engine;
	}

	/**
	 * Gives the player a home planet in a solar system of its own, with the start designs and a
	 * craft of each.
	 */
	private static void settle(MotEngine engine, Player player, ArrayList<SolarSystem> systems, ArrayList<SolarSystem> homes, boolean revealGalaxy)
			throws ApplicationError
	{
		engine.getPlayers().add(player);
		SolarSystem home = null;
		// Draws until the system is not already a home. For up to 100 tries it also looks for one
		// at least 200 from every other home, then takes what it has. There must be a system that
		// is not yet a home for each player.
		for (int tries = 0; home == null || (tries < 100 && tooClose(home, homes)); tries++)
		{
			home = systems.get(Utils.randomInt(systems.size()));
			home = homes.contains(home) ? null : home;
		}
		homes.add(home);
		// Every system got a planet first, so index 0 exists.
		Planet planet = home.getPlanets()[0];
		planet.setOwner(player);
		planet.setSize(100);
		planet.setTeraforming(1.0);
		planet.setPopulation(50);
		planet.setQtyFactories(30);
		// Homes start without a special resource; resources are given later only to unowned
		// planets.
		planet.setResource(null);
		Scanner scanner = (Scanner)player.getScanners().getMostAdvancedWithGroup("Scanner");
		if (scanner != null)
		{
			planet.addScanner(scanner);
		}
		CraftDesigns shipped = CraftDesigns.getInstance();
		ArrayList<String> designs = new ArrayList<String>();
		Collections.addAll(designs, OptionsFactory.getGeneralOptions().getOptionAsList("start-designs"));
		// Each alignment adds its own large design. Names with no shipped design are skipped.
		designs.add("large_" + player.getAlignment());
		for (String name : designs)
		{
			CraftDesign design = shipped.get(name);
			if (design != null)
			{
				player.getCraftDesigns().addOrUpdate(design);
				CraftFactory.build(design, player, planet.getOrbit());
			}
		}
		for (StellarObject so : engine.getStellarObjects().getStellarObjects())
		{
			// With revealGalaxy the player knows every object from the start; otherwise it knows
			// only its home system.
			if (so == home || revealGalaxy)
			{
				so.addVisitor(player, 0, true);
			}
		}
	}

	private static boolean tooClose(SolarSystem home, ArrayList<SolarSystem> homes)
	{
		for (SolarSystem other : homes)
		{
			if (home.getDistanceTo(other.getLocation()) < 200)
			{
				return true;
			}
		}
		return false;
	}

	private static String starName(HashSet<String> used)
	{
		String name;
		do
		{
			name = FIRST[Utils.randomInt(FIRST.length)] + LAST[Utils.randomInt(LAST.length)];
			// A taken name gets a number added; the loop draws again if that name is taken too.
			name = used.contains(name) ? name + (used.size() + 1) : name;
		}
		while (used.contains(name));
		used.add(name);
		return name;
	}

	private static Location randomLocation(Size size)
	{
		// Keeps at least MARGIN from each edge.
		return new Location(MARGIN + Utils.randomInt(size.getX() - 2 * MARGIN + 1), MARGIN + Utils.randomInt(size.getY() - 2 * MARGIN + 1));
	}

	/**
	 * A random location inside the margin, away from the other stellar objects where it can be.
	 */
	private static Location freeLocation(MotEngine engine)
	{
		Location location = randomLocation(engine.getStellarObjects().getSize());
		// After 100 failed tries the last location is kept, even if it is too close.
		for (int tries = 0; tries < 100; tries++)
		{
			StellarObject closest = engine.getStellarObjects().getClosestStellarObject(location);
			if (closest == null || closest.getDistanceTo(location) >= MIN_SPACING)
			{
				break;
			}
			location = randomLocation(engine.getStellarObjects().getSize());
		}
		return location;
	}
}
