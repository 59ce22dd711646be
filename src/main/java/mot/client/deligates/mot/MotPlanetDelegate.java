/*
 * Wraps a PlanetVO and answers the client's questions about one planet, mostly by reading its
 * fields straight through. Owner, origin, solar system and mining colony names are turned into
 * delegates through the shared DeligateCacheManager, so those answers depend on what that cache
 * holds at the moment of the call. Technology name arrays are built into Weapons, Shields or
 * Scanners lists by looking up each name. The picture name is worked out on first request and kept
 * until update swaps in a new value object. Finding the planet that mines this one scans every
 * cached planet.
 */
package mot.client.deligates.mot;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import mot.client.bean.GalaxyMapLabelSizeDetails;
import mot.client.deligates.NamedObjectDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.SolarSystemDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.common.bean.SalvageList;
import mot.common.designs.Orbital;
import mot.common.designs.ProjectDesign;
import mot.common.factory.GraphicsFactory;
import mot.common.factory.PlanetGraphicsFactory;
import mot.common.resources.Resource;
import mot.common.technology.Scanners;
import mot.common.technology.Shields;
import mot.common.technology.Technologies;
import mot.common.technology.TechnologyList;
import mot.common.technology.Weapons;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.Logger;
import mot.common.vo.OrbitVO;
import mot.common.vo.PlanetCrisisVO;
import mot.common.vo.PlanetVO;

/**
 * A planet as the client sees it, over its PlanetVO. Owners and mining colonies are looked up in
 * the delegate cache; a planet is a mining colony when another planet names it as its own. An
 * owned planet is drawn with its owner's colony picture, another with the picture of its type.
 */
public class MotPlanetDelegate implements PlanetDelegate
{
	/**
	 * The current snapshot. This class only reads it and replaces it whole in update.
	 */
	private PlanetVO value;

	/**
	 * Cached picture name: null until first asked for, and reset by update. Being transient, it is
	 * left out of Java serialisation and rebuilt on demand.
	 */
	private transient String image;

	/**
	 * Constructor.
	 */
	public MotPlanetDelegate(PlanetVO value)
	{
		this.value = value;
	}

	/**
	 * Takes the newer value object.
	 */
	public void update(PlanetVO planet)
	{
		value = planet;
		// Clearing the cache makes the next getImageForPlanet rebuild the picture, since a new
		// owner or terraforming value can call for a different one.
		image = null;
	}

	@Override
	public String getName()
	{
		return value.getName();
	}

	@Override
	public boolean equals(NamedObjectDelegate other)
	{
		// Matching goes by the planet's name through Comp.same. This is an overload, not
		// equals(Object), so hash-based collections and Object comparisons do not use it.
		return Comp.same(other, getName());
	}

	@Override
	public boolean equals(PlanetDelegate other)
	{
		// A PlanetDelegate argument selects this more specific overload at compile time. It gives
		// the same answer as the NamedObjectDelegate one.
		return Comp.same(other, getName());
	}

	@Override
	public String getOwnerName()
	{
		return value.getOwner();
	}

	@Override
	public String getOriginName()
	{
		return value.getOrigin();
	}

	@Override
	public PlayerDelegate getOwner()
	{
		// Resolves the owner name through the shared cache on every call. Callers below allow the
		// result to be null.
		return DeligateCacheManager.getPlayer(value.getOwner());
	}

	@Override
	public PlayerDelegate getOrigin()
	{
		return DeligateCacheManager.getPlayer(value.getOrigin());
	}

	@Override
	public SolarSystemDelegate getSolarSystem()
	{
		return (SolarSystemDelegate)DeligateCacheManager.getStellarObject(value.getSolarSystem());
	}

	@Override
	public String getSolarSystemName()
	{
		return value.getSolarSystem();
	}

	@Override
	public OrbitVO getOrbit()
	{
		// Builds a new OrbitVO from the system and planet names on each call.
		return new OrbitVO(value.getSolarSystem(), getName());
	}

	@Override
	public boolean getOwnerWantsNoProject()
	{
		return value.getOwnerWantsNoProject();
	}

	@Override
	public ProjectDesign getProject()
	{
		return value.getProjectDesign();
	}

	/**
	 * The turns the planet's production takes to pay for the design, with the owner's salvage;
	 * -1 when the planet produces nothing.
	 */
	@Override
	public int getTurnsToCompleteProject(ProjectDesign design) throws ApplicationError
	{
		// A zero or negative output would break the division below, so -1 marks that no estimate
		// exists.
		if (getProductionOutput() <= 0)
		{
			return -1;
		}
		// An unowned planet passes null salvage to the cost calculation.
		SalvageList salvage = (getOwner() == null) ? null : getOwner().getSalvage();
		// Integer ceiling division. A cost of 250 with output 100 gives (250 + 99) / 100 = 3
		// turns; a cost of 200 gives 299 / 100 = 2.
		return (design.getCostToBuildOnPlanet(salvage) + getProductionOutput() - 1) / getProductionOutput();
	}

	/**
	 * The turns left on the current project, 0 without one.
	 */
	@Override
	public int getTurnsToCompleteProject()
	{
		// Reads the project held in the value object, not the ProjectDesign that getProject
		// returns.
		return (value.getProject() == null) ? 0 : value.getProject().getTurnsToComplete();
	}

	/**
	 * The name of the current project, or null.
	 */
	@Override
	public String getProjectDescription()
	{
		return (getProject() == null) ? null : getProject().getName();
	}

	@Override
	public int getRepeatProject()
	{
		return value.getRepeatProject();
	}

	@Override
	public long getCostToPurchaseProject()
	{
		return value.getCostToPurchaseProject();
	}

	@Override
	public boolean isBlockaded()
	{
		return value.isBlockaded();
	}

	@Override
	public boolean isViewable()
	{
		return value.isViewable();
	}

	@Override
	public boolean isOwnedBy(PlayerDelegate player)
	{
		// Ownership is decided by name. A null player never owns the planet, even an unowned one.
		return (player != null) && Comp.same(player.getName(), value.getOwner());
	}

	@Override
	public int getProductionOutput()
	{
		return value.getProductionOutput();
	}

	@Override
	public int getLostProductionOutput()
	{
		return value.getLostProductionOutput();
	}

	@Override
	public int getResearchOutput()
	{
		return value.getResearchOutput();
	}

	@Override
	public int getLostResearchOutput()
	{
		return value.getLostResearchOutput();
	}

	@Override
	public double getEcologyOutput()
	{
		return value.getEcologyOutput();
	}

	@Override
	public double getDevelopmentOutput()
	{
		return value.getDevelopmentOutput();
	}

	@Override
	public long getMoneyOutput()
	{
		return value.getMoneyOutput();
	}

	@Override
	public double getMinimumEcologyOutput()
	{
		return value.getMinimumEcologyOutput();
	}

	@Override
	public double getMinimumEcologyPercent()
	{
		return value.getMinimumEcologyPercent();
	}

	@Override
	public double getTeraformingGrowth()
	{
		return value.getTeraformingGrowth();
	}

	@Override
	public double getPopulationGrowth()
	{
		return value.getPopulationGrowth();
	}

	@Override
	public double getFactoriesGrowth()
	{
		return value.getFactoriesGrowth();
	}

	@Override
	public int getQtyColonistsOnrouteTo()
	{
		return value.getQtyColonistsOnrouteTo();
	}

	@Override
	public int getColonistsEtaOnrouteTo()
	{
		return value.getColonistsEtaOnrouteTo();
	}

	@Override
	public int getProduction()
	{
		return value.getProduction();
	}

	/**
	 * The weapons, or null when it has none.
	 */
	@Override
	public Weapons getWeapons() throws ApplicationError
	{
		return fill(new Weapons(), value.getWeapons());
	}

	/**
	 * The shields, or null when it has none.
	 */
	@Override
	public Shields getShields() throws ApplicationError
	{
		return fill(new Shields(), value.getShields());
	}

	/**
	 * The scanners, or null when it has none.
	 */
	@Override
	public Scanners getScanners() throws ApplicationError
	{
		return fill(new Scanners(), value.getScanners());
	}

	/**
	 * Shared by the three technology getters. Each name is resolved through
	 * Technologies.getTechnology and added in array order. A null or empty array gives null rather
	 * than an empty list, and any ApplicationError from a lookup leaves the method.
	 */
	private static <T extends TechnologyList> T fill(T list, String[] names) throws ApplicationError
	{
		if (names == null || names.length == 0)
		{
			return null;
		}
		for (String name : names)
		{
			list.add(Technologies.getTechnology(name));
		}
		return list;
	}

	@Override
	public double getMaxPopulation()
	{
		return value.getMaxPopulation();
	}

	@Override
	public double getPopulation()
	{
		return value.getPopulation();
	}

	@Override
	public double getTeraforming()
	{
		return value.getTeraforming();
	}

	@Override
	public int getSize()
	{
		return value.getSize();
	}

	@Override
	public double getQtyFactories()
	{
		return value.getQtyFactories();
	}

	@Override
	public double getPercentEcology()
	{
		return value.getPercentEcology();
	}

	@Override
	public double getPercentDevelopment()
	{
		return value.getPercentDevelopment();
	}

	@Override
	public double getPercentResearch()
	{
		return value.getPercentResearch();
	}

	@Override
	public double getPercentProduction()
	{
		return value.getPercentProduction();
	}

	@Override
	public boolean getNotifiedTerraformComplete()
	{
		return value.getNotifiedTerraformComplete();
	}

	@Override
	public boolean getNotifiedFactoriesComplete()
	{
		return value.getNotifiedFactoriesComplete();
	}

	@Override
	public double getProductionBonus()
	{
		return value.getProductionBonus();
	}

	@Override
	public double getResearchBonus()
	{
		return value.getResearchBonus();
	}

	@Override
	public double getReproductionBonus()
	{
		return value.getReproductionBonus();
	}

	@Override
	public int getMoneyBonus()
	{
		return value.getMoneyBonus();
	}

	@Override
	public boolean getAutoEcology()
	{
		return value.getAutoEcology();
	}

	@Override
	public boolean getAutoDevelopment()
	{
		return value.getAutoDevelopment();
	}

	@Override
	public int getInfluence()
	{
		return value.getInfluence();
	}

	@Override
	public int getQtyGroundDefense()
	{
		return value.getQtyGroundDefense();
	}

	@Override
	public Orbital getOrbital()
	{
		return value.getOrbital();
	}

	@Override
	public int getMaintenanceCost()
	{
		return value.getMaintenanceCost();
	}

	@Override
	public String getMiningColony()
	{
		return value.getMiningColony();
	}

	@Override
	public boolean hasMiningColony()
	{
		// Only a null name counts as having no mining colony.
		return value.getMiningColony() != null;
	}

	/**
	 * The special resource, or null.
	 */
	@Override
	public Resource getResource()
	{
		try
		{
			// The raw resource name goes to Resource.getResource. A failed lookup is logged and
			// treated as no resource, so callers get null both without a resource and when it
			// cannot be resolved.
			return Resource.getResource(value.getResource());
		}
		catch (ApplicationError e)
		{
			Logger.logError("MotPlanetDelegate.getResource() " + getName(), e);
			return null;
		}
	}

	@Override
	public int getMiningPopulation()
	{
		return value.getMiningPopulation();
	}

	@Override
	public int getMiningProduction()
	{
		return value.getMiningProduction();
	}

	@Override
	public int getMiningResearch()
	{
		return value.getMiningResearch();
	}

	@Override
	public int getMiningMoney()
	{
		return value.getMiningMoney();
	}

	@Override
	public boolean isDominated()
	{
		return value.isDominated();
	}

	@Override
	public boolean hasOwner()
	{
		return value.getOwner() != null;
	}

	/**
	 * The owner's colour, or null.
	 */
	@Override
	public Color getTextColor() throws ApplicationError
	{
		PlayerDelegate owner = getOwner();
		// Gives null both for an unowned planet and for an owner whose colour is null.
		return (owner == null || owner.getColor() == null) ? null : owner.getColor().getColor();
	}

	@Override
	public GalaxyMapLabelSizeDetails getGalaxyMapLabelSizeDetails(Graphics2D g)
	{
		FontMetrics fm = g.getFontMetrics();
		// The label is as wide as the name in the current font and as tall as the font's line
		// height less 4 pixels; a 16-pixel line gives 12.
		return new GalaxyMapLabelSizeDetails(fm.stringWidth(getName()), fm.getHeight() - 4);
	}

	/**
	 * The size of the planet's picture: the smallest picture size at least the planet's size.
	 */
	@Override
	public int getImageSize() throws ApplicationError
	{
		// Which picture sizes exist, and how one is chosen, is left to PlanetGraphicsFactory.
		return PlanetGraphicsFactory.getImageSize(getSize());
	}

	@Override
	public String getImageForPlanet() throws ApplicationError
	{
		// On the first call the cache is filled through updateImages; later calls return the
		// stored name until update clears it. If working out the picture throws, image stays null
		// and the next call tries again.
		if (image == null)
		{
			updateImages();
		}
		return image;
	}

	/**
	 * Works the planet's picture out again.
	 */
	@Override
	public void updateImages() throws ApplicationError
	{
		// The only place the cache is set, always with the size from getImageSize, unlike the
		// overload that takes an explicit size.
		image = getImageForPlanet(getImageSize());
	}

	@Override
	public String getImageForPlanet(int imageSize) throws ApplicationError
	{
		// An owned planet gets its owner's colony picture, keyed by planet name, and imageSize is
		// not used. An unowned one gets a picture chosen from its terraforming at the given size.
		return hasOwner() ? GraphicsFactory.getRaceGraphicsList().getColonyImage(value.getOwner(), getName())
				: PlanetGraphicsFactory.getImageForPlanet(getTeraforming(), imageSize);
	}

	@Override
	public boolean hasAsteroids()
	{
		return value.hasAsteroids();
	}

	/**
	 * True with weapons, shields or ground defence.
	 */
	@Override
	public boolean hasDefences()
	{
		// && binds tighter than ||, so this reads as non-empty weapons, or non-empty shields, or
		// positive ground defence. Scanners alone do not count.
		return value.getWeapons() != null && value.getWeapons().length > 0 || value.getShields() != null && value.getShields().length > 0
				|| value.getQtyGroundDefense() > 0;
	}

	@Override
	public boolean hasNatives()
	{
		return value.hasNatives();
	}

	@Override
	public boolean isMiningColony()
	{
		// Answered by a full pass over the cached planets on every call, so it holds only while
		// the mining planet is in the cache.
		return getOwnerOfMiningStation() != null;
	}

	@Override
	public PlanetDelegate getMiningColonyDelegate()
	{
		// The other direction: this planet's own mining colony name, looked up in the cache.
		return DeligateCacheManager.getPlanet(value.getMiningColony());
	}

	/**
	 * The cached planet whose mining colony this planet is, or null.
	 */
	@Override
	public PlanetDelegate getOwnerOfMiningStation()
	{
		PlanetDelegate[] planets = DeligateCacheManager.getPlanets();
		for (int i = 0; planets != null && i < planets.length; i++)
		{
			// Compares this planet's name with each cached planet's mining colony name. If several
			// planets name it, the first in cache order is returned; a null name on the other side
			// simply does not match.
			if (getName().equals(planets[i].getMiningColony()))
			{
				return planets[i];
			}
		}
		return null;
	}

	/**
	 * The name of the planet's type, from its terraforming, or null when the types cannot be read.
	 */
	@Override
	public String getPlanetTypeName()
	{
		try
		{
			// The type follows terraforming, the same value that picks an unowned planet's
			// picture.
			return PlanetGraphicsFactory.getPlanetTypeName(getTeraforming());
		}
		catch (ApplicationError e)
		{
			Logger.logError("MotPlanetDelegate.getPlanetTypeName() " + getName(), e);
			return null;
		}
	}

	@Override
	public String getMoneyBonusName()
	{
		return value.getMoneyBonusName();
	}

	/**
	 * Null: the engine names no production bonus yet.
	 */
	@Override
	public String getProductionBonusName()
	{
		return null;
	}

	/**
	 * Null: the engine names no research bonus yet.
	 */
	@Override
	public String getResearchBonusName()
	{
		return null;
	}

	/**
	 * Null: the engine names no fertility bonus yet.
	 */
	@Override
	public String getFertilityBonusName()
	{
		return null;
	}

	@Override
	public PlanetCrisisVO getCrisis()
	{
		return value.getCrisis();
	}

	@Override
	public String toString()
	{
		return getName();
	}
}
