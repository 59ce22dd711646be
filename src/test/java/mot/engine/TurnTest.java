/*
 * Plays ten turns through a LocalServerProxy, as a client would: orders are sent as proxy
 * commands, and the state is read back from DeligateCacheManager. The engine is prepared by hand
 * first, with factories on the home planet and the nearest free planet made ready for settling.
 * Because the client's cache is updated on the Swing event thread, each request is followed by
 * waitForTheClient before the cache is read.
 */
package mot.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.proxy.ProxyStore;
import mot.client.proxy.LocalServerProxy;
import mot.client.proxy.ServerProxy;
import mot.common.bean.NewGameUserPlayerData;
import mot.common.bean.Size;
import mot.common.designs.CraftDesigns;
import mot.common.lang.L;
import mot.common.setup.OptionsFactory;
import mot.engine.common.StellarObject;
import mot.engine.planets.Planet;
import mot.engine.players.Player;
import mot.engine.setup.MotFactory;

public class TurnTest
{
	private static void waitForTheClient() throws Exception
	{
		// Five empty invokeAndWait calls return only after the work queued before them on the
		// event thread has run, so the cache is filled before it is read.
		for (int i = 0; i < 5; i++)
		{
			SwingUtilities.invokeAndWait(() -> {
			});
		}
	}

	@Test
	public void aGameDrivenThroughItsRequestsPlaysTenTurns() throws Exception
	{
		NewGameUserPlayerData[] players = { new NewGameUserPlayerData("Humans", OptionsFactory.getSetupOptions("Humans"), "Humans", "WaterMan") };
		MotEngine engine = MotFactory.create(false, false, 0.0, null, 30, 1, new Size(500, 500), players, false);
		Player human = engine.getPlayers().getPlayer("Humans");
		Planet home = human.getPlanets()[0];
		// 100 factories are placed on the home planet before the game state is fetched.
		home.setQtyFactories(100);
		Planet free = null;
		for (Planet p : engine.getStellarObjects().getPlanets())
		{
			if (p.getOwner() == null && p.getSolarSystem() != home.getSolarSystem()
					&& (free == null || p.getLocation().getDistanceTo(home.getLocation()) < free.getLocation().getDistanceTo(home.getLocation())))
			{
				free = p;
			}
		}
		// A fully teraformed planet is the target of the coloniser's order below.
		free.setTeraforming(1.0);
		StellarObject visited = free.getSolarSystem();
		int discovered = human.getTechnologies().getQuantity();
		// The proxy plays as Humans; the first fetch fills the client cache the delegates below
		// come from.
		ProxyStore.setInstance(new LocalServerProxy("Humans"));
		ServerProxy proxy = ProxyStore.getInstance();
		proxy.fetchGameState(null);
		waitForTheClient();

		PlayerDelegate computer = DeligateCacheManager.getPlayer(engine.getPlayers().getPlayers()[1].getName());
		CraftDelegate[] crafts = DeligateCacheManager.getCrafts(DeligateCacheManager.getUserPlayer());
		// The user starts with two crafts; the one named Coloniser is taken as the coloniser and
		// the other as the scout.
		CraftDelegate coloniser = crafts[0].getName().startsWith("Coloniser") ? crafts[0] : crafts[1];
		CraftDelegate scout = (coloniser == crafts[0]) ? crafts[1] : crafts[0];
		// Orders a Scout built at home, settles the free planet, moves the scout to that planet's
		// system, asks the computer player for peace and sets a spy recruiting effort of 10.
		proxy.setProjectCmd(DeligateCacheManager.getPlanet(home.getName()), CraftDesigns.getInstance().get("Scout"), 0, false, null, null);
		proxy.craftColoniseCmd(coloniser, DeligateCacheManager.getPlanet(free.getName()), null, null);
		proxy.mooMoveCmd(scout, DeligateCacheManager.getStellarObject(visited.getName()), null, false, null, null);
		proxy.requestTreatyPeace(computer, null, null);
		proxy.setRecruiteSpyEffort(10, null, null);
		for (int turn = 0; turn < 10; turn++)
		{
			proxy.endTurnCmd(null, null);
			waitForTheClient();
		}

		// Each endTurnCmd moves the date on by one, so ten of them give FIRST_DATE plus 10.
		assertEquals(MotEngine.FIRST_DATE + 10, DeligateCacheManager.getDate());
		assertTrue(human.getTechnologies().getQuantity() > discovered);
		assertEquals("Humans", DeligateCacheManager.getPlanet(free.getName()).getOwnerName());
		assertTrue(DeligateCacheManager.getStellarObject(visited.getName()).getLastVisitedDate() > MotEngine.FIRST_DATE);
		assertTrue(Arrays.asList(DeligateCacheManager.getCrafts(DeligateCacheManager.getUserPlayer())).stream()
				.anyMatch(c -> c.getName().equals("Scout" + 2) || c.getName().equals("Scout" + 3)));
		// The peace treaty shows under the name L.oe.
		assertTrue(Arrays.asList(DeligateCacheManager.getUserPlayer().getTreatyNames(computer)).contains(L.oe));
		assertTrue(DeligateCacheManager.getUserPlayer().getQtySpiesDefending() > 0);
	}
}
