/*
 * Checks the static Technologies catalogue: a technology saved as an update under
 * Technologies.UPDATES replaces the shipped one of the same name after flush. It also checks how
 * technology lists count repeats and picks the most advanced member of a group. The @After step
 * removes the updates and flushes again, so later tests load only the shipped catalogue.
 */
package mot.common.technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;

import mot.common.bean.SalvageList;
import mot.common.xml.XMLWriter;

public class TechnologiesTest
{
	@After
	public void removeUpdates()
	{
		// Removing the update files alone is not enough, as the catalogue already loaded keeps the
		// replaced engine until it is flushed.
		Technologies.removeUpdates();
		Technologies.flush();
	}

	@Test
	public void anUpdateReplacesTheShippedTechnologyOfTheSameName() throws Exception
	{
		Engine shipped = Technologies.getEngine("Fusion25");
		Engines update = new Engines();
		// The clone keeps every other value of the shipped engine, so changing its speed leaves
		// the shipped object untouched.
		Engine faster = (Engine)shipped.cloneTechnology();
		faster.setSpeed(99);
		update.add(faster);
		XMLWriter w = new XMLWriter(null, null, null, true);
		update.toXML(w);
		// The update is written with the file name tech_engines.xml inside the updates folder.
		w.save(new File(Technologies.UPDATES, "tech_engines.xml"));
		// The flush makes the next lookup load the catalogue again, this time with the update.
		Technologies.flush();

		assertEquals(99, Technologies.getEngine("Fusion25").getSpeed());
		assertEquals(shipped.getMaxTravelDistance(), Technologies.getEngine("Fusion25").getMaxTravelDistance());
		// With speed 99 the updated engine is the fastest, and every kind of lookup returns that
		// same instance.
		assertSame(Technologies.getEngine("Fusion25"), Technologies.getEngines().getFastestEngine());
		assertSame(Technologies.getEngine("Fusion25"), Technologies.getTechnology("Fusion25"));
		assertNotSame(shipped, Technologies.getEngine("Fusion25"));
	}

	@Test
	public void aPlayersListHoldsEachTechnologyOnceButCountingListsKeepRepeats() throws Exception
	{
		Weapon md1 = Technologies.getWeapon("MassDriver1");
		Shields shields = new Shields();
		shields.add(Technologies.getShield("Energy10"), 2);
		// Adding the same shield with a quantity of 2 still counts once in this list.
		assertEquals(1, shields.getQuantity());

		Weapons weapons = new Weapons();
		weapons.add(md1, 3);
		weapons.add(Technologies.getWeapon("Missile6"));
		SalvageList salvage = new SalvageList(md1);
		// Three MassDriver1 less the one held in salvage leaves 2, plus one Missile6, so there are
		// two bundles and the mass driver bundle comes first.
		TechnologyBundle[] beyond = weapons.getDistinct(salvage);
		assertEquals(2, beyond.length);
		assertEquals(md1, beyond[0].getTechnology());
		assertEquals(2, beyond[0].getQty());
		assertTrue(beyond instanceof WeaponBundle[]);

		salvage.add(md1);
		assertEquals(2, salvage.getQuantity(md1));
		salvage.remove(md1);
		salvage.remove(md1);
		// Once both copies are removed, the list answers null rather than an empty array.
		assertNull(salvage.getAllAsArray());
	}

	@Test
	public void theMostAdvancedOfAGroupIsTheDearestToResearch() throws Exception
	{
		assertEquals("Photon200", Technologies.getScanners().getMostAdvancedWithGroup("Scanner").getName());
		assertEquals("Energy20", Technologies.getShields().getMostAdvancedWithGroup("Shield").getName());
		assertEquals("BattleStation1", Technologies.getHulls().getMostAdvancedBattleStationHull().getName());
		assertEquals("ColonyModule7", Technologies.getSpecials().getBestCanColonise().getName());
		assertEquals(1, Technologies.getMiscTechnologies().getMiscTechnology(AsteroidFieldConstruction.class).length);
	}
}
