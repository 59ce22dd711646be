/*
 * Keeps a star's planets in the order they were added and works out the system's owners from them;
 * each planet joins through addPlanet, which the planet's constructor calls.
 */
package mot.engine.planets;

import java.util.ArrayList;

import mot.common.bean.Location;
import mot.engine.common.StellarObject;
import mot.engine.players.Player;

/**
 * A solar system: a star and its planets.
 */
public class SolarSystem extends StellarObject
{
	private ArrayList<Planet> planets = new ArrayList<Planet>();

	/**
	 * Constructor.
	 */
	private SolarSystem()
	{
	}

	/**
	 * Constructor.
	 */
	public SolarSystem(String name, Location location, String graphics)
	{
		super(name, location, graphics);
	}

	/**
	 * Adds the planet.
	 */
	public void addPlanet(Planet planet)
	{
		planets.add(planet);
	}

	/**
	 * Access method.
	 */
	public Planet[] getPlanets()
	{
		// Returns a new array, so a caller changing it leaves the list as it is.
		return planets.toArray(new Planet[planets.size()]);
	}

	/**
	 * Access method.
	 */
	public int getQtyPlanets()
	{
		return planets.size();
	}

	@Override
	public Player[] getOwners()
	{
		// Each owner appears once, in the order of its first planet, and planets without an owner
		// are skipped: planets owned by A, B, A and nobody give [A, B]. With no owned planets the
		// array is empty.
		ArrayList<Player> owners = new ArrayList<Player>();
		for (Planet p : planets)
		{
			if (p.getOwner() != null && !owners.contains(p.getOwner()))
			{
				owners.add(p.getOwner());
			}
		}
		return owners.toArray(new Player[owners.size()]);
	}

	@Override
	protected String getElementName()
	{
		return "solar-system";
	}
}
