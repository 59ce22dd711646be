package mot.common.vo;

import mot.common.designs.Orbital;
import mot.common.technology.Hull;
import mot.common.technology.Scanner;
import mot.common.technology.Technologies;
import mot.common.util.ApplicationError;

/**
 * A station in orbit as a client sees it: its owner, hull and scanner by name.
 */
public class StellarObjectOrbitalVO implements ValueObject, Orbital
{
	private final String owner;

	private final String hull;

	private final String scanner;

	/**
	 * Constructor.
	 * 
	 * @param scanner The scanner's name, or null.
	 */
	public StellarObjectOrbitalVO(String owner, String hull, String scanner)
	{
		this.owner = owner;
		this.hull = hull;
		this.scanner = scanner;
	}

	/**
	 * The owner's name.
	 */
	public String getOwner()
	{
		return owner;
	}

	@Override
	public Hull getHullTech() throws ApplicationError
	{
		// The hull is held by name and looked up in the technology registry on each call, so the
		// object carries only strings.
		return Technologies.getHull(hull);
	}

	@Override
	public Scanner getScannerTech() throws ApplicationError
	{
		// A station without a scanner gives null without asking the registry.
		return (scanner == null) ? null : Technologies.getScanner(scanner);
	}
}
