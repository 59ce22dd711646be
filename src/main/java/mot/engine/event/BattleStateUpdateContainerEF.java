package mot.engine.event;

import java.util.ArrayList;

import mot.common.event.MotEvent;

/**
 * The objects of a battle whose state changed, each with what the players are shown of it.
 */
public class BattleStateUpdateContainerEF extends MotEvent
{
	private final String battle;

	/**
	 * objects and states are parallel lists: the state at index i belongs to the object at index
	 * i. An object added twice appears twice.
	 */
	private final ArrayList<String> objects = new ArrayList<String>();

	private final ArrayList<String> states = new ArrayList<String>();

	/**
	 * Constructor.
	 */
	public BattleStateUpdateContainerEF(String battleName)
	{
		battle = battleName;
	}

	/**
	 * Adds the state of the object.
	 */
	public void add(String objectName, String state)
	{
		objects.add(objectName);
		states.add(state);
	}

	/**
	 * The battle's name.
	 */
	public String getBattle()
	{
		return battle;
	}

	/**
	 * The names of the objects, in the order of their states.
	 */
	public String[] getObjects()
	{
		return objects.toArray(new String[objects.size()]);
	}

	/**
	 * The states of the objects.
	 */
	public String[] getStates()
	{
		return states.toArray(new String[states.size()]);
	}
}
