package mot.engine.planets;

import mot.common.designs.CraftDesign;
import mot.common.designs.CraftUpgradeDesign;
import mot.common.designs.ProjectDesign;
import mot.common.designs.SpaceStationDesign;
import mot.common.util.ApplicationError;

/**
 * Makes the project of a design for a planet.
 */
public class ProjectFactory
{
	/**
	 * The project of the design on the planet. A refit joins the refit the planet is running.
	 */
	public static Project getProject(ProjectDesign design, Planet planet) throws ApplicationError
	{
		if (design instanceof CraftDesign)
		{
			return new ProjectCraft((CraftDesign)design, planet);
		}
		if (design instanceof CraftUpgradeDesign)
		{
			ProjectCraftUpgrade upgrade = new ProjectCraftUpgrade((CraftUpgradeDesign)design, planet);
			// The new refit takes over the running one's crafts and cost, leaving that one's list
			// empty.
			if (planet.getProject() instanceof ProjectCraftUpgrade)
			{
				upgrade.merge((ProjectCraftUpgrade)planet.getProject());
			}
			return upgrade;
		}
		if (design instanceof SpaceStationDesign)
		{
			return new ProjectSpaceStation((SpaceStationDesign)design, planet);
		}
		// Any other design is a plain project.
		return new Project(design, planet);
	}
}
