/*
 * Saves a game after twelve turns, loads it, saves it again and checks that both files are the
 * same, that the loaded game replaces MotEngine.instance and that it keeps playing. It also checks
 * that a file which is not a saved game is refused with L.notASavedGame. Files live in a
 * TemporaryFolder rule.
 */
package mot.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import mot.common.bean.NewGameUserPlayerData;
import mot.common.bean.Size;
import mot.common.lang.L;
import mot.common.setup.OptionsFactory;
import mot.common.technology.Technologies;
import mot.common.util.ValidationError;
import mot.engine.players.Player;
import mot.engine.setup.MotFactory;

public class SavedGameTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aPlayedGameSavedAndLoadedIsTheSameGameAndPlaysOn() throws Exception
	{
		NewGameUserPlayerData[] players = { new NewGameUserPlayerData("Humans", OptionsFactory.getSetupOptions("Humans"), "Humans", "WaterMan") };
		MotEngine played = MotFactory.create(true, false, 1.0, null, 40, 2, new Size(600, 600), players, false);
		for (int i = 0; i < 12; i++)
		{
			played.endTurn();
		}
		File saved = folder.newFile();
		played.save(saved);

		MotEngine loaded = MotEngine.load(saved);
		// Loading replaces the global engine instance with a new object rather than the one that
		// was saved.
		assertSame(loaded, MotEngine.instance);
		assertNotSame(played, loaded);
		File again = folder.newFile();
		loaded.save(again);
		// Identical text in both saves shows that loading recovers all the saved state.
		assertEquals(new String(Files.readAllBytes(saved.toPath())), new String(Files.readAllBytes(again.toPath())));
		Player human = loaded.getPlayers().getPlayer("Humans");
		// Technologies of the loaded player are the shared catalogue instances, not copies made
		// while reading.
		assertSame(Technologies.getTechnology("Flyer30"), human.getTechnologies().getTechnology("Flyer30"));
		loaded.endTurn();
		// The loaded game goes on one day past the played one.
		assertEquals(played.getDate() + 1, loaded.getDate());
	}

	@Test
	public void aFileThatIsNotASavedGameIsRefused() throws Exception
	{
		// Text that is not XML and XML with another root must both end in the same
		// ValidationError.
		for (String text : new String[] { "not xml", "<?xml version=\"1.0\"?><settings/>" })
		{
			File file = folder.newFile();
			Files.write(file.toPath(), text.getBytes());
			try
			{
				MotEngine.load(file);
				fail(text);
			}
			catch (ValidationError e)
			{
				assertEquals(L.notASavedGame, e.getMessage());
			}
		}
	}
}
