package mot.engine.planets;

import java.util.ArrayList;

import mot.common.designs.CraftUpgradeDesign;
import mot.common.util.ApplicationError;
import mot.common.vo.CraftVO;
import mot.engine.MotEngine;
import mot.engine.crafts.Craft;

/**
 * A planet refits crafts to a new design. While it runs the crafts are out of their owner's and
 * the engine's lists and out of their fleets; when it is done they come back, with the new
 * design's parts and named from its counter. Only the parts a craft lacks are paid for, and
 * salvage stands in for them.
 */
public class ProjectCraftUpgrade extends Project
{
	private CraftUpgradeDesign upgrade;

	private ArrayList<Craft> crafts = new ArrayList<Craft>();

	/**
	 * Constructor.
	 */
	protected ProjectCraftUpgrade()
	{
	}

	/**
	 * Constructor for the refit on the planet: the crafts are taken out of the game and the
	 * salvage used is taken from the owner.
	 */
	public ProjectCraftUpgrade(CraftUpgradeDesign upgrade, Planet planet) throws ApplicationError
	{
		// The cost is counted before the free techs leave the salvage; the other order would
		// charge for them.
		super(upgrade, upgrade.getCostToBuild(planet.getOwner().getSalvage()));
		this.upgrade = upgrade;
		planet.getOwner().getSalvage().remove(upgrade.getFreeTechsUsedInBuild(planet.getOwner().getSalvage()));
		// Each craft leaves its fleet, its owner and the engine's list, so the project's list is
		// the only place it is held until complete or cancel.
		for (CraftVO vo : upgrade.getCrafts())
		{
			Craft craft = MotEngine.instance.getCrafts().getCraft(vo.getName());
			// A craft in no fleet skips this step.
			if (craft.getFleet() != null)
			{
				craft.getFleet().remove(craft);
			}
			craft.getOwner().removeCraft(craft);
			MotEngine.instance.getCrafts().remove(craft);
			crafts.add(craft);
		}
	}

	/**
	 * Access method.
	 */
	public CraftUpgradeDesign getCraftDesign()
	{
		return upgrade;
	}

	/**
	 * Takes over the crafts and cost of the refit the planet was running, which come first.
	 */
	void merge(ProjectCraftUpgrade running) throws ApplicationError
	{
		CraftUpgradeDesign both = new CraftUpgradeDesign(upgrade.getDesign());
		both.addCrafts(running.upgrade);
		both.addCrafts(upgrade);
		upgrade = both;
		// The running refit's crafts go first, and its list is emptied so it no longer holds them.
		crafts.addAll(0, running.crafts);
		running.crafts.clear();
		// The running refit's cost is added to this one's.
		addCost(running.getCostToBuildOnPlanet());
	}

	@Override
	public void complete(Planet planet) throws ApplicationError
	{
		for (Craft craft : crafts)
		{
			craft.refit(upgrade.getDesign());
			// Crafts take names from the design's counter in list order, one each.
			craft.setName(MotEngine.instance.getNameGenerator().getNextName(upgrade.getDesign().getName()));
			giveBack(craft, planet);
		}
	}

	/**
	 * The crafts come back as they were.
	 */
	@Override
	public void cancel(Planet planet) throws ApplicationError
	{
		for (Craft craft : crafts)
		{
			giveBack(craft, planet);
		}
	}

	private static void giveBack(Craft craft, Planet planet)
	{
		// Crafts come back in orbit of the planet, in no fleet.
		craft.setOrbit(planet.getOrbit());
		craft.getOwner().addCraft(craft);
		MotEngine.instance.getCrafts().add(craft);
	}

	@Override
	protected String getElementName()
	{
		return "project-craft-upgrade";
	}
}
