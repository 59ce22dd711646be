/*
 * Gives every kind of technology by passing each call to the static Technologies registry, which
 * reads each list once and caches it. It holds no state of its own, so any number of instances see
 * the same lists, and those lists are read again after Technologies.flush().
 */
package mot.common.technology;

import mot.common.util.ApplicationError;

/**
 * Every technology of the game, by kind, as the registry holds them.
 */
public class CompleteTechnologyContainer implements TechnologyOwner
{
	@Override
	public TechnologyList getTechnologies() throws ApplicationError
	{
		// Technologies builds a new list on each call, joining all thirteen kinds, so adding to or
		// removing from it leaves the registry unchanged.
		return Technologies.getTechnologies();
	}

	@Override
	public Biotechnologies getBiotechnologies() throws ApplicationError
	{
		// Returns the registry's cached list itself, so an edit here reaches every other user
		// until the lists are flushed.
		return Technologies.getBiotechnologies();
	}

	@Override
	public Computers getComputers() throws ApplicationError
	{
		return Technologies.getComputers();
	}

	@Override
	public Engines getEngines() throws ApplicationError
	{
		return Technologies.getEngines();
	}

	@Override
	public Factories getFactories() throws ApplicationError
	{
		return Technologies.getFactories();
	}

	@Override
	public Hulls getHulls() throws ApplicationError
	{
		return Technologies.getHulls();
	}

	@Override
	public Laboratories getLaboratories() throws ApplicationError
	{
		return Technologies.getLaboratories();
	}

	@Override
	public Scanners getScanners() throws ApplicationError
	{
		return Technologies.getScanners();
	}

	@Override
	public Shields getShields() throws ApplicationError
	{
		return Technologies.getShields();
	}

	@Override
	public Specials getSpecials() throws ApplicationError
	{
		return Technologies.getSpecials();
	}

	@Override
	public Weapons getWeapons() throws ApplicationError
	{
		return Technologies.getWeapons();
	}

	@Override
	public Modules getModules() throws ApplicationError
	{
		return Technologies.getModules();
	}

	@Override
	public Theories getTheories() throws ApplicationError
	{
		return Technologies.getTheories();
	}

	@Override
	public MiscTechnologies getMiscTechnologies() throws ApplicationError
	{
		// The first call of any getter reads the shipped file and any update file, and a read
		// failure surfaces as ApplicationError.
		return Technologies.getMiscTechnologies();
	}
}
