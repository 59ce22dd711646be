/*
 * Starts a game with one human player, connects a local server proxy for it and fetches the game
 * state, then checks requests made through that proxy. Setting a research project must change both
 * the engine player and the client delegate; viewing another player's stealable technologies is
 * refused until a spy is placed on that player; and a response carrying a validation error never
 * reaches its callback. Callbacks write into a shared one-slot array because a lambda cannot
 * assign a local variable.
 */
package mot.client.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.common.bean.NewGameUserPlayerData;
import mot.common.bean.Size;
import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.command_results.TechnologyListCR;
import mot.common.lang.L;
import mot.common.setup.OptionsFactory;
import mot.common.technology.Technology;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.players.Player;
import mot.engine.setup.MotFactory;

public class LocalServerProxyTest
{
	/**
	 * Slot 0 holds whatever the last callback received; tests read it only after the Swing queue
	 * has drained.
	 */
	private final Object[] result = new Object[1];

	private Player human;

	private Player computer;

	@Before
	public void newGame() throws Exception
	{
		NewGameUserPlayerData[] players = { new NewGameUserPlayerData("Humans", OptionsFactory.getSetupOptions("Humans"), "Humans", "WaterMan") };
		MotFactory.create(false, false, 1.0, null, 30, 1, new Size(500, 500), players, false);
		human = MotEngine.instance.getPlayers().getPlayer("Humans");
		computer = MotEngine.instance.getPlayers().getPlayers()[1];
		DeligateCacheManager.clear();
		ProxyStore.setInstance(new LocalServerProxy("Humans"));
		ProxyStore.getInstance().fetchGameState(r -> result[0] = r);
		// Waits until the fetched state has been handled on the Swing thread before any test reads
		// the cache.
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	@Test
	public void aResearchRequestReachesTheEngineAndItsResultTheDelegates() throws Exception
	{
		UserPlayerDelegate me = DeligateCacheManager.getUserPlayer();
		assertEquals("Humans", me.getName());
		Technology[] available = DeligateCacheManager.getTechsAvailableForResearch();
		Technology dearest = available[0];
		// Keeps the technology with the highest research cost; with costs 50, 200 and 120 it ends
		// on the one costing 200, and the first of equal costs wins.
		for (Technology t : available)
		{
			dearest = (t.getCostToResearch() > dearest.getCostToResearch()) ? t : dearest;
		}
		// The chosen technology must differ from the current project, or the later sameness checks
		// would pass without the request doing anything.
		assertFalse(dearest == me.getResearchProject().getTechnology());

		ProxyStore.getInstance().setResearchProjectCmd(dearest, r -> result[0] = r, null);
		SwingUtilities.invokeAndWait(() -> {
		});
		assertSame(dearest, human.getResearchProject().getTechnology());
		assertSame(dearest, me.getResearchProject().getTechnology());
		assertTrue(result[0] instanceof StateUpdateCommandResult);
	}

	@Test
	public void anotherPlayersTechnologiesNeedSpiesThatSeeIt() throws Exception
	{
		PlayerDelegate other = DeligateCacheManager.getPlayer(computer.getName());
		// Without a spy on the computer player the request throws ValidationError from the call
		// itself, with the cannotViewTechnologies message.
		try
		{
			ProxyStore.getInstance().fetchStealableTechnology(other, DeligateCacheManager.getUserPlayer(), r -> result[0] = r, null);
			fail("another player's technologies were seen without spies");
		}
		catch (ValidationError e)
		{
			assertEquals(L.cannotViewTechnologies, e.getMessage());
		}
		// A spy is added in the engine directly; the same request then succeeds and its list must
		// hold as many technologies as the computer player has.
		human.getSpyCenter().addPlayerSpy(computer);
		ProxyStore.getInstance().fetchStealableTechnology(other, DeligateCacheManager.getUserPlayer(), r -> result[0] = r, null);
		SwingUtilities.invokeAndWait(() -> {
		});
		assertEquals(computer.getTechnologies().getQuantity(), ((TechnologyListCR)result[0]).getResultAsList().getQuantity());
	}

	@Test
	public void aRefusedResultIsNotPassedToTheCallback() throws Exception
	{
		// Drives the response processor alone: the callback registered for sequence 7 must stay
		// uncalled when the result for sequence 7 carries a validation error.
		CommandResponseProcessor processor = new CommandResponseProcessor();
		result[0] = null;
		processor.addCallback(7, r -> result[0] = r);
		CommandResult refused = new CommandResult();
		refused.setSequence(7);
		refused.setValidationError("No");
		processor.process(refused);
		assertEquals(null, result[0]);
		// The cache still holds the user player after the refused result is processed.
		assertNotNull(DeligateCacheManager.getUserPlayer());
	}
}
