/*
 * Checks CraftDesign: a design written by XMLWriter and read back by XMLBean.read keeps its parts,
 * and add refuses a part that the hull has no room for.
 */
package mot.common.designs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import mot.common.technology.Technologies;
import mot.common.util.ValidationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

public class DesignTest
{
	@Test
	public void aDesignWrittenAndReadBackHasTheSameParts() throws Exception
	{
		CraftDesign design = new CraftDesign("Raider", Technologies.getHull("Flyer60"), Technologies.getEngine("Fusion25"),
				Technologies.getShield("Energy10"), Technologies.getWeapon("MassDriver1"), Technologies.getWeapon("MassDriver1"));
		XMLWriter w = new XMLWriter(null, null, null, false);
		design.toXML(w);
		// The writer is used in memory: its toString text is read back through a byte stream, with
		// no file involved.
		CraftDesign read = (CraftDesign)XMLBean.read(new ByteArrayInputStream(w.toString().getBytes("UTF-8")), CraftDesign.class);
		assertEquals("Raider", read.getName());
		assertTrue(read.same(design));
		assertEquals(2, read.getWeaponBays().getQtyWeapons());
		// 35 is the hull space left once the engine, shield and both weapons are fitted to the
		// Flyer60 hull.
		assertEquals(35, read.getRemainingSpace());
	}

	@Test
	public void aPartIsRefusedWhenTheHullHasNoRoom() throws Exception
	{
		CraftDesign design = new CraftDesign("Colony", Technologies.getHull("Flyer30"), Technologies.getEngine("Fusion25"));
		design.add(Technologies.getSpecial("ColonyModule8"), true);
		try
		{
			// The colony module fills the Flyer30 hull, so the weapon must be refused with a
			// ValidationError.
			design.add(Technologies.getWeapon("MassDriver1"), true);
			fail("a weapon was fitted to a full hull");
		}
		catch (ValidationError e)
		{
			assertEquals("Not enough space in the hull", e.getMessage());
		}
		// A second engine is accepted into the full hull and becomes the design's engine, so add
		// swaps an engine instead of asking for more space.
		design.add(Technologies.getEngine("Fusion25x"), true);
		assertEquals("Fusion25x", design.getEngine());
	}
}
