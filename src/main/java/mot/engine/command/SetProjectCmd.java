package mot.engine.command;

import mot.common.bean.SalvageList;
import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.designs.AsteroidDesign;
import mot.common.designs.BattleStationDesign;
import mot.common.designs.ConstructPlanetDesign;
import mot.common.designs.CraftDesign;
import mot.common.designs.CraftUpgradeDesign;
import mot.common.designs.ProjectDesign;
import mot.common.designs.ScannerDesign;
import mot.common.designs.ShieldDesign;
import mot.common.designs.SpaceStationDesign;
import mot.common.designs.WeaponDesign;
import mot.common.lang.L;
import mot.common.technology.Hull;
import mot.common.technology.Scanners;
import mot.common.technology.Shields;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyBundle;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.ValidationError;
import mot.common.vo.CraftVO;
import mot.common.vo.FlushCraftCacheVO;
import mot.engine.MotEngine;
import mot.engine.adapter.PlanetVOAdapter;
import mot.engine.common.EngineVoFactory;
import mot.engine.planets.Planet;
import mot.engine.planets.ProjectCraftUpgrade;
import mot.engine.planets.ProjectFactory;
import mot.engine.planets.ProjectSpaceStation;
import mot.engine.players.Player;

/**
 * Command that sets a build project on one or more planets of the owner, checking per project type
 * that it may be built first, and optionally spreading it to every populated idle planet of the
 * owner.
 */
public class SetProjectCmd extends Command
{
    private Planet[]        planets;
    private ProjectDesign   project;
    private int             repeat;
    private boolean         applyToAll;
   
    /**
     * Wraps a single planet in a one-element array so execute treats both constructors alike.
     */
    public SetProjectCmd(Planet planet, ProjectDesign project, int repeat, Player owner, boolean applyToAll) throws ApplicationError
    {
        super(owner);
       
        planets     = new Planet[1];
        planets[0]  = planet;
        this.project    = project;
        this.repeat     = repeat;
        this.applyToAll = applyToAll;
    }
    public SetProjectCmd(Planet[] planets, ProjectDesign project, int repeat, Player owner, boolean applyToAll) throws ApplicationError
    {
        super(owner);
       
        this.planets    = planets;
        this.project    = project;
        this.repeat     = repeat;
        this.applyToAll = applyToAll;
    }
   
    @Override
    protected CommandResult execute() throws ApplicationError, ValidationError
    {
        // The repeat and applyToAll fields apply to every planet in the array; a null array throws
        // here.
        Planet[] planets = getPlanets();
        StateUpdateCommandResult results = new StateUpdateCommandResult();
        for (int i=0; i<planets.length; i++)
        {
            // Each planet is validated and set in turn, so a ValidationError on a later planet
            // leaves earlier planets already changed.
            results = applyProject(planets[i], project, applyToAll, results);
        }

        return results;              
    }
    /**
     * Validates the project against this planet, sets it, and appends state updates to results.
     * The checks run before setProject, so a rejected project leaves the planet's current project
     * in place, except that boralium is already taken for a planet construction.
     */
    private StateUpdateCommandResult applyProject(Planet planet, ProjectDesign project, boolean applyToAll, StateUpdateCommandResult results) throws ApplicationError, ValidationError
    {
        // Reference comparison: the planet must belong to the very owner object of this command.
        if (this.getOwner() != planet.getOwner())
        {
            throw new ValidationError(L.mo);
        }
       
        // Only one mining station is allowed per planet
        if (project instanceof SpaceStationDesign)
        {
            // Check that a mining station does not exist
            if (planet.getMiningStation() != null)
            {
                throw new ValidationError(L.mm);
            }
        }
        // We can construct a planet  - subtract the boralium required
        else if (project instanceof ConstructPlanetDesign)
        {
            // If the player does not have enough boralium to create the planet - throw an exception
            if (this.getOwner().getBoralium() < ConstructPlanetDesign.BORALIUM_COST)
            {
                throw new ValidationError(L.ml);
            }
           
            // Cannot create more than 4 planets
            else if (planet.getSolarSystem().getQtyPlanets() == 4)
            {
                throw new ValidationError(L.mk);
            }
            else
            {
                this.getOwner().addBoralium(-ConstructPlanetDesign.BORALIUM_COST);
            }
        }
        // Check that the player has enough salvage for the craft
        else if (project instanceof CraftDesign)
        {
            // Get the craft design and see what salvage is required
            CraftDesign craftDesign = (CraftDesign)project;
            // Check the salvage - this will throw an exception
            checkCraftSalvage(this.getOwner().getSalvage(), craftDesign, repeat);
        }
        // Check that the craft upgrade can be applied to the crafts
        else if (project instanceof CraftUpgradeDesign)
        {                     
            CraftUpgradeDesign upgradeDesign = (CraftUpgradeDesign)project;                
            SalvageList salvage = getOwner().getSalvage();
            int qtyCrafts = upgradeDesign.getQtyCrafts();
           
            if (qtyCrafts == 0)
            {
                throw new ValidationError(L.jX);
            }
            else if (this.repeat > 0 || applyToAll)
            {
                throw new ValidationError(L.oj);
            }
            else 
            {
                // Check the salvage - this will throw an exception if required salvage 
                // not available
                this.checkCraftSalvage(salvage, upgradeDesign.getDesign(), qtyCrafts);
                // Check if there is another crafts upgrade in progress
                if (planet.getProject() != null && planet.getProject() instanceof ProjectCraftUpgrade)
                {
                    // Get the current project - that of a craft upgrade design
                    CraftUpgradeDesign currentUpgrade = ((ProjectCraftUpgrade)planet.getProject()).getCraftDesign();
                    Hull upgradeHull = upgradeDesign.getDesign().getHullTech();

                    // If the current upgrade has a different hull to the one we are trying to 
                    //  set - throw an exception
                    if (currentUpgrade.getDesign().getHullTech() != upgradeHull)
                    {
                        throw new ValidationError(L.oj);
                    }
                }

                // Check that all crafts being upgraded have the hull of the design
                checkCraftHulls(upgradeDesign.getDesign().getHullTech(), upgradeDesign.getCrafts());
            }              
        }
        else if (project instanceof ShieldDesign)
        {
            ShieldDesign shieldDesign   = (ShieldDesign)project;
            Shields shields             = planet.getShields();
           
            // If we have shields already - reject a shield of an existing group or an existing shield
            if (shields != null && (
                    shields.containsGroup(shieldDesign.getShield().getGroup()) ||
                    shields.contains(shieldDesign.getShield())))
            {
                throw new ValidationError(L.oj);
            }
        }
        else if (project instanceof ScannerDesign)
        {
            ScannerDesign scannerDesign = (ScannerDesign)project;
            Scanners scanners           = planet.getScanners();
           
            // If we have scanners already - reject a scanner of an existing group or an existing scanner
            if (scanners != null && (
                    scanners.containsGroup(scannerDesign.getScanner().getGroup()) ||
                    scanners.contains(scannerDesign.getScanner())))
            {
                throw new ValidationError(L.oj);
            }
        }
        else if (project instanceof WeaponDesign)
        {
            WeaponDesign weaponDesign   = (WeaponDesign)project;
            Weapon currentWeapon        = null;
           
            // If there is current weaponry - find the strongest in the same weapon group
            //  as this project
            if (planet.getWeapons() != null)
            {
                currentWeapon = planet.getWeapons().getMaxDamageWeaponWithGroup(weaponDesign.getWeapon().getGroup());
            }

            // If the the weapon being built is weaker than an existing weapon in the same group
            //  alert the player
            if (currentWeapon != null && currentWeapon.getDamage() > weaponDesign.getWeapon().getDamage())
            {
                throw new ValidationError(L.oj);
            }
        }
        else if (project instanceof BattleStationDesign)
        {
            // Only one orbital defense is allowed
            if (planet.getOrbital() != null)
            {
                throw new ValidationError(L.oj);
            }
        }
        else if (project instanceof AsteroidDesign)
        {
            if (planet.getHasAsteroids())
            {
                throw new ValidationError(L.oj);
            }
        }
       
        // Set the project on the planet
        planet.setProject(ProjectFactory.getProject(project, planet));
        planet.setRepeatProject(repeat);
       
        // If we have to apply the project to all the players planets - set it on every
        //  planet without a project
        if (applyToAll)
        {
            // Nested calls pass applyToAll false, so this recursion goes only one level deep.
            setNestedProjects(results);
           
            // Send a full update of this players planets if we modify them all
            results.addStateUpdate(EngineVoFactory.getPlanets(getOwner().getPlanets(), getOwner()));
        }
        else
        {
            // Send an update individually for each planet we are upgrading
            results.addStateUpdate(new PlanetVOAdapter(planet, getOwner()));
        }

        // If we are upgrading a craft - send the client the available MOOs
        if (project instanceof CraftUpgradeDesign)
        {
            // Tell the client to flush the MOOs to prevent the client from trying to construct a
            //  fleet with crafts that are being upgraded
            results.addStateUpdate(new FlushCraftCacheVO());
           
            // We need to send the updated available crafts
            results.addStateUpdate(EngineVoFactory.getMoos(MotEngine.instance.getMoveableOwnedObjects().getMOOs(getOwner(), true), getOwner()));
        }

        return results;
    }
   
    /**
     * Every craft must share the design's hull by reference; a null crafts array passes.
     */
    private void checkCraftHulls(Hull hull, CraftVO[] crafts) throws ApplicationError, ValidationError
    {
        if (crafts != null)
        {
            for (int i=0; i<crafts.length; i++)
            {
                if (hull != crafts[i].getHull())
                {
                    throw new ValidationError(L.jX);
            }
        }   }              
    }
   
    /**
     * Copies the project onto each populated owner planet that has no project, reusing
     * applyProject for the per-planet checks. Planets that reject it are skipped, and application
     * errors are logged without stopping the loop.
     */
    private void setNestedProjects(StateUpdateCommandResult results) throws ApplicationError
    {
        // If there is no owner on this command - nothing to do
        if (getOwner() == null)
        {
            return;
        }
        // If there are no planets on the owner - nothing to do
        Planet[] planets = getOwner().getPlanets();
        if (planets == null)
        {
            return;
        }
       
        // Loop over all planets - set their projects if they have no project and if
        //  the they have a pop greater than 0
        for (int i=0; i < planets.length; i++)
        {
            Planet currentPlanet = planets[i];
            // The planet that just received the project now has one, so it is not set twice.
            if (currentPlanet.getPopulation() > 0 && currentPlanet.getProject() == null)
            {
                try
                {
                    ProjectDesign currentProject = project;

                    // Check if the current project is a sheild - and if there is already one at
                    //  the planet - don't repeat the command
                    if (project instanceof ShieldDesign)
                    {
                        Shields shields             = currentPlanet.getShields();
                       
                        if (shields != null)
                        {
                            // Unlike applyProject, any existing shields at all skip the planet,
                            // not only ones of the same group.
                            currentProject = null;
                        }
                    }
                    // Check if the current project is a scanner - and if there is already one at
                    //  the planet - don't repeat the command
                    else if (project instanceof ScannerDesign)
                    {
                        Scanners scanners           = currentPlanet.getScanners();
                       
                        if (scanners != null)
                        {
                            currentProject = null;
                        }
                    }
                    // Check if the current project is a battle station - and if there is already one at
                    //  the planet - don't repeat the command
                    else if (project instanceof BattleStationDesign)
                    {
                        if (currentPlanet.getOrbital() != null)
                        {
                            currentProject = null;
                        }
                    }
                    // Check if the current project is a weapon - and if there are already weapons
                    //  at the planet - don't repeat the command
                    else if (project instanceof WeaponDesign)
                    {
                        if (currentPlanet.getWeapons() != null)
                        {
                            // Any existing weapons skip the planet, even weaker ones of the same
                            // group.
                            currentProject = null;
                        }
                    }
                   
                    // If a valid project should be set - set the project
                    if (currentProject != null) {
                        applyProject(currentPlanet, currentProject, false, results);
                    }

                }
                catch (ApplicationError ae)
                {
                    Logger.logError("Unable to set nested project", ae);
                }
                catch (ValidationError ve)
                {
                    // Planets that reject the project are skipped
                }
            }
        }
    }
   
    /**
     * The repeat parameter is the project's repeat count, or the number of crafts of an upgrade;
     * the helpers below multiply by it (at least one craft).
     */
    private void checkCraftSalvage(SalvageList salvage, CraftDesign design, int repeat) throws ApplicationError, ValidationError
    {        
        checkTechSalvage(salvage, design.getHullTech(), repeat);
        checkTechSalvage(salvage, design.getEngineTech(), repeat);       
        checkBundleSalvage(salvage, design.getDistinctWeapons(), repeat);
       
        if (design.getShields() != null)
        {
            checkBundleSalvage(salvage, design.getShieldTechs().getDistinct(), repeat);
        }
        if (design.getComputers() != null)
        {                       
            checkBundleSalvage(salvage, design.getComputerTechs().getDistinct(), repeat);
        }
        if (design.getScanners() != null)
        {
            checkBundleSalvage(salvage, design.getScannerTechs().getDistinct(), repeat);
        }
        if (design.getSpecials() != null)
        {
            checkBundleSalvage(salvage, design.getSpecialTechs().getDistinct(), repeat);
        }
    } 
    private void checkTechSalvage(SalvageList salvage, Technology technology, int repeat) throws ApplicationError, ValidationError
    {
        if (technology == null)
        {
            return;
        }
       
        // Discovered technologies need no salvage; only undiscovered ones are counted.
        if (!getOwner().hasDiscovered(technology))
        {
            // throwMissingTech always throws, so a null salvage list never reaches getQuantity.
            if (salvage == null)
            {
                throwMissingTech(technology);
            }         
           
            if (salvage.getQuantity(technology) < Math.max(1, repeat))
            {
                throwMissingTech(technology);
            }
        }
    }
    private void checkBundleSalvage(SalvageList salvage, TechnologyBundle[] techs, int repeat) throws ValidationError, ApplicationError
    {
        if (techs == null)
        {
            return;
        }
       
        for (int i=0; i<techs.length; i++)
        {
            if (!getOwner().hasDiscovered(techs[i].getTechnology()))
            {
                if (salvage == null)
                {
                    throwMissingTech(techs[i].getTechnology());
                }               
                // Needed salvage is the bundle quantity times the repeat parameter (at least one
                // craft); for example 2 per bundle with repeat 3 needs 6.
                if (salvage.getQuantity(techs[i].getTechnology()) < (techs[i].getQty() * Math.max(1, repeat)))
                {
                    throwMissingTech(techs[i].getTechnology());
                }
            }
        }       
    }
   
    private void throwMissingTech(Technology technology) throws ValidationError
    {
        throw new ValidationError(L.mj +  technology.getFullNameSpaceSeperated()  +  L.mi);
    }

    public void setPlanets(Planet[] planets)
    {
        this.planets = planets;
    }
    public Planet[] getPlanets()
    {
        return planets;
    }
    public void setProject(ProjectDesign project)
    {
        this.project = project;
    }
    public ProjectDesign getProject()
    {
        return project;
    }
    public void setRepeat(int repeat)
    {
        this.repeat = repeat;
    }
    public int getRepeat()
    {
        return repeat;
    }
}
