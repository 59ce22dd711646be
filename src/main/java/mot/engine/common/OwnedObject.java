package mot.engine.common;

import mot.common.bean.NamedObject;
import mot.common.util.ApplicationError;
import mot.engine.players.Player;

/**
 * Base of whatever a player owns, saved with the game.
 */
public abstract class OwnedObject extends NamedObject
{
	private Player owner;

	/**
	 * Constructor.
	 */
	public OwnedObject()
	{
	}

	/**
	 * Constructor.
	 */
	public OwnedObject(String name, Player owner) throws ApplicationError
	{
		super(name);
		// The owner may be null for an unowned object.
		this.owner = owner;
	}

	/**
	 * The owner, or null.
	 */
	public Player getOwner()
	{
		return owner;
	}

	/**
	 * Property Access method.
	 */
	public void setOwner(Player owner)
	{
		this.owner = owner;
	}

	/**
	 * True when the player owns this.
	 */
	public boolean isOwnedBy(Player player)
	{
		// With a null owner this is always false, even for isOwnedBy(null).
		return (owner != null) && (owner == player);
	}
}
