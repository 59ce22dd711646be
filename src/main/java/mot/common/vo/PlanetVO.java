/*
 * Carries a planet's state as a flat set of fields with paired getters and setters: owner and
 * solar system names, traits such as size and bonuses, stock such as population, factories and
 * terraforming, allocation percentages and auto flags, output and growth figures, defenses,
 * notification flags, mining data, an optional PlanetProjectVO and an optional PlanetCrisisVO. No
 * constructor is declared, so every field starts at its Java default (null, zero or false) until a
 * setter runs. Only getProjectDesign and getCostToPurchaseProject derive a result, by reading
 * through the project with a fallback when it is null. getName is inherited rather than declared
 * here.
 */
package mot.common.vo;

import mot.common.bean.NamedObject;
import mot.common.designs.Orbital;
import mot.common.designs.ProjectDesign;

public class PlanetVO extends NamedObject implements NamedValueObject {

	/**
	 * Owner, origin and solar system are held as name strings, not as object references, and each
	 * is null until set.
	 */
	private String owner;
	private String origin;
	private String solarSystem;

	/**
	 * Nothing in this class computes these traits; they hold whatever the caller set and start at
	 * zero.
	 */
	private int size;
	private int moneyBonus;
	private double maxPopulation;
	private double minimumEcologyOutput;
	private double productionBonus;
	private double reproductionBonus;
	private double researchBonus;

	/**
	 * Population, factories and terraforming are doubles, so fractional amounts can be stored;
	 * only the ground defense count is an int.
	 */
	private double population;
	private double qtyFactories;
	private double teraforming;
	/**
	 * Colonists heading here and their arrival estimate are two separate ints with no link
	 * enforced between them, so callers should read both together.
	 */
	private int qtyColonistsOnrouteTo;
	private int colonistsEtaOnrouteTo;
	private int qtyGroundDefense;

	private int influence;

	/**
	 * The four percent fields are independent doubles; nothing here checks their range or that
	 * they add up to any total.
	 */
	private String moneyBonusName;
	private double percentDevelopment;
	private double percentEcology;
	private double percentProduction;
	private double percentResearch;
	/**
	 * Each auto flag has both an is- and a get- accessor that read the same field.
	 */
	private boolean autoDevelopment;
	private boolean autoEcology;

	private double factoriesGrowth;

	/**
	 * Output and growth figures mix types: production, productionOutput and researchOutput are
	 * ints while ecologyOutput and developmentOutput are doubles, so callers must not assume a
	 * single numeric type.
	 */
	private double populationGrowth;
	private int production;
	private double ecologyOutput;
	private int productionOutput;
	private int researchOutput;
	private double developmentOutput;
	private double teraformingGrowth;
	/**
	 * moneyOutput is a long, while miningMoney and maintenanceCost are ints.
	 */
	private long moneyOutput;
	/**
	 * The lost production and research figures are stored apart from the matching output fields,
	 * and nothing here subtracts one from the other.
	 */
	private int lostProductionOutput;
	private int lostResearchOutput;
	private double minimumEcologyPercent;

	private boolean blockaded;

	private boolean dominated;

	/**
	 * Equipment is held as arrays of name strings; the getters return the stored array itself, so
	 * writing to an element changes this object.
	 */
	private String[] scanners;
	private String[] shields;
	private String[] weapons;
	private Orbital orbital;

	/**
	 * Each notification flag has both an is- and a get- accessor over the same field.
	 */
	private boolean notifiedFactoriesComplete;
	private boolean notifiedTerraformComplete;

	private boolean ownerWantsNoProject;

	private boolean hasAsteroids;
	private boolean hasNatives;

	private int maintenanceCost;
	private String miningColony;
	/**
	 * An int kept alongside project; nothing here changes it when the project is replaced.
	 */
	private int repeatProject;

	/**
	 * Null means no project; getProjectDesign and getCostToPurchaseProject check for this before
	 * reading through it.
	 */
	private PlanetProjectVO project;

	private String resource;
	private int miningPopulation;
	private int miningProduction;
	private int miningResearch;
	private int miningMoney;

	private boolean isViewable;

	/**
	 * Null until setCrisis is called; no getter here guards against that.
	 */
	private PlanetCrisisVO crisis;

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getOwner() {
		return this.owner;
	}

	public void setSolarSystem(String solarSystem) {
		this.solarSystem = solarSystem;
	}

	public String getSolarSystem() {
		return this.solarSystem;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getSize() {
		return this.size;
	}

	public void setMoneyBonus(int moneyBonus) {
		this.moneyBonus = moneyBonus;
	}

	public int getMoneyBonus() {
		return this.moneyBonus;
	}

	public void setMaxPopulation(double maxPopulation) {
		this.maxPopulation = maxPopulation;
	}

	public double getMaxPopulation() {
		return this.maxPopulation;
	}

	public void setMinimumEcologyOutput(double minimumEcologyOutput) {
		this.minimumEcologyOutput = minimumEcologyOutput;
	}

	public double getMinimumEcologyOutput() {
		return this.minimumEcologyOutput;
	}

	public void setProductionBonus(double productionBonus) {
		this.productionBonus = productionBonus;
	}

	public double getProductionBonus() {
		return this.productionBonus;
	}

	public void setReproductionBonus(double reproductionBonus) {
		this.reproductionBonus = reproductionBonus;
	}

	public double getReproductionBonus() {
		return this.reproductionBonus;
	}

	public void setResearchBonus(double researchBonus) {
		this.researchBonus = researchBonus;
	}

	public double getResearchBonus() {
		return this.researchBonus;
	}

	public void setPopulation(double population) {
		this.population = population;
	}

	public double getPopulation() {
		return this.population;
	}

	public void setQtyFactories(double qtyFactories) {
		this.qtyFactories = qtyFactories;
	}

	public double getQtyFactories() {
		return this.qtyFactories;
	}

	public void setTeraforming(double teraforming) {
		this.teraforming = teraforming;
	}

	public double getTeraforming() {
		return this.teraforming;
	}

	public void setQtyColonistsOnrouteTo(int qtyColonistsOnrouteTo) {
		this.qtyColonistsOnrouteTo = qtyColonistsOnrouteTo;
	}

	public int getQtyColonistsOnrouteTo() {
		return this.qtyColonistsOnrouteTo;
	}

	public void setQtyGroundDefense(int qtyGroundDefense) {
		this.qtyGroundDefense = qtyGroundDefense;
	}

	public int getQtyGroundDefense() {
		return this.qtyGroundDefense;
	}

	public void setMoneyBonusName(String moneyBonusName) {
		this.moneyBonusName = moneyBonusName;
	}

	public String getMoneyBonusName() {
		return this.moneyBonusName;
	}

	public void setPercentDevelopment(double percentDevelopment) {
		this.percentDevelopment = percentDevelopment;
	}

	public double getPercentDevelopment() {
		return this.percentDevelopment;
	}

	public void setPercentEcology(double percentEcology) {
		this.percentEcology = percentEcology;
	}

	public double getPercentEcology() {
		return this.percentEcology;
	}

	public void setPercentProduction(double percentProduction) {
		this.percentProduction = percentProduction;
	}

	public double getPercentProduction() {
		return this.percentProduction;
	}

	public void setPercentResearch(double percentResearch) {
		this.percentResearch = percentResearch;
	}

	public double getPercentResearch() {
		return this.percentResearch;
	}

	public void setAutoDevelopment(boolean autoDevelopment) {
		this.autoDevelopment = autoDevelopment;
	}

	public boolean isAutoDevelopment() {
		return this.autoDevelopment;
	}

	/**
	 * Returns the same field as isAutoDevelopment, so callers may use either form.
	 */
	public boolean getAutoDevelopment() {
		return this.autoDevelopment;
	}

	public void setAutoEcology(boolean autoEcology) {
		this.autoEcology = autoEcology;
	}

	public boolean isAutoEcology() {
		return this.autoEcology;
	}

	public boolean getAutoEcology() {
		return this.autoEcology;
	}

	public void setFactoriesGrowth(double factoriesGrowth) {
		this.factoriesGrowth = factoriesGrowth;
	}

	public double getFactoriesGrowth() {
		return this.factoriesGrowth;
	}

	public void setPopulationGrowth(double populationGrowth) {
		this.populationGrowth = populationGrowth;
	}

	public double getPopulationGrowth() {
		return this.populationGrowth;
	}

	public void setProduction(int production) {
		this.production = production;
	}

	public int getProduction() {
		return this.production;
	}

	public void setEcologyOutput(double ecologyOutput) {
		this.ecologyOutput = ecologyOutput;
	}

	public double getEcologyOutput() {
		return this.ecologyOutput;
	}

	public void setProductionOutput(int productionOutput) {
		this.productionOutput = productionOutput;
	}

	public int getProductionOutput() {
		return this.productionOutput;
	}

	public void setResearchOutput(int researchOutput) {
		this.researchOutput = researchOutput;
	}

	public int getResearchOutput() {
		return this.researchOutput;
	}

	public void setDevelopmentOutput(double developmentOutput) {
		this.developmentOutput = developmentOutput;
	}

	public double getDevelopmentOutput() {
		return this.developmentOutput;
	}

	public void setTeraformingGrowth(double teraformingGrowth) {
		this.teraformingGrowth = teraformingGrowth;
	}

	public double getTeraformingGrowth() {
		return this.teraformingGrowth;
	}

	public void setMinimumEcologyPercent(double minimumEcologyPercent) {
		this.minimumEcologyPercent = minimumEcologyPercent;
	}

	public double getMinimumEcologyPercent() {
		return this.minimumEcologyPercent;
	}

	public void setScanners(String[] scanners) {
		this.scanners = scanners;
	}

	/**
	 * Returns the stored reference, not a copy, and null until setScanners is called.
	 */
	public String[] getScanners() {
		return this.scanners;
	}

	public void setShields(String[] shields) {
		this.shields = shields;
	}

	public String[] getShields() {
		return this.shields;
	}

	public void setWeapons(String[] weapons) {
		this.weapons = weapons;
	}

	public String[] getWeapons() {
		return this.weapons;
	}

	public void setColonistsEtaOnrouteTo(int colonistsEtaOnrouteTo) {
		this.colonistsEtaOnrouteTo = colonistsEtaOnrouteTo;
	}

	public int getColonistsEtaOnrouteTo() {
		return this.colonistsEtaOnrouteTo;
	}

	public void setMoneyOutput(long moneyOutput) {
		this.moneyOutput = moneyOutput;
	}

	public long getMoneyOutput() {
		return this.moneyOutput;
	}

	public void setNotifiedFactoriesComplete(boolean notifiedFactoriesComplete) {
		this.notifiedFactoriesComplete = notifiedFactoriesComplete;
	}

	public boolean isNotifiedFactoriesComplete() {
		return this.notifiedFactoriesComplete;
	}

	/**
	 * Reads the same field as isNotifiedFactoriesComplete.
	 */
	public boolean getNotifiedFactoriesComplete() {
		return this.notifiedFactoriesComplete;
	}

	public void setNotifiedTerraformComplete(boolean notifiedTerraformComplete) {
		this.notifiedTerraformComplete = notifiedTerraformComplete;
	}

	public boolean isNotifiedTerraformComplete() {
		return this.notifiedTerraformComplete;
	}

	public boolean getNotifiedTerraformComplete() {
		return this.notifiedTerraformComplete;
	}

	public void setOwnerWantsNoProject(boolean ownerWantsNoProject) {
		this.ownerWantsNoProject = ownerWantsNoProject;
	}

	public boolean isOwnerWantsNoProject() {
		return this.ownerWantsNoProject;
	}

	/**
	 * Reads the same field as isOwnerWantsNoProject; this flag is separate from project and is not
	 * cleared or checked when a project is set.
	 */
	public boolean getOwnerWantsNoProject() {
		return this.ownerWantsNoProject;
	}
	public void setRepeatProject(int repeatProject) {
		this.repeatProject = repeatProject;
	}

	public int getRepeatProject() {
		return this.repeatProject;
	}

	public void setMaintenanceCost(int maintenanceCost) {
		this.maintenanceCost = maintenanceCost;
	}

	public int getMaintenanceCost() {
		return maintenanceCost;
	}

	public void setProject(PlanetProjectVO project) {
		this.project = project;
	}

	public PlanetProjectVO getProject() {
		return this.project;
	}

	/**
	 * Returns null both when no project is set and when the project itself holds a null design, so
	 * a null result does not tell these cases apart.
	 */
	public ProjectDesign getProjectDesign() {
		if (project != null) {
			return project.getDesign();
		}
		return null;
	}

	/**
	 * Returns -1 when no project is set, which keeps that case apart from a real cost of 0. For
	 * example, with a project whose cost to purchase is 250, it returns 250; after
	 * setProject(null), it returns -1.
	 */
	public long getCostToPurchaseProject() {
		if (project != null) {
			return project.getCostToPurchase();
		}
		return -1;
	}

	public void setBlockaded(boolean blockaded) {
		this.blockaded = blockaded;
	}

	public boolean isBlockaded() {
		return blockaded;
	}

	/**
	 * Overrides the NamedObject hook with the fixed string planetvo, which is the same for every
	 * planet whatever its name.
	 */
	@Override
	protected String getElementName() {
		return "planetvo";
	}

	public void setOrbital(Orbital orbital) {
		this.orbital = orbital;
	}

	public Orbital getOrbital() {
		return orbital;
	}

	public void setMiningColony(String miningColony) {
		this.miningColony = miningColony;
	}

	public String getMiningColony() {
		return miningColony;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getResource() {
		return resource;
	}

	public void setMiningPopulation(int miningPopulation) {
		this.miningPopulation = miningPopulation;
	}

	public int getMiningPopulation() {
		return miningPopulation;
	}

	public void setMiningProduction(int miningProduction) {
		this.miningProduction = miningProduction;
	}

	public int getMiningProduction() {
		return miningProduction;
	}

	public void setMiningResearch(int miningResearch) {
		this.miningResearch = miningResearch;
	}

	public int getMiningResearch() {
		return miningResearch;
	}

	public void setMiningMoney(int miningMoney) {
		this.miningMoney = miningMoney;
	}

	public int getMiningMoney() {
		return miningMoney;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getOrigin() {
		return origin;
	}

	public int getInfluence() {
		return influence;
	}

	public void setInfluence(int influence) {
		this.influence = influence;
	}

	/**
	 * Named hasAsteroids rather than following the is/get pattern, while its setter follows the
	 * set pattern.
	 */
	public boolean hasAsteroids() {
		return hasAsteroids;
	}

	public void setHasAsteroids(boolean hasAsteroids) {
		this.hasAsteroids = hasAsteroids;
	}

	public boolean hasNatives() {
		return hasNatives;
	}

	public void setHasNatives(boolean hasNatives) {
		this.hasNatives = hasNatives;
	}

	/**
	 * The backing field is named isViewable, but the accessor pair is isViewable and setViewable.
	 */
	public boolean isViewable() {
		return isViewable;
	}

	public void setViewable(boolean isViewable) {
		this.isViewable = isViewable;
	}

	/**
	 * Shows only the name; no other planet state appears.
	 */
	@Override
	public String toString() {
		return "PlanetVO [" + getName() + "]";
	}

	public PlanetCrisisVO getCrisis() {
		return crisis;
	}

	public void setCrisis(PlanetCrisisVO crisis) {
		this.crisis = crisis;
	}

	/**
	 * Both lost-output values are ints that start at zero and are only changed through their
	 * setters.
	 */
	public int getLostProductionOutput() {
		return lostProductionOutput;
	}

	public void setLostProductionOutput(int lostProductionOutput) {
		this.lostProductionOutput = lostProductionOutput;
	}

	public int getLostResearchOutput() {
		return lostResearchOutput;
	}

	public void setLostResearchOutput(int lostResearchOutput) {
		this.lostResearchOutput = lostResearchOutput;
	}

	/**
	 * Starts false and changes only through setDominated; blockaded is a separate flag with no
	 * link to this one.
	 */
	public boolean isDominated() {
		return dominated;
	}

	public void setDominated(boolean dominated) {
		this.dominated = dominated;
	}

}
