package mot.engine.planets;

import mot.common.designs.SpaceStationDesign;
import mot.common.util.ApplicationError;
import mot.engine.MotEngine;
import mot.engine.common.StellarObjectOrbital;

/**
 * A planet builds a mining space station: it orbits the planet's solar system and mines the
 * planet's special resource.
 */
public class ProjectSpaceStation extends Project
{
	/**
	 * Constructor.
	 */
	protected ProjectSpaceStation()
	{
	}

	/**
	 * Constructor for the design on the planet.
	 */
	public ProjectSpaceStation(SpaceStationDesign design, Planet planet) throws ApplicationError
	{
		super(design, planet);
	}

	@Override
	public void complete(Planet planet) throws ApplicationError
	{
		SpaceStationDesign design = (SpaceStationDesign)getDesign();
		SolarSystem ss = planet.getSolarSystem();
		String name = MotEngine.instance.getNameGenerator().getNextName(design.getName());
		// The station is set on the solar system, in the system's orbit rather than the planet's,
		// named from the design's counter.
		ss.setOrbital(new StellarObjectOrbital(name, planet.getOwner(), design.getSpaceStation(), ss.getOrbit()));
		// The planet keeps a reference to itself as its mining station.
		planet.setMiningStation(new OrbitalReference(planet));
	}

	@Override
	protected String getElementName()
	{
		return "project-space-station";
	}
}
