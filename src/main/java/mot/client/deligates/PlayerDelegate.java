/*
 * Declares the client view of a player as a named object. It covers economy totals, spies,
 * diplomacy, colour, moral choices, salvage, traders, the home planet, missed technologies, enemy
 * checks and planet filters. Many methods take another PlayerDelegate and describe this player's
 * relation to that one.
 */
package mot.client.deligates;

import mot.common.bean.PlayerCharacterBasic;
import mot.common.bean.PlayerColor;
import mot.common.bean.PlayerResources;
import mot.common.bean.SalvageList;
import mot.common.morals.MoralChoiceList;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;
import mot.common.util.BasicNameValueList;

public interface PlayerDelegate extends NamedObjectDelegate
{
    String getAlignment();
    int getQtyFreeTransport();
    long getTotalPopulation() throws ApplicationError;
    long getTotalProduction() throws ApplicationError;
    /**
     * Funds and boralium are int, while the population, production, income and research totals are
     * long.
     */
    int getFunds();
    int getBoralium();
    int getNetIncome() throws ApplicationError;
    /**
     * includeTrade chooses whether trade income is part of the total; getTradeIncome returns that
     * part alone.
     */
    long getTotalIncome(boolean includeTrade) throws ApplicationError;
    int getTotalMaintenanceCost() throws ApplicationError;
    long getTradeIncome() throws ApplicationError;
    long getTotalResearch() throws ApplicationError;
    int getQtySpies() throws ApplicationError;
    int getQtySpiesDefending() throws ApplicationError;
    int getQtySpiesEspionage(PlayerDelegate who) throws ApplicationError;
    int getQtySpiesSabotage(PlayerDelegate who) throws ApplicationError;
    String[] getTreatyNames( PlayerDelegate p ) throws ApplicationError;
    String[] getDiplomaticEvents( PlayerDelegate p ) throws ApplicationError;
    boolean hasDiplomaticRelationsWith( PlayerDelegate p ) throws ApplicationError;
    boolean isAutomated();
    int getSpiesMaintenanceCost() throws ApplicationError;
    int getSpyRecruitCost() throws ApplicationError;
    PlayerColor getColor() throws ApplicationError;
    MoralChoiceList getMoralChoices() throws ApplicationError;
    String[] getEnemyPlayers() throws ApplicationError;
    String[] getAlliances() throws ApplicationError;
    RelationDelegate getRelation(PlayerDelegate p) throws ApplicationError;
    SalvageList getSalvage() throws ApplicationError;
    /**
     * Overloads rather than overrides Object.equals, so it runs only when the argument's static
     * type is PlayerDelegate.
     */
    boolean equals(PlayerDelegate p);
    String getColorName() throws ApplicationError;
    BasicNameValueList getTraders() throws ApplicationError;
    PlanetDelegate getHomePlanet() throws ApplicationError;
    PlayerResources getPlayerResources() throws ApplicationError;
    PlayerCharacterBasic getPlayerCharacter() throws ApplicationError;
    TechnologyList getMissedTechnologies() throws ApplicationError;
    boolean isMonsterPlayer();
    /**
     * One overload checks a single name, the other an array of names.
     */
    boolean isEnemy(String s) throws ApplicationError;
    boolean isEnemy(String[] s) throws ApplicationError;
    /**
     * requireDefences selects whether an enemy planet must also have defences.
     */
    boolean canAttack(PlanetDelegate p,
                      boolean requireDefences) throws ApplicationError;
    boolean canColonise(PlanetDelegate p) throws ApplicationError;
    
    /**
     * These filters work on a caller-supplied planet array; the attack variant adds flags for
     * including mining colonies and for requiring defences, the latter matching canAttack's
     * parameter.
     */
    PlanetDelegate[] getColonisablePlanets(PlanetDelegate[] planets)
        throws ApplicationError;
    PlanetDelegate[] getAttackablePlanets(PlanetDelegate[] planets, 
                                          boolean includeMiningColonies,
                                          boolean requireDefences) throws ApplicationError;
    /**
     * These take no input.
     */
    PlanetDelegate[] getNonMiningColonies() throws ApplicationError;
    PlanetDelegate[] getVisibleHabitablePlanets() throws ApplicationError;
    PlanetDelegate[] getVisiblePlanets() throws ApplicationError;
}
