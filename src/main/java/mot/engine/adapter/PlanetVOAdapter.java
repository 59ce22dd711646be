package mot.engine.adapter;

import mot.common.resources.Resource;
import mot.common.util.ApplicationError;
import mot.common.vo.PlanetProjectVO;
import mot.common.vo.PlanetVO;
import mot.common.vo.StellarObjectOrbitalVO;
import mot.engine.common.EngineVoFactory;
import mot.engine.common.StellarObjectOrbital;
import mot.engine.planets.Planet;
import mot.engine.players.Player;

/**
 * A planet as the viewer sees it. From afar: its name, solar system, size and terraforming. Where
 * the viewer has been: also its owner, population, resource, defences and station. Of its own
 * planets and those its spies watch: also its outputs, growth, factories and mining colony (whose
 * resource gives the mining figures) and its project. The engine has no ecology or crises yet.
 */
public class PlanetVOAdapter extends PlanetVO
{
	/**
	 * Constructor.
	 */
	public PlanetVOAdapter(Planet planet, Player viewer) throws ApplicationError
	{
		setName(planet.getName());
		setSolarSystem(planet.getSolarSystem().getName());
		setSize(planet.getSize());
		setTeraforming(planet.getTeraforming());
		setMaxPopulation(planet.getMaxPopulation());
		setHasAsteroids(planet.getHasAsteroids());
		Player owner = planet.getOwner();
		// An unowned planet is never viewable, so its outputs, factories and project are never
		// sent, even when the viewer has been there.
		boolean viewable = (owner != null) && EngineVoFactory.canViewDetails(viewer, owner);
		// Only the far view is filled in here. Owner, population, defences, station and the
		// viewable flag stay at their defaults.
		if (!viewable && !EngineVoFactory.isVisible(planet.getSolarSystem(), viewer))
		{
			return;
		}
		// A visited planet may have no owner, so the owner may be null.
		setOwner((owner == null) ? null : owner.getName());
		setPopulation(planet.getPopulation());
		setResource((planet.getResource() == null) ? null : planet.getResource().getName());
		setWeapons(EngineVoFactory.getNames(planet.getWeapons()));
		setShields(EngineVoFactory.getNames(planet.getShields()));
		setScanners(EngineVoFactory.getNames(planet.getScanners()));
		StellarObjectOrbital orbital = planet.getOrbital();
		if (orbital != null)
		{
			// The hull tech is read without a null check. The orbital's owner and scanner tech may
			// be null.
			setOrbital(new StellarObjectOrbitalVO((orbital.getOwner() == null) ? null : orbital.getOwner().getName(), orbital.getHullTech().getName(),
					(orbital.getScannerTech() == null) ? null : orbital.getScannerTech().getName()));
		}
		setViewable(viewable);
		if (viewable)
		{
			setQtyFactories(planet.getQtyFactories());
			setProduction(planet.getProduction());
			setRepeatProject(planet.getRepeatProject());
			setOwnerWantsNoProject(planet.getOwnerWantsNoProject());
			if (planet.getProject() != null)
			{
				setProject(new PlanetProjectVO(planet.getProject().getDesign(), planet.getTurnsToCompleteProject(), 0));
			}
			setProductionOutput(planet.getProductionOutput());
			setResearchOutput(planet.getResearchOutput());
			setMoneyOutput(planet.getMoneyOutput());
			setPopulationGrowth(planet.getPopulationGrowth());
			// Influence is the population rounded to the nearest whole number: 3.5 gives 4 and 3.4
			// gives 3.
			setInfluence((int)Math.round(planet.getPopulation()));
			// The mining figures are those of the mined planet's resource, not this one's. With no
			// station, or a station with no planet, no mining colony is set.
			Planet mined = (planet.getMiningStation() == null) ? null : planet.getMiningStation().getPlanet();
			if (mined != null)
			{
				setMiningColony(mined.getName());
				Resource r = mined.getResource();
				if (r != null)
				{
					setMiningProduction(r.getProduction());
					setMiningResearch(r.getResearch());
					setMiningMoney(r.getMoney());
				}
			}
		}
	}
}
