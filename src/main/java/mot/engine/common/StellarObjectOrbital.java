/*
 * Keeps a station a player owns in orbit, holding its hull and scanner only as technology names
 * and looking each up in Technologies when asked; the hull is set when the station is made, and
 * the scanner only through setScanner.
 */
package mot.engine.common;

import mot.common.designs.Orbital;
import mot.common.technology.Hull;
import mot.common.technology.Scanner;
import mot.common.technology.Technologies;
import mot.common.util.ApplicationError;
import mot.engine.players.Player;

/**
 * A station a player owns in orbit: a battle station, an outpost or a space station.
 */
public class StellarObjectOrbital extends OwnedObject implements Orbital
{
	private String hull;

	private String scanner;

	private Orbit orbit;

	/**
	 * Constructor.
	 */
	protected StellarObjectOrbital()
	{
	}

	/**
	 * Constructor.
	 */
	public StellarObjectOrbital(String name, Player owner, Hull hull, Orbit orbit) throws ApplicationError
	{
		super(name, owner);
		// Only the name is kept, so getHullTech looks the hull up afresh on each call.
		this.hull = hull.getName();
		this.orbit = orbit;
	}

	@Override
	public Hull getHullTech() throws ApplicationError
	{
		return Technologies.getHull(hull);
	}

	@Override
	public Scanner getScannerTech() throws ApplicationError
	{
		// Null until setScanner has fitted a scanner.
		return (scanner == null) ? null : Technologies.getScanner(scanner);
	}

	/**
	 * Fits the scanner.
	 */
	public void setScanner(Scanner s)
	{
		scanner = s.getName();
	}

	/**
	 * Access method.
	 */
	public Orbit getOrbit()
	{
		return orbit;
	}

	@Override
	protected String getElementName()
	{
		return "stellar-object-orbital";
	}
}
