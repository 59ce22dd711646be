/*
 * Declares the client view of a planet as a labeled object. It covers ownership and origin, solar
 * system, the current project with its timing and cost, outputs and growth figures, defences,
 * population and bonuses, mining colony links, images and orbit. Some accessors declare
 * ApplicationError and others do not, so callers need handlers only where the signature says so.
 */
package mot.client.deligates;

import java.awt.Color;

import mot.common.designs.Orbital;
import mot.common.designs.ProjectDesign;
import mot.common.resources.Resource;
import mot.common.technology.Scanners;
import mot.common.technology.Shields;
import mot.common.technology.Weapons;
import mot.common.util.ApplicationError;
import mot.common.vo.OrbitVO;
import mot.common.vo.PlanetCrisisVO;

public interface PlanetDelegate extends LabeledObjectDelegate {
    /**
     * Redeclared here with no throws clause, so no checked exception can escape it through this
     * type.
     */
    @Override
    String getName();

    /**
     * Owner and origin come both as names and as PlayerDelegate values.
     */
    String getOwnerName() throws ApplicationError;

    String getOriginName() throws ApplicationError;

    PlayerDelegate getOwner() throws ApplicationError;

    PlayerDelegate getOrigin() throws ApplicationError;

    SolarSystemDelegate getSolarSystem();

    String getSolarSystemName();

    boolean getOwnerWantsNoProject();

    ProjectDesign getProject();

    /**
     * This overload times a given design; the no-argument form below has no design parameter.
     */
    int getTurnsToCompleteProject(ProjectDesign d) throws ApplicationError;

    int getTurnsToCompleteProject() throws ApplicationError;

    String getProjectDescription() throws ApplicationError;

    int getRepeatProject();

    long getCostToPurchaseProject() throws ApplicationError;

    boolean isBlockaded() throws ApplicationError;

    boolean isViewable() throws ApplicationError;

    boolean isOwnedBy(PlayerDelegate p) throws ApplicationError;

    int getProductionOutput() throws ApplicationError;

    int getLostProductionOutput() throws ApplicationError;

    int getResearchOutput() throws ApplicationError;

    int getLostResearchOutput() throws ApplicationError;

    double getEcologyOutput() throws ApplicationError;

    double getDevelopmentOutput() throws ApplicationError;

    long getMoneyOutput() throws ApplicationError;

    double getMinimumEcologyOutput() throws ApplicationError;

    double getMinimumEcologyPercent() throws ApplicationError;

    double getTeraformingGrowth() throws ApplicationError;

    double getPopulationGrowth() throws ApplicationError;

    double getFactoriesGrowth() throws ApplicationError;

    int getQtyColonistsOnrouteTo() throws ApplicationError;

    int getColonistsEtaOnrouteTo() throws ApplicationError;

    int getProduction();

    Weapons getWeapons() throws ApplicationError;

    Shields getShields() throws ApplicationError;

    Scanners getScanners() throws ApplicationError;

    double getMaxPopulation() throws ApplicationError;

    double getPopulation();

    double getTeraforming();

    int getSize();

    double getQtyFactories();

    double getPercentEcology();

    double getPercentDevelopment();

    double getPercentResearch();

    double getPercentProduction();

    boolean getNotifiedTerraformComplete();

    boolean getNotifiedFactoriesComplete();

    double getProductionBonus();

    double getResearchBonus();

    double getReproductionBonus();

    int getMoneyBonus();

    boolean getAutoEcology();

    boolean getAutoDevelopment();

    int getInfluence();

    int getQtyGroundDefense();

    Orbital getOrbital() throws ApplicationError;

    int getMaintenanceCost() throws ApplicationError;

    /**
     * The mining colony is returned as a String here; getMiningColonyDelegate gives the delegate
     * form.
     */
    String getMiningColony();

    boolean hasMiningColony();

    Resource getResource();

    int getMiningPopulation() throws ApplicationError;

    int getMiningProduction() throws ApplicationError;

    int getMiningResearch() throws ApplicationError;

    int getMiningMoney() throws ApplicationError;

    boolean isDominated();

    /**
     * Takes a PlanetDelegate, so it overloads rather than overrides Object.equals; collections and
     * hash maps call equals(Object) and do not reach this method.
     */
    boolean equals(PlanetDelegate p);

    /**
     * Both redeclared from a supertype and declared to throw ApplicationError.
     */
    @Override
    boolean hasOwner() throws ApplicationError;

    @Override
    Color getTextColor() throws ApplicationError;

    int getImageSize() throws ApplicationError;

    /**
     * Pairs with the overload that takes an explicit imageSize.
     */
    String getImageForPlanet() throws ApplicationError;

    boolean hasAsteroids();

    boolean hasDefences() throws ApplicationError;

    boolean hasNatives();

    boolean isMiningColony() throws ApplicationError;

    PlanetDelegate getMiningColonyDelegate() throws ApplicationError;

    PlanetDelegate getOwnerOfMiningStation() throws ApplicationError;

    /**
     * Declared to throw ApplicationError, so callers must handle it.
     */
    void updateImages() throws ApplicationError;

    String getImageForPlanet(int imageSize) throws ApplicationError;

    String getPlanetTypeName();

    String getMoneyBonusName();

    String getProductionBonusName();

    String getResearchBonusName();

    String getFertilityBonusName();

    /**
     * Same OrbitVO type the location factory reads to build grouping keys.
     */
    OrbitVO getOrbit();

    PlanetCrisisVO getCrisis();
}
