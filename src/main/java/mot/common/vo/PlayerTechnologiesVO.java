/*
 * Holds a player's discovered technologies as names, using the inherited name list, plus a second
 * name list of those it can research next. Each get...AsList call builds a fresh typed list: it
 * hands a new empty list and a technology class to the inherited fill, which looks up every held
 * name in the technology registry and keeps those of that class. The lookups run again on every
 * call, and any of them may fail with ApplicationError.
 */
package mot.common.vo;

import mot.common.technology.Biotechnologies;
import mot.common.technology.Biotechnology;
import mot.common.technology.Computer;
import mot.common.technology.Computers;
import mot.common.technology.Engine;
import mot.common.technology.Engines;
import mot.common.technology.Factories;
import mot.common.technology.Factory;
import mot.common.technology.Hull;
import mot.common.technology.Hulls;
import mot.common.technology.Laboratories;
import mot.common.technology.Laboratory;
import mot.common.technology.MiscTechnologies;
import mot.common.technology.MiscTechnology;
import mot.common.technology.Module;
import mot.common.technology.Modules;
import mot.common.technology.Scanner;
import mot.common.technology.Scanners;
import mot.common.technology.Shield;
import mot.common.technology.Shields;
import mot.common.technology.Special;
import mot.common.technology.Specials;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.technology.Theories;
import mot.common.technology.Theory;
import mot.common.technology.Weapon;
import mot.common.technology.Weapons;
import mot.common.util.ApplicationError;

/**
 * The technologies a player has discovered, by kind, and those it can research next.
 */
public class PlayerTechnologiesVO extends TechnologyListVO implements NamedValueObject
{
	private final String player;

	/**
	 * Stays null until setAvailableForResearch is called, and getAvailableForResearch then returns
	 * null.
	 */
	private TechnologyListVO availableForResearch;

	/**
	 * Constructor.
	 * 
	 * @param technologies The discovered technologies, or null for none.
	 */
	public PlayerTechnologiesVO(String playerName, TechnologyList technologies)
	{
		// Copies only the names from the given list; a null list leaves the list empty.
		super(technologies);
		player = playerName;
	}

	/**
	 * The player's name.
	 */
	@Override
	public String getName()
	{
		// The player's name serves as the key under which a client keeps this object.
		return player;
	}

	/**
	 * Adds a discovered technology.
	 */
	public void add(Technology technology)
	{
		// Nothing checks for repeats, so a technology added twice shows up twice in every list
		// built from the names.
		names.add(technology.getName());
	}

	/**
	 * The technologies the player can research next, or null when unknown.
	 */
	public Technology[] getAvailableForResearch() throws ApplicationError
	{
		// getAllAsList keeps technologies of every kind, so this array holds each research option,
		// repeats included.
		return (availableForResearch == null) ? null : availableForResearch.getAllAsList().getAllAsArray();
	}

	/**
	 * Property Access method.
	 */
	public void setAvailableForResearch(TechnologyList available)
	{
		// Copies the names as they are at the time of the call; a null list gives an empty one, so
		// the getter then returns an empty array, not null.
		availableForResearch = new TechnologyListVO(available);
	}

	/**
	 * Access method.
	 */
	public Biotechnologies getBiotechnologiesAsList() throws ApplicationError
	{
		// For example, a held name that the registry maps to a Computer fails the Biotechnology
		// test in fill and is left out here.
		return fill(new Biotechnologies(), Biotechnology.class);
	}

	/**
	 * Access method.
	 */
	public Computers getComputersAsList() throws ApplicationError
	{
		return fill(new Computers(), Computer.class);
	}

	/**
	 * Access method.
	 */
	public Engines getEnginesAsList() throws ApplicationError
	{
		return fill(new Engines(), Engine.class);
	}

	/**
	 * Access method.
	 */
	public Factories getFactoriesAsList() throws ApplicationError
	{
		return fill(new Factories(), Factory.class);
	}

	/**
	 * Access method.
	 */
	public Hulls getHullsAsList() throws ApplicationError
	{
		return fill(new Hulls(), Hull.class);
	}

	/**
	 * Access method.
	 */
	public Laboratories getLaboratoriesAsList() throws ApplicationError
	{
		return fill(new Laboratories(), Laboratory.class);
	}

	/**
	 * Access method.
	 */
	public Scanners getScannersAsList() throws ApplicationError
	{
		return fill(new Scanners(), Scanner.class);
	}

	/**
	 * Access method.
	 */
	public Shields getShieldsAsList() throws ApplicationError
	{
		return fill(new Shields(), Shield.class);
	}

	/**
	 * Access method.
	 */
	public Specials getSpecialsAsList() throws ApplicationError
	{
		return fill(new Specials(), Special.class);
	}

	/**
	 * Access method.
	 */
	public Weapons getWeaponsAsList() throws ApplicationError
	{
		return fill(new Weapons(), Weapon.class);
	}

	/**
	 * Access method.
	 */
	public Modules getModulesAsList() throws ApplicationError
	{
		return fill(new Modules(), Module.class);
	}

	/**
	 * Access method.
	 */
	public Theories getTheoriesAsList() throws ApplicationError
	{
		return fill(new Theories(), Theory.class);
	}

	/**
	 * Access method.
	 */
	public MiscTechnologies getMiscTechnologiesAsList() throws ApplicationError
	{
		// Only technologies that are instances of MiscTechnology are kept; a name of any other
		// kind is left out of this list.
		return fill(new MiscTechnologies(), MiscTechnology.class);
	}

	@Override
	public String toString()
	{
		// Shows only the player's name, not the technologies.
		return "PlayerTechnologiesVO [" + player + "]";
	}
}
