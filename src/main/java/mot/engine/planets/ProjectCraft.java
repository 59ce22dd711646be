package mot.engine.planets;

import mot.common.bean.SalvageList;
import mot.common.designs.CraftDesign;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.engine.crafts.CraftFactory;

/**
 * A planet builds a craft to a design. Each part the owner holds in salvage costs nothing and
 * uses up one unit of the salvage when the project is made.
 */
public class ProjectCraft extends Project
{
	/**
	 * Constructor.
	 */
	protected ProjectCraft()
	{
	}

	/**
	 * Constructor for the design on the planet.
	 */
	public ProjectCraft(CraftDesign design, Planet planet) throws ApplicationError
	{
		// The cost is counted against the salvage before any of it is used up, so parts held in
		// salvage still count as free.
		super(design, design.getCostToBuild(planet.getOwner().getSalvage()));
		SalvageList salvage = planet.getOwner().getSalvage();
		take(salvage, design.getHullTech());
		Technology[] parts = design.getParts().getAllAsArray();
		// A null parts array skips the loop; the hull has already been taken.
		for (int i = 0; parts != null && i < parts.length; i++)
		{
			take(salvage, parts[i]);
		}
	}

	private static void take(SalvageList salvage, Technology t)
	{
		// A part not held in salvage is paid for in the cost, so nothing is removed for it.
		if (t != null && salvage.contains(t))
		{
			salvage.remove(t);
		}
	}

	/**
	 * The craft is built in orbit of the planet, joins a fleet there and goes to its owner's
	 * fleet waypoint.
	 */
	@Override
	public void complete(Planet planet) throws ApplicationError
	{
		CraftFactory.getCraftInstance((CraftDesign)getDesign(), planet.getOwner(), planet.getOwner(), planet.getOrbit(), true, true);
	}

	@Override
	protected String getElementName()
	{
		return "project-craft";
	}
}
