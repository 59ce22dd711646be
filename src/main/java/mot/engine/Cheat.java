package mot.engine;

import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.window.etc.NewGameWindow;
import mot.common.bean.Size;
import mot.common.event.MotEvent;
import mot.common.setup.OptionsFactory;
import mot.common.util.ApplicationError;
import mot.common.util.PropertyManager;
import mot.common.util.ValidationError;
import mot.common.vo.ValueObject;
import mot.engine.common.EngineVoFactory;
import mot.engine.players.Player;
import mot.engine.players.ResearchProject;

/**
 * Development shortcuts into the engine running in this program; they act only in a development
 * build (PropertyManager.isDevelopment).
 */
public class Cheat
{
	/** The funds the cheat key gives. */
	private static final int CHEAT_FUNDS = 1000;

	/**
	 * The '^' key of the galaxy map: the player gains funds and completes its research topic, and
	 * its client is sent the new state of the game.
	 */
	public static void cheat(UserPlayerDelegate owner) throws ApplicationError
	{
		// Does nothing outside a development build or when no engine runs in this program.
		if (!PropertyManager.isDevelopment() || MotEngine.instance == null)
		{
			return;
		}
		Player player = MotEngine.instance.getPlayersNotNull().getUserPlayer(owner.getName());
		player.addFunds(CHEAT_FUNDS);
		ResearchProject project = player.getResearchProject();
		if (project != null)
		{
			// Adds exactly the research still missing, e.g. cost 500 and work 320 adds 180, so the
			// topic just completes.
			project.addResearch(project.getTechnology().getCostToResearch() - project.getWork());
		}
		MotEvent event = new MotEvent();
		// The whole game state is resent, so the client shows the new funds and research at once.
		for (ValueObject vo : EngineVoFactory.getGameState(player))
		{
			event.addStateUpdate(vo);
		}
		MotEngine.instance.broadcast(event, player);
	}

	/**
	 * Ctrl-click on New game: a game with the default choices (the first race, a galaxy of middle
	 * size), no setup window.
	 */
	public static void newGame1() throws ApplicationError, ValidationError
	{
		String race = OptionsFactory.getRaceNames()[0];
		// The first race is passed twice and its first alignment is used.
		NewGameWindow.startGame(race, race, OptionsFactory.getSetupOptions(race).getOptionAsList("alignments")[0], new Size(600, 600), 40, 2, false);
	}
}
