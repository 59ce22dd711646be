package mot.client.swing.window.main;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainWindowTest
{
	@Test
	public void startOpensTheMainFrame() throws Exception
	{
		MainWindow.main(new String[0]);
		SwingUtilities.invokeAndWait(() -> {
		});
		assertTrue(MainWindow.hasInstance());
		boolean shown = false;
		for (Frame f : Frame.getFrames())
		{
			shown |= f.isShowing();
		}
		assertTrue(shown);
	}
}
