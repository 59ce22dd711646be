package mot.common.vo;

import mot.common.bean.PlayerColor;
import mot.common.util.ApplicationError;

/**
 * What every client may know of a player: its name, colour, alignment and home planet. Only the
 * colour's name is held, so the object crosses a connection.
 */
public class PlayerVO implements NamedValueObject
{
	private String name;

	private String color;

	private String homePlanet;

	private String alignment;

	/**
	 * Constructor.
	 */
	public PlayerVO()
	{
	}

	/**
	 * Constructor; a null colour gives no colour name.
	 */
	public PlayerVO(String name, PlayerColor color, String homePlanetName)
	{
		this.name = name;
		// Only the colour's name is kept, and a null colour stores null.
		this.color = (color == null) ? null : color.getName();
		this.homePlanet = homePlanetName;
	}

	/**
	 * Access method.
	 */
	@Override
	public String getName()
	{
		return name;
	}

	/**
	 * The name of the player's colour.
	 */
	public String getColor()
	{
		return color;
	}

	/**
	 * The player's colour, looked up by its name.
	 */
	public PlayerColor getPlayerColor() throws ApplicationError
	{
		// Looked up again from the name on every call.
		return PlayerColor.getColorForName(color);
	}

	/**
	 * The name of the player's home planet, or null.
	 */
	public String getHomePlanet()
	{
		return homePlanet;
	}

	/**
	 * Access method.
	 */
	public String getAlignment()
	{
		return alignment;
	}

	/**
	 * Property Access method.
	 */
	public void setAlignment(String alignment)
	{
		// The constructor does not set the alignment; it stays null until this is called.
		this.alignment = alignment;
	}

	@Override
	public String toString()
	{
		return "PlayerVO [" + name + "]";
	}
}
