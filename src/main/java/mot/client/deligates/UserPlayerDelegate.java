/*
 * Extends the player view for the user's own player, joining PlayerDelegate with
 * CraftDesignsSupplier and TechnologyOwner. It adds leaders, spy recruitment effort, transport
 * name, fleet way point, weapons excluded from fire-all, the research project, craft designs and
 * build quality, and owned solar systems. It also redeclares the technology getters inherited from
 * its supertypes.
 */
package mot.client.deligates;

import mot.common.bean.NameList;
import mot.common.designs.CraftDesign;
import mot.common.designs.CraftDesigns;
import mot.common.designs.CraftDesignsSupplier;
import mot.common.leaders.GeneralLeader;
import mot.common.leaders.GovenorLeader;
import mot.common.technology.Biotechnologies;
import mot.common.technology.Computers;
import mot.common.technology.Engines;
import mot.common.technology.Factories;
import mot.common.technology.Hulls;
import mot.common.technology.Laboratories;
import mot.common.technology.MiscTechnologies;
import mot.common.technology.Modules;
import mot.common.technology.Scanners;
import mot.common.technology.Shields;
import mot.common.technology.Specials;
import mot.common.technology.TechnologyList;
import mot.common.technology.TechnologyOwner;
import mot.common.technology.Theories;
import mot.common.technology.Weapons;
import mot.common.util.ApplicationError;
import mot.common.vo.OrbitVO;

public interface UserPlayerDelegate extends PlayerDelegate, 
                                            CraftDesignsSupplier, 
                                            TechnologyOwner
{
    public String getTransportName() throws ApplicationError;
    public GeneralLeader getGeneralLeader() throws ApplicationError;
    public GovenorLeader getGovenorLeader() throws ApplicationError;
    public int getSpyRecruitEfortPerTurn() throws ApplicationError;
    public int getSpyRecruitEfortTotal() throws ApplicationError;
    /**
     * Takes the other player whose details are in question.
     */
    public boolean canViewDetails(PlayerDelegate p) throws ApplicationError;

    /**
     * Same OrbitVO type that the location factory reads for grouping keys.
     */
    public OrbitVO getFleetWayPoint() throws ApplicationError;
    public NameList getWeaponsToExcludeFromFireAll() throws ApplicationError;
    /**
     * The returned delegate reads a null project as zero work and no technology.
     */
    public ResearchProjectDelegate getResearchProject() throws ApplicationError; 
    /**
     * Redeclared from a supertype with ApplicationError in the signature.
     */
    @Override
    public CraftDesigns getCraftDesigns() throws ApplicationError;
    public CraftDesign getLastCraftDesigned() throws ApplicationError;
    /**
     * Takes a name, returns a double and declares no exception, unlike most members here.
     */
    public double getBuildQuality(String name);
    
    public SolarSystemDelegate[] getSolarSystemsOwnedBy() throws ApplicationError;

    /**
     * These technology getters are redeclared from a supertype; getScanners, getShields and
     * getWeapons share names with PlanetDelegate's but apply to the player here.
     */
    @Override
    public TechnologyList getTechnologies() throws ApplicationError;
    @Override
    public Biotechnologies getBiotechnologies() throws ApplicationError;
    @Override
    public Computers getComputers() throws ApplicationError;
    @Override
    public Engines getEngines() throws ApplicationError;
    @Override
    public Factories getFactories() throws ApplicationError;
    @Override
    public Hulls getHulls() throws ApplicationError;
    @Override
    public Laboratories getLaboratories() throws ApplicationError;
    @Override
    public Scanners getScanners() throws ApplicationError;
    @Override
    public Shields getShields() throws ApplicationError;
    @Override
    public Specials getSpecials() throws ApplicationError;
    @Override
    public Weapons getWeapons() throws ApplicationError;
    @Override
    public Modules getModules() throws ApplicationError;
    @Override
    public Theories getTheories() throws ApplicationError;
    @Override
    public MiscTechnologies getMiscTechnologies() throws ApplicationError;
}
