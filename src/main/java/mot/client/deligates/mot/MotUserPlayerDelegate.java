package mot.client.deligates.mot;

import java.util.ArrayList;

import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.ResearchProjectDelegate;
import mot.client.deligates.SolarSystemDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.common.bean.NameList;
import mot.common.bean.Settings;
import mot.common.designs.CraftDesign;
import mot.common.designs.CraftDesigns;
import mot.common.leaders.GeneralDetailsList;
import mot.common.leaders.GeneralLeader;
import mot.common.leaders.GovenorDetailsList;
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
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.technology.Theories;
import mot.common.technology.Weapons;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.vo.CraftDesignVO;
import mot.common.vo.CraftDesignsVO;
import mot.common.vo.OrbitVO;
import mot.common.vo.PlayerDetailsVO;
import mot.common.vo.PlayerTechnologiesVO;
import mot.common.vo.PlayerTotalsVO;
import mot.common.vo.PlayerVO;
import mot.common.vo.ResearchProjectUpdateVO;
import mot.common.vo.ResearchProjectVO;
import mot.common.vo.UserPlayerVO;

/**
 * Client-side delegate for the player at this client. Its value objects are held as last received
 * and replaced whole by the update overloads. Getters return them without copying and may return
 * null before the first update.
 */
public class MotUserPlayerDelegate
  extends MotPlayerDelegate
  implements UserPlayerDelegate {

  /** The Craft Designs of this player */
  private CraftDesignsVO craftDesignsValue;

  /** The technologies of this player */
  private PlayerTechnologiesVO playerTechnologiesValue;

  /** The totals of this player */
  private PlayerTotalsVO playerTotalsValue;

  /** The details of this player */
  private PlayerDetailsVO playerDetailsValue;

  /** The user player value of this player */
  private UserPlayerVO userPlayerValue;


  /**
  Default constructor
  */
  public MotUserPlayerDelegate() {
  }

  /**
  Constructor
  @param userPlayerValue
  */
  public MotUserPlayerDelegate(UserPlayerVO userPlayerValue) {
    this.userPlayerValue = userPlayerValue;
  }

  /**
  Is this player under the control of the AI
  */
  public boolean isAutomated() {
    // A user player is always reported as human and never as a monster.
    return false;
  }

  /**
  Is this player a monster
  */
  public boolean isMonsterPlayer() {
    return false;
  }

  /**
  Get the name of the transports
  */
  public String getTransportName() {
    return "Transport";
  }

  /**
  Get the general leader of this player
  */
  public GeneralLeader getGeneralLeader() throws ApplicationError {
    // Leaders are rebuilt on each call from the stored name and experience. No leader name means
    // null, not an error.
    UserPlayerVO userPlayerValue = getUserPlayerValue();
    String name = userPlayerValue.getGeneralName();
    if (name != null) {
      return new GeneralLeader(GeneralDetailsList.getInstance().getGeneralDetails(name), userPlayerValue.getGeneralExperience());
    } else {
      return null;
    }
  }

  /**
  Get the governor leader of this player
  */
  public GovenorLeader getGovenorLeader() throws ApplicationError {
    UserPlayerVO userPlayerValue = getUserPlayerValue();
    String name = userPlayerValue.getGovenorName();
    if (name != null) {
      return new GovenorLeader(GovenorDetailsList.getInstance().getGovenorDetails(name), userPlayerValue.getGovenorExperience());
    } else {
      return null;
    }
  }

  /**
  Get the last craft designed by the player
  */
  public CraftDesign getLastCraftDesigned() throws ApplicationError {
    // Null is returned when there are no designs, no last-design name, or no design list. The name
    // is then looked up in the current designs.
    CraftDesignsVO craftDesignsValue = getPlayerCraftDesignsValue();
    String craftName = null;
    if (craftDesignsValue != null) {
      craftName = craftDesignsValue.getLastCraftDesigned();
    }
    if (craftName == null) {
      return null;
    }
    CraftDesigns craftDesigns = getCraftDesigns();
    if (craftDesigns == null) {
      return null;
    }
    return craftDesigns.get(craftName);
  }


  /**
  Get the spy recruit effort per turn
  */
  public int getSpyRecruitEfortPerTurn() throws ApplicationError {
    UserPlayerVO userPlayerValue = getUserPlayerValue();
    return userPlayerValue.getSpyRecruitEffortPerTurn();
  }

  /**
  Get the Total SpyRecruitEfort
  */
  public int getSpyRecruitEfortTotal() throws ApplicationError {
    UserPlayerVO userPlayerValue = getUserPlayerValue();
    return userPlayerValue.getSpyRecruitEfortTotal();
  }


  /**
  Do we have permission to view details of this Player
  */
  public boolean canViewDetails(PlayerDelegate playerDelegate) throws ApplicationError {
    UserPlayerVO userPlayerValue = getUserPlayerValue();
    // Details are visible only for players named in this player's spy list. A null delegate always
    // gives false.
    return (playerDelegate != null && Comp.in(playerDelegate.getName(), userPlayerValue.getPlayerSpies()));
  }


  /**
  Get the fleet move waypoint
  */
  public OrbitVO getFleetWayPoint() throws ApplicationError {
    UserPlayerVO userPlayerValue = getUserPlayerValue();
    return userPlayerValue.getFleetWayPoint();
  }

  /**
  Get the weapons names to exclude from FireAll
  */
  public NameList getWeaponsToExcludeFromFireAll() throws ApplicationError {
    // The exclusion list comes from the global Settings, not from this player's data, so it is the
    // same for every player.
    String[] weaponNames = Settings.getInstance().getWeaponsToExcludeFromFireAll();
    return new NameList(weaponNames);
  }

  //----------------------------------------------------------
  // Technologies Section
  //----------------------------------------------------------


  /**
  Get the list of Biotechnologies
  */
  public Biotechnologies getBiotechnologies() throws ApplicationError {
    // All the technology getters below call the technologies value directly and will fail with a
    // NullPointerException until update(PlayerTechnologiesVO) or addTechnology() has set it.
    return getPlayerTechnologiesValue().getBiotechnologiesAsList();
  }

  /**
  Get the list of Computers technologies
  */
  public Computers getComputers() throws ApplicationError {
    return getPlayerTechnologiesValue().getComputersAsList();
  }

  /**
  Get the list of Engines technologies
  */
  public Engines getEngines() throws ApplicationError {
    return getPlayerTechnologiesValue().getEnginesAsList();
  }

  /**
  Get the list of Factories technologies
  */
  public Factories getFactories() throws ApplicationError {
    return getPlayerTechnologiesValue().getFactoriesAsList();
  }

  /**
  Get the list of Hulls technologies
  */
  public Hulls getHulls() throws ApplicationError {
    return getPlayerTechnologiesValue().getHullsAsList();
  }

  /**
  Get the list of laboratories technologies
  */
  public Laboratories getLaboratories() throws ApplicationError {
    return getPlayerTechnologiesValue().getLaboratoriesAsList();
  }

  /**
  Get the list of scanners technologies
  */
  public Scanners getScanners() throws ApplicationError {
    return getPlayerTechnologiesValue().getScannersAsList();
  }

  /**
  Get the list of Shields technologies
  */
  public Shields getShields() throws ApplicationError {
    return getPlayerTechnologiesValue().getShieldsAsList();
  }

  /**
  Get the list of Specials technologies
  */
  public Specials getSpecials() throws ApplicationError {
    return getPlayerTechnologiesValue().getSpecialsAsList();
  }

  /**
  Get the list of Weapons technologies
  */
  public Weapons getWeapons() throws ApplicationError {
    return getPlayerTechnologiesValue().getWeaponsAsList();
  }

  /**
  Get the list of Modules technologies
  */
  public Modules getModules() throws ApplicationError {
    return getPlayerTechnologiesValue().getModulesAsList();
  }

  /**
  Get the list of Theories technologies
  */
  public Theories getTheories() throws ApplicationError {
    return getPlayerTechnologiesValue().getTheoriesAsList();
  }

  /**
  Get the list of Misc technologies
  */
  public MiscTechnologies getMiscTechnologies() throws ApplicationError {
    return getPlayerTechnologiesValue().getMiscTechnologiesAsList();
  }

  /**
  Get the complete list of all technologies
  */
  public TechnologyList getTechnologies() throws ApplicationError {
    return getPlayerTechnologiesValue().getAllAsList();
  }

  /**
  Get the current Research Project for this player
  */
  public ResearchProjectDelegate getResearchProject() throws ApplicationError {
    UserPlayerVO userPlayerValue = getUserPlayerValue();
    ResearchProjectVO researchProjectValue = userPlayerValue.getResearchProject();
    if (researchProjectValue == null) {
      return null;
    }
    // A new delegate wraps the project on every call. Null means no research is in progress.
    return new ResearchProjectDelegate(researchProjectValue);
  }

  /**
  Get the list of all craft compositions for this player
  */
  public CraftDesigns getCraftDesigns() throws ApplicationError {
    CraftDesignsVO craftDesignsValue = getPlayerCraftDesignsValue();
    return (craftDesignsValue == null) ? null : craftDesignsValue.getCraftDesigns();
  }

  /**
  Get the build quality factor of a craft design
  */
  public double getBuildQuality(String craftName) {
    CraftDesignsVO craftDesignsValue = getPlayerCraftDesignsValue();
    // With no designs loaded the build quality is 0.
    return (craftDesignsValue == null) ? 0 : craftDesignsValue.getBuildQuality(craftName);
  }

  /**
  Get the PlayerTotalsValue
  */
  public PlayerTotalsVO getPlayerTotalsValue() {
    return playerTotalsValue;
  }

  /**
  Get the PlayerDetailsValue
  */
  public PlayerDetailsVO getPlayerDetailsValue() {
    return playerDetailsValue;
  }

  /**
  Get the PlayerValue
  */
  public PlayerVO getPlayerValue() {
    // The user player value doubles as the plain player value, so both getters return the same
    // object.
    return userPlayerValue;
  }

  /**
  Get the UserPlayerValue
  */
  public UserPlayerVO getUserPlayerValue() {
    return userPlayerValue;
  }

  /**
  Get the PlayerTechnologiesValue
  */
  public PlayerTechnologiesVO getPlayerTechnologiesValue() {
    return playerTechnologiesValue;
  }

  /**
  Get the PlayerCraftDesignsValue
  */
  public CraftDesignsVO getPlayerCraftDesignsValue() {
    return craftDesignsValue;
  }


  /**
  Get the SolarSystems that are owned by this player
  */
  public SolarSystemDelegate[] getSolarSystemsOwnedBy() throws ApplicationError {
    // Null is returned rather than an empty array, both when the cache has nothing and when no
    // solar system is owned. Callers must check for null.
    StellarObjectDelegate[] stellarObjects = DeligateCacheManager.getStellarObjects();
    if (stellarObjects == null) {
      return null;
    }

    ArrayList list = null;
    for (int i = 0; i < stellarObjects.length; i++) {
      // Only solar systems count, not other stellar objects. Ownership is judged against this
      // delegate.
      if (stellarObjects[i] instanceof SolarSystemDelegate && stellarObjects[i].isOwnedBy(this)) {
        if (list == null) {
          list = new ArrayList();
        }
        list.add(stellarObjects[i]);
      }
    }
    if (list == null) {
      return null;
    } else {
      return (SolarSystemDelegate[])list.toArray(new SolarSystemDelegate[list.size()]);
    }
  }

  /**
  Update the CraftDesignsValue
  */
  public void update(CraftDesignsVO craftDesignsValue) {
    this.craftDesignsValue = craftDesignsValue;
  }

  /**
  Update the craftDesign
  */
  public void update(CraftDesignVO craftDesignVo) {
    // A single design can arrive before the full design set. An empty container is created so that
    // the design is not lost, and a later full update replaces it.
    if (craftDesignsValue == null) {
      craftDesignsValue = new CraftDesignsVO();
    }
    craftDesignsValue.update(craftDesignVo);
  }

  /**
  Update the PlayerTechnologiesValue
  */
  public void update(PlayerTechnologiesVO technologiesValue) {
    this.playerTechnologiesValue = technologiesValue;
  }

  /**
  Update the research project
  */
  public void update(ResearchProjectUpdateVO projectUpdateVO) {
    // The update is ignored while no user player value is loaded. A null project in the update
    // clears the current research.
    if (projectUpdateVO != null && userPlayerValue != null) {
      userPlayerValue.setResearchProject(projectUpdateVO.getProject());
    }
  }

  /**
  Add a technology
  */
  public void addTechnology(Technology technology) throws ApplicationError {
    if (playerTechnologiesValue == null) {
      // The container is created lazily, keyed by this player's name, so a technology can be added
      // before the full list arrives.
      playerTechnologiesValue = new PlayerTechnologiesVO(getName(), null);
    }
    playerTechnologiesValue.add(technology);
  }

  /**
  Update the PlayerTotalsValue
  */
  public void update(PlayerTotalsVO totalsValue) {
    this.playerTotalsValue = totalsValue;
  }

  /**
  Update the PlayerDetailsValue
  */
  public void update(PlayerDetailsVO detailsValue) {
    this.playerDetailsValue = detailsValue;
  }

  /**
  Update the UserPlayerValue
  */
  public void update(UserPlayerVO userPlayerValue) {
    this.userPlayerValue = userPlayerValue;
  }

  /**
  Has the player discovered the specified technology
  */
  public boolean hasDiscovered(Technology playerTechnology) throws ApplicationError {
    // This fails with a NullPointerException if no technologies have been loaded yet.
    TechnologyList technologies = getTechnologies();
    return technologies.contains(playerTechnology);
  }

}
