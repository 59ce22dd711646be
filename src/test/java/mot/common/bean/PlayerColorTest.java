/*
 * Checks PlayerColor's handing out of free colours from a PlayerColourList, in a fixed order, and
 * the colour values read from the properties.
 */
package mot.common.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.awt.Color;

import org.junit.Test;

import mot.common.util.ApplicationError;

public class PlayerColorTest
{
	@Test
	public void eachFreeColourIsHandedOutOnce() throws Exception
	{
		PlayerColourList taken = new PlayerColourList();
		String[] expected = { "blue", "red", "green", "orange", "yellow", "pink", "white" };
		for (String name : expected)
		{
			// The same list yields a new name on each call, so each call must also record its
			// colour as taken in that list.
			assertEquals(name, PlayerColor.getAvailableColor(taken).getName());
		}
		try
		{
			PlayerColor.getAvailableColor(taken);
			fail("an eighth colour was handed out");
		}
		catch (ApplicationError e)
		{
			// After all seven colours are taken, the error message lists them in the order they
			// were handed out.
			assertEquals("No Colours Available " + java.util.Arrays.asList(expected), e.getMessage());
		}
		// A colour read back under its name counts as taken.
		PlayerColourList other = new PlayerColourList();
		PlayerColor blue = new PlayerColor();
		blue.setName("blue");
		other.add(blue);
		// A PlayerColor made apart from the shared ones, holding only the name blue, still blocks
		// blue, so taken colours are matched by name.
		assertEquals("red", PlayerColor.getAvailableColor(other).getName());
	}

	@Test
	public void coloursComeFromTheProperties() throws Exception
	{
		PlayerColor blue = PlayerColor.getColorForName("blue");
		assertSame(blue, PlayerColor.gePlayerColors()[0]);
		assertEquals(new Color(60, 110, 255), blue.getColor());
		// The sector colour keeps the RGB of the main colour and adds an alpha of 77.
		assertEquals(new Color(60, 110, 255, 77), blue.getSectorColor());
		// A null name falls back to magenta rather than failing.
		assertEquals(Color.MAGENTA, PlayerColor.getColorForName(null).getColor());
	}
}
