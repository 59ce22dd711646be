/*
 * Models a player's colour by its name. A fixed palette of seven named colours is built once, on
 * first use, and shared. The separate shared instance `none` stands for having no colour. Name
 * lookup returns the shared palette instances, and `getAvailableColor` gives out palette colours
 * in palette order, recording each one in the caller's list. The display colours are looked up
 * from mandatory properties chosen by name, on first access, and then kept in fields.
 */
package mot.common.bean;

import java.awt.Color;

import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.Logger;
import mot.common.util.PropertyManager;

/**
 * Managed colour.
 */
public class PlayerColor
{
	/**
	 * Returned by `getColorForName` for a null name or the none name. It is not in the palette, so
	 * `getAvailableColor` never hands it out.
	 */
	public static PlayerColor none = new PlayerColor(L.colorNone);

	private static PlayerColor[] allColors;

	/**
	 * Access method for Player Colors.
	 */
	public static synchronized PlayerColor[] gePlayerColors() throws ApplicationError
	{
		// Built under the class lock, so only one array is ever created. Every caller gets the
		// same array and the same instances.
		if (allColors == null)
		{
			allColors = new PlayerColor[]
			{ new PlayerColor(L.colorBlue), new PlayerColor(L.colorRed), new PlayerColor(L.colorGreen), new PlayerColor(L.colorOrange), new PlayerColor(L.colorYellow),
					new PlayerColor(L.colorPink), new PlayerColor(L.colorWhite) };
		}
		return allColors;
	}

	/**
	 * Method returns a PlayerColour based on a Colour Name.
	 */
	public static PlayerColor getColorForName(String name) throws ApplicationError
	{
		if (name == null)
		{
			return none;
		}
		// This check must come before the palette scan, because `none` is not in the palette.
		if (Comp.same(name, L.colorNone))
		{
			return none;
		}
		PlayerColor[] cols = gePlayerColors();
		for (int i = 0; i < cols.length; i++)
		{
			if (Comp.same(name, cols[i].getName()))
			{
				return cols[i];
			}
		}
		// An unknown name logs a warning and returns null, not `none`, so callers must handle
		// null.
		Logger.logWarning("PlayerColour() No colour for " + name);
		return null;
	}

	/**
	 * Return an Available PlayerColour which is not in use,
	 * and add it to the list.
	 * 
	 * @param colourList
	 */
	public static PlayerColor getAvailableColor(PlayerColourList colourList) throws ApplicationError
	{
		PlayerColor[] cols = gePlayerColors();
		if (cols == null)
		{
			return null;
		}
		// Colours are handed out in palette order. For example, a list already holding blue and
		// red gets green, and green is added to that list.
		for (int i = 0; i < cols.length; i++)
		{
			if (!colourList.contains(cols[i]))
			{
				colourList.add(cols[i]);
				return cols[i];
			}
		}
		// Reached once all seven palette colours are in the list.
		throw new ApplicationError("No Colours Available " + colourList);
	}

	/**
	 * Name of Colour
	 */
	private String name;
	private transient Color color;
	private transient Color sectorColor;

	/**
	 * Constructor.
	 */
	public PlayerColor()
	{
	}

	/**
	 * Constructor.
	 */
	private PlayerColor(String n)
	{
		name = n;
	}

	/**
	 * Method to get the name
	 * 
	 * @return String
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Property Access method.
	 */
	public void setName(String n)
	{
		name = n;
	}

	/**
	 * Access method.
	 */
	public Color getColor() throws ApplicationError
	{
		// The result is cached after the first call. Calling `setName` later does not change the
		// cached colour.
		if (color == null)
		{
			if (Comp.same(name, L.colorBlue))
			{
				color = PropertyManager.getMandatoryAsColor("player.color.blue");
			}
			else if (Comp.same(name, L.colorRed))
			{
				color = PropertyManager.getMandatoryAsColor("player.color.red");
			}
			else if (Comp.same(name, L.colorGreen))
			{
				color = PropertyManager.getMandatoryAsColor("player.color.green");
			}
			else if (Comp.same(name, L.colorOrange))
			{
				color = PropertyManager.getMandatoryAsColor("player.color.orange");
			}
			else if (Comp.same(name, L.colorYellow))
			{
				color = PropertyManager.getMandatoryAsColor("player.color.yellow");
			}
			else if (Comp.same(name, L.colorPink))
			{
				color = PropertyManager.getMandatoryAsColor("player.color.pink");
			}
			else if (Comp.same(name, L.colorWhite))
			{
				color = PropertyManager.getMandatoryAsColor("player.color.white");
			}
			else if (Comp.same(name, L.colorNone))
			{
				// Only the none name uses a fixed colour instead of a property.
				color = Color.MAGENTA;
			}
			else
			{
				// Any other name logs a warning and falls back to the white property.
				Logger.logWarning("NO COLOUR " + name);
				color = PropertyManager.getMandatoryAsColor("player.color.white");
			}
		}
		return color;
	}

	/**
	 * Access method.
	 */
	public Color getSectorColor() throws ApplicationError
	{
		// Uses the same per-name property keys as `getColor`, with an extra argument of 0.3. There
		// is no branch for the none name, so `none` takes the fallback: a warning, then the white
		// property.
		if (sectorColor == null)
		{
			if (Comp.same(name, L.colorBlue))
			{
				sectorColor = PropertyManager.getMandatoryAsColor("player.color.blue", 0.3);
			}
			else if (Comp.same(name, L.colorRed))
			{
				sectorColor = PropertyManager.getMandatoryAsColor("player.color.red", 0.3);
			}
			else if (Comp.same(name, L.colorGreen))
			{
				sectorColor = PropertyManager.getMandatoryAsColor("player.color.green", 0.3);
			}
			else if (Comp.same(name, L.colorOrange))
			{
				sectorColor = PropertyManager.getMandatoryAsColor("player.color.orange", 0.3);
			}
			else if (Comp.same(name, L.colorYellow))
			{
				sectorColor = PropertyManager.getMandatoryAsColor("player.color.yellow", 0.3);
			}
			else if (Comp.same(name, L.colorPink))
			{
				sectorColor = PropertyManager.getMandatoryAsColor("player.color.pink", 0.3);
			}
			else if (Comp.same(name, L.colorWhite))
			{
				sectorColor = PropertyManager.getMandatoryAsColor("player.color.white", 0.3);
			}
			else
			{
				Logger.logWarning("NO COLOUR " + name);
				sectorColor = PropertyManager.getMandatoryAsColor("player.color.white", 0.3);
			}
		}
		return sectorColor;
	}

	/**
	 * Method to get the string name.
	 * 
	 * @return String
	 */
	@Override
	public String toString()
	{
		return name;
	}
}
