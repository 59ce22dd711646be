package mot.common.bean;

import mot.common.command_results.CommandResult;

/**
 * The figures of a craft design in battle and at warp, each with a text saying how it is made up.
 */
public class CraftDesignStatistics extends CommandResult
{
	/**
	 * Every figure is 0 and every description is null until its setter is called. No setter checks
	 * a range, so a caller may store any value, negative ones included.
	 */
	private int battleSpeed;

	private int warpSpeed;

	private int manouverability;

	private int maxDamage;

	private int cloak;

	private int psi;

	/**
	 * The assault bonus is a double, unlike the whole-number figures around it, so it can hold a
	 * fraction. Its description explains how it is made up.
	 */
	private double assaultBonus;

	private int initiative;

	/**
	 * The attack bonus is also a double, for the same reason as the assault bonus.
	 */
	private double attackBonus;

	/**
	 * Each description goes with the figure of the same name and is the text that tells the player
	 * how that figure is made up. It is held apart from the figure, so setting one never changes
	 * the other.
	 */
	private String battleSpeedDescription;

	private String warpSpeedDescription;

	private String manouverabilityDescription;

	private String maxDamageDescription;

	private String cloakDescription;

	private String psiDescription;

	private String assaultBonusDescription;

	private String initiativeDescription;

	private String attackBonusDescription;

	/**
	 * This description has no figure field of its own in this class. It is stored and returned
	 * like the others.
	 */
	private String defenceBonusDescription;

	/**
	 * Access method.
	 */
	public int getBattleSpeed()
	{
		return battleSpeed;
	}

	/**
	 * Property Access method.
	 */
	public void setBattleSpeed(int battleSpeed)
	{
		// The value is stored as given. No speed rule is applied here, so whatever keeps battle
		// and warp speeds in range has to do so before this call.
		this.battleSpeed = battleSpeed;
	}

	/**
	 * Access method.
	 */
	public int getWarpSpeed()
	{
		return warpSpeed;
	}

	/**
	 * Property Access method.
	 */
	public void setWarpSpeed(int warpSpeed)
	{
		// The value is stored as given, with no bound, the same as the battle speed.
		this.warpSpeed = warpSpeed;
	}

	/**
	 * Access method.
	 */
	public int getManouverability()
	{
		return manouverability;
	}

	/**
	 * Property Access method.
	 */
	public void setManouverability(int manouverability)
	{
		this.manouverability = manouverability;
	}

	/**
	 * Access method.
	 */
	public int getMaxDamage()
	{
		return maxDamage;
	}

	/**
	 * Property Access method.
	 */
	public void setMaxDamage(int maxDamage)
	{
		this.maxDamage = maxDamage;
	}

	/**
	 * Access method.
	 */
	public int getCloak()
	{
		return cloak;
	}

	/**
	 * Property Access method.
	 */
	public void setCloak(int cloak)
	{
		this.cloak = cloak;
	}

	/**
	 * Access method.
	 */
	public int getPsi()
	{
		return psi;
	}

	/**
	 * Property Access method.
	 */
	public void setPsi(int psi)
	{
		this.psi = psi;
	}

	/**
	 * Access method.
	 */
	public double getAssaultBonus()
	{
		// The value is returned exactly as stored, without rounding, so a fraction comes back
		// unchanged.
		return assaultBonus;
	}

	/**
	 * Property Access method.
	 */
	public void setAssaultBonus(double assaultBonus)
	{
		this.assaultBonus = assaultBonus;
	}

	/**
	 * Access method.
	 */
	public int getInitiative()
	{
		return initiative;
	}

	/**
	 * Property Access method.
	 */
	public void setInitiative(int initiative)
	{
		this.initiative = initiative;
	}

	/**
	 * Access method.
	 */
	public double getAttackBonus()
	{
		return attackBonus;
	}

	/**
	 * Property Access method.
	 */
	public void setAttackBonus(double attackBonus)
	{
		this.attackBonus = attackBonus;
	}

	/**
	 * Access method.
	 */
	public String getBattleSpeedDescription()
	{
		return battleSpeedDescription;
	}

	/**
	 * Property Access method.
	 */
	public void setBattleSpeedDescription(String battleSpeedDescription)
	{
		this.battleSpeedDescription = battleSpeedDescription;
	}

	/**
	 * Access method.
	 */
	public String getWarpSpeedDescription()
	{
		return warpSpeedDescription;
	}

	/**
	 * Property Access method.
	 */
	public void setWarpSpeedDescription(String warpSpeedDescription)
	{
		this.warpSpeedDescription = warpSpeedDescription;
	}

	/**
	 * Access method.
	 */
	public String getManouverabilityDescription()
	{
		return manouverabilityDescription;
	}

	/**
	 * Property Access method.
	 */
	public void setManouverabilityDescription(String manouverabilityDescription)
	{
		this.manouverabilityDescription = manouverabilityDescription;
	}

	/**
	 * Access method.
	 */
	public String getMaxDamageDescription()
	{
		return maxDamageDescription;
	}

	/**
	 * Property Access method.
	 */
	public void setMaxDamageDescription(String maxDamageDescription)
	{
		this.maxDamageDescription = maxDamageDescription;
	}

	/**
	 * Access method.
	 */
	public String getCloakDescription()
	{
		return cloakDescription;
	}

	/**
	 * Property Access method.
	 */
	public void setCloakDescription(String cloakDescription)
	{
		this.cloakDescription = cloakDescription;
	}

	/**
	 * Access method.
	 */
	public String getPsiDescription()
	{
		return psiDescription;
	}

	/**
	 * Property Access method.
	 */
	public void setPsiDescription(String psiDescription)
	{
		this.psiDescription = psiDescription;
	}

	/**
	 * Access method.
	 */
	public String getAssaultBonusDescription()
	{
		return assaultBonusDescription;
	}

	/**
	 * Property Access method.
	 */
	public void setAssaultBonusDescription(String assaultBonusDescription)
	{
		this.assaultBonusDescription = assaultBonusDescription;
	}

	/**
	 * Access method.
	 */
	public String getInitiativeDescription()
	{
		return initiativeDescription;
	}

	/**
	 * Property Access method.
	 */
	public void setInitiativeDescription(String initiativeDescription)
	{
		this.initiativeDescription = initiativeDescription;
	}

	/**
	 * Access method.
	 */
	public String getAttackBonusDescription()
	{
		return attackBonusDescription;
	}

	/**
	 * Property Access method.
	 */
	public void setAttackBonusDescription(String attackBonusDescription)
	{
		this.attackBonusDescription = attackBonusDescription;
	}

	/**
	 * Access method.
	 */
	public String getDefenceBonusDescription()
	{
		return defenceBonusDescription;
	}

	/**
	 * Property Access method.
	 */
	public void setDefenceBonusDescription(String defenceBonusDescription)
	{
		this.defenceBonusDescription = defenceBonusDescription;
	}
}
