/*
 * Builds a game with one human player, connects the client to it through a local server proxy and
 * checks that the client's delegate cache drops crafts that are destroyed, used to settle a
 * planet, or given away. Each test changes the engine or sends a command through the proxy, then
 * drains the Swing event queue so the client has applied the result before the cache is queried by
 * craft name.
 */
package mot.client.deligates.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import mot.client.deligates.CraftDelegate;
import mot.client.proxy.LocalServerProxy;
import mot.client.proxy.ProxyStore;
import mot.common.bean.NewGameUserPlayerData;
import mot.common.bean.PlayerAssets;
import mot.common.bean.Size;
import mot.common.setup.OptionsFactory;
import mot.engine.MotEngine;
import mot.engine.common.StellarObject;
import mot.engine.crafts.Craft;
import mot.engine.planets.Planet;
import mot.engine.players.Player;
import mot.engine.setup.MotFactory;

/**
 * The client's crafts, fleets and transports follow the engine's: those that are gone or out of
 * sight leave the cache, through the results and events of the engine's own requests.
 */
public class DeligateCacheManagerTest
{
	private Player human;

	private Craft coloniser;

	private Craft scout;

	@Before
	public void newGame() throws Exception
	{
		NewGameUserPlayerData[] players = { new NewGameUserPlayerData("Humans", OptionsFactory.getSetupOptions("Humans"), "Humans", "WaterMan") };
		MotFactory.create(false, false, 0.0, null, 30, 1, new Size(500, 500), players, false);
		// Only the first two crafts are looked at: the one whose name starts with Coloniser is the
		// coloniser and the other is the scout.
		human = MotEngine.instance.getPlayers().getPlayer("Humans");
		Craft[] crafts = human.getCrafts();
		coloniser = crafts[0].getName().startsWith("Coloniser") ? crafts[0] : crafts[1];
		scout = (coloniser == crafts[0]) ? crafts[1] : crafts[0];
		// A planet named Free in the solar system of the human's first planet, used as the place
		// the coloniser settles.
		new Planet("Free", human.getPlanets()[0].getSolarSystem(), 100, 1.0);
		// The cache is static, so it is cleared before the new game's state arrives; otherwise
		// delegates from an earlier game could still be found by name.
		DeligateCacheManager.clear();
		ProxyStore.setInstance(new LocalServerProxy("Humans"));
		ProxyStore.getInstance().fetchGameState(null);
		waitForTheClient();
	}

	/**
	 * Queues five empty tasks on the Swing thread and waits for each in turn, so work the proxy
	 * posted there, and work those tasks post in turn for a few rounds, has run before the caller
	 * reads the cache.
	 */
	private static void waitForTheClient() throws Exception
	{
		for (int i = 0; i < 5; i++)
		{
			SwingUtilities.invokeAndWait(() -> {
			});
		}
	}

	@Test
	public void aCraftDestroyedDuringTheTurnIsGoneAtTheNewTurn() throws Exception
	{
		// The scout is destroyed in the engine directly, so the client learns of it only from the
		// state sent when the turn ends.
		scout.destroy();
		ProxyStore.getInstance().endTurnCmd(null, null);
		waitForTheClient();
		assertNull(DeligateCacheManager.getMoo(scout.getName()));
		assertNotNull(DeligateCacheManager.getMoo(coloniser.getName()));
	}

	@Test
	public void theCraftThatSettlesAPlanetIsGone() throws Exception
	{
		ProxyStore.getInstance().craftColoniseCmd((CraftDelegate)DeligateCacheManager.getMoo(coloniser.getName()),
				DeligateCacheManager.getPlanet("Free"), null, null);
		waitForTheClient();
		assertEquals("Humans", DeligateCacheManager.getPlanet("Free").getOwnerName());
		assertNull(DeligateCacheManager.getMoo(coloniser.getName()));
		assertNotNull(DeligateCacheManager.getMoo(scout.getName()));
	}

	@Test
	public void aCraftGivenAwayWhereThePlayerSeesNothingElseIsGone() throws Exception
	{
		// Puts the scout on the orbit of each object the human doesn't own; the loop leaves it on
		// the last such object in the engine's list.
		for (StellarObject so : MotEngine.instance.getStellarObjects().getStellarObjects())
		{
			if (!so.isOwnedBy(human))
			{
				scout.setOrbit(so.getOrbit());
			}
		}
		// The state is fetched again so the client sees the scout at its new orbit before it is
		// given away.
		ProxyStore.getInstance().fetchGameState(null);
		waitForTheClient();
		assertNotNull(DeligateCacheManager.getMoo(scout.getName()));
		PlayerAssets gift = new PlayerAssets();
		gift.addCraft(scout.getName());
		// The scout goes to the second player in the engine's list.
		ProxyStore.getInstance().giveAssets(DeligateCacheManager.getPlayer(MotEngine.instance.getPlayers().getPlayers()[1].getName()), gift, null, null);
		waitForTheClient();
		assertNull(DeligateCacheManager.getMoo(scout.getName()));
	}
}
