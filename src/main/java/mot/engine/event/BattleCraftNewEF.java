package mot.engine.event;

import mot.common.bean.Location;
import mot.common.event.MotEvent;
import mot.engine.battles.BattleCraft;

/**
 * A craft appears in a battle, such as a fighter launched.
 */
public class BattleCraftNewEF extends MotEvent
{
	private final String battle;

	private final String craft;

	private final String owner;

	private final Location location;

	private final boolean holo;

	/**
	 * Constructor.
	 * 
	 * @param holo True when the craft is a holographic decoy.
	 */
	public BattleCraftNewEF(BattleCraft craft, boolean holo)
	{
		// Names and a copy of the location are taken now, so the event still shows where the craft
		// appeared after it moves.
		battle = craft.getBattle().getName();
		this.craft = craft.getName();
		owner = craft.getOwner().getName();
		location = new Location(craft.getLocation().getX(), craft.getLocation().getY());
		this.holo = holo;
	}

	/**
	 * The battle's name.
	 */
	public String getBattle()
	{
		return battle;
	}

	/**
	 * The craft's name.
	 */
	public String getCraft()
	{
		return craft;
	}

	/**
	 * The owner's name.
	 */
	public String getOwner()
	{
		return owner;
	}

	/**
	 * Where the craft is in the battle.
	 */
	public Location getLocation()
	{
		return location;
	}

	/**
	 * True when the craft is a holographic decoy.
	 */
	public boolean isHolo()
	{
		return holo;
	}
}
