/*
 * Gathers one player's summary: name, funds and net income, counts of transports, spies and
 * crafts, spy cost, diplomatic name lists, trader and relationship value lists, research entries,
 * diplomatic events, home planet name, character and resources. The full constructor assigns every
 * field directly, and each setter replaces one field, so the object keeps the references to the
 * arrays and lists passed in rather than copies. Nothing here computes, checks or reconciles
 * values; money and counts are plain ints, and the no-arg constructor leaves every field at its
 * Java default.
 */
package mot.common.vo;

import mot.common.bean.PlayerCharacterBasic;
import mot.common.bean.PlayerResources;
import mot.common.event.DiplomaticEvent;
import mot.common.util.BasicNameValueList;
import mot.common.util.NameValuePairList;

public class PlayerDetailsVO implements ValueObject {

	private String name;
	/**
	 * funds and netIncome are separate ints; nothing here adds income to funds.
	 */
	private int funds;

	private int qtyFreeTransport;
	private int netIncome;
	private int qtySpiesDefending;
	/**
	 * Espionage and sabotage spies are kept as name/value lists, while defending spies and the spy
	 * total are single ints; nothing here keeps the total equal to any sum of the others.
	 */
	private BasicNameValueList qtySpiesEspionage;
	private BasicNameValueList qtySpiesSabotage;
	private int qtySpies;
	private int qtyCrafts;
	private int spyRecruitCost;
	/**
	 * Each diplomatic state is its own array of names, and nothing here stops a name from
	 * appearing in more than one of them.
	 */
	private String[] alliances;
	private String[] wars;
	private String[] peace;
	private String[] nonAgression;
	/**
	 * Relationship values use NameValuePairList while traders and the spy lists use
	 * BasicNameValueList, so the two kinds must not be swapped.
	 */
	private NameValuePairList relationshipValues;
	private BasicNameValueList traders;
	private String[] research;
	private DiplomaticEvent[] diplomaticEvents;
	/**
	 * A separate name array that is not derived from the alliance, war, peace or non-aggression
	 * arrays.
	 */
	private String[] hasRelationsWith;

	private String homePlanet;
	/**
	 * Character and resources are stored as the objects passed in.
	 */
	private PlayerCharacterBasic playerCharacter;
	private PlayerResources playerResources;

	public PlayerDetailsVO() {

	}

	/**
	 * The parameter order differs from the field order and contains runs of the same type: funds,
	 * qtyFreeTransport and netIncome are three ints, and alliances, wars, peace and nonAgression
	 * are four String arrays in a row. Swapping arguments within such a run still compiles, so
	 * match positions carefully when adding or moving a parameter.
	 */
	public PlayerDetailsVO(String name, int funds,
			int qtyFreeTransport, int netIncome, String homePlanet,
			PlayerCharacterBasic playerCharacter, PlayerResources playerResources,
			int qtySpiesDefending, BasicNameValueList qtySpiesEspionage, BasicNameValueList qtySpiesSabotage,
			int qtySpies, int qtyCrafts, int spyRecruitCost, String[] alliances,
			String[] wars, String[] peace, String[] nonAgression, BasicNameValueList traders, String[] research,
			NameValuePairList relationshipValues, DiplomaticEvent[] diplomaticEvents,
			String[] hasRelationsWith) {
		this.name = name;
		this.funds = funds;
		this.qtyFreeTransport = qtyFreeTransport;
		this.netIncome = netIncome;

		// homePlanet is the fifth argument, ahead of the spy counts, even though it is declared
		// after them.
		this.homePlanet = homePlanet;
		this.playerCharacter = playerCharacter;
		this.playerResources = playerResources;
		this.qtySpiesDefending = qtySpiesDefending;
		this.qtySpiesEspionage = qtySpiesEspionage;
		this.qtySpiesSabotage = qtySpiesSabotage;
		this.qtySpies = qtySpies;
		this.qtyCrafts = qtyCrafts;
		this.spyRecruitCost = spyRecruitCost;
		this.alliances = alliances;
		this.wars = wars;
		this.peace = peace;
		this.nonAgression = nonAgression;
		// relationshipValues is assigned here although it comes after traders and research in the
		// argument list; this is where to check positions when editing.
		this.relationshipValues = relationshipValues;
		this.traders = traders;
		this.research = research;
		this.diplomaticEvents = diplomaticEvents;
		this.hasRelationsWith = hasRelationsWith;
	}

	public void setQtySpiesDefending(int qtySpiesDefending) {
		this.qtySpiesDefending = qtySpiesDefending;
	}

	public int getQtySpiesDefending() {
		return this.qtySpiesDefending;
	}

	public void setQtySpiesEspionage(BasicNameValueList qtySpiesEspionage) {
		this.qtySpiesEspionage = qtySpiesEspionage;
	}

	public BasicNameValueList getQtySpiesEspionage() {
		return this.qtySpiesEspionage;
	}

	public void setQtySpiesSabotage(BasicNameValueList qtySpiesSabotage) {
		this.qtySpiesSabotage = qtySpiesSabotage;
	}

	public BasicNameValueList getQtySpiesSabotage() {
		return this.qtySpiesSabotage;
	}

	public void setQtySpies(int qtySpies) {
		this.qtySpies = qtySpies;
	}

	public int getQtySpies() {
		return this.qtySpies;
	}

	public void setQtyCrafts(int qtyCrafts) {
		this.qtyCrafts = qtyCrafts;
	}

	public int getQtyCrafts() {
		return this.qtyCrafts;
	}

	public void setSpyRecruitCost(int spyRecruitCost) {
		this.spyRecruitCost = spyRecruitCost;
	}

	public int getSpyRecruitCost() {
		return this.spyRecruitCost;
	}

	public void setAlliances(String[] alliances) {
		this.alliances = alliances;
	}

	/**
	 * Returns the stored array itself, so changing an element changes this object.
	 */
	public String[] getAlliances() {
		return this.alliances;
	}

	public void setTraders(BasicNameValueList traders) {
		this.traders = traders;
	}

	public BasicNameValueList getTraders() {
		return this.traders;
	}

	public void setWars(String[] wars) {
		this.wars = wars;
	}

	public String[] getWars() {
		return this.wars;
	}

	public void setPeace(String[] peace) {
		this.peace = peace;
	}

	public String[] getPeace() {
		return this.peace;
	}

	public void setNonAgression(String[] nonAgression) {
		this.nonAgression = nonAgression;
	}

	public String[] getNonAgression() {
		return this.nonAgression;
	}

	public void setDiplomaticEvents(DiplomaticEvent[] diplomaticEvents) {
		this.diplomaticEvents = diplomaticEvents;
	}

	/**
	 * Returns the stored event array reference, which is null after the no-arg constructor.
	 */
	public DiplomaticEvent[] getDiplomaticEvents() {
		return this.diplomaticEvents;
	}

	public String[] getHasRelationsWith() {
		return hasRelationsWith;
	}

	public void setHasRelationsWith(String[] hasRelationsWith) {
		this.hasRelationsWith = hasRelationsWith;
	}

	public int getQtyFreeTransport() {
		return qtyFreeTransport;
	}

	public void setQtyFreeTransport(int qtyFreeTransport) {
		this.qtyFreeTransport = qtyFreeTransport;
	}

	public int getFunds() {
		return funds;
	}

	public void setFunds(int funds) {
		this.funds = funds;
	}

	public int getNetIncome() {
		return netIncome;
	}

	public void setNetIncome(int netIncome) {
		this.netIncome = netIncome;
	}

	public String[] getResearch() {
		return research;
	}

	public void setResearch(String[] research) {
		this.research = research;
	}

	public NameValuePairList getRelationshipValues() {
		return relationshipValues;
	}

	public void setRelationshipValues(NameValuePairList relationshipValues) {
		this.relationshipValues = relationshipValues;
	}

	public String getHomePlanet() {
		return homePlanet;
	}

	public void setHomePlanet(String homePlanet) {
		this.homePlanet = homePlanet;
	}

	public PlayerCharacterBasic getPlayerCharacter() {
		return playerCharacter;
	}

	public void setPlayerCharacter(PlayerCharacterBasic playerCharacter) {
		this.playerCharacter = playerCharacter;
	}

	public PlayerResources getPlayerResources() {
		return playerResources;
	}

	public void setPlayerResources(PlayerResources playerResources) {
		this.playerResources = playerResources;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Shows only the name field.
	 */
	@Override
	public String toString() {
		return "PlayerDetailsVO [" + getName() + "]";
	}


}
