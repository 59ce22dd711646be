package mot.common.technology;

import mot.common.util.ApplicationError;

/**
 * Whatever holds technologies of every kind, such as a player; a list is null when it holds none.
 */
public interface TechnologyOwner
{
	/**
	 * Every technology held.
	 */
	TechnologyList getTechnologies() throws ApplicationError;

	/**
	 * Access method.
	 */
	Biotechnologies getBiotechnologies() throws ApplicationError;

	/**
	 * Access method.
	 */
	Computers getComputers() throws ApplicationError;

	/**
	 * Access method.
	 */
	Engines getEngines() throws ApplicationError;

	/**
	 * Access method.
	 */
	Factories getFactories() throws ApplicationError;

	/**
	 * Access method.
	 */
	Hulls getHulls() throws ApplicationError;

	/**
	 * Access method.
	 */
	Laboratories getLaboratories() throws ApplicationError;

	/**
	 * Access method.
	 */
	Scanners getScanners() throws ApplicationError;

	/**
	 * Access method.
	 */
	Shields getShields() throws ApplicationError;

	/**
	 * Access method.
	 */
	Specials getSpecials() throws ApplicationError;

	/**
	 * Access method.
	 */
	Weapons getWeapons() throws ApplicationError;

	/**
	 * Access method.
	 */
	Modules getModules() throws ApplicationError;

	/**
	 * Access method.
	 */
	Theories getTheories() throws ApplicationError;

	/**
	 * Access method.
	 */
	MiscTechnologies getMiscTechnologies() throws ApplicationError;
}
