package mot.client.coms;

import javax.swing.SwingUtilities;

import mot.client.proxy.CommandResponseProcessor;
import mot.common.command_results.CommandResult;

/**
 * Hands a result to the GUI thread.
 */
public class SendResponseToGuiThread
{
	/**
	 * The processor takes the result on the GUI thread, after the events already queued there.
	 */
	public static void send(CommandResponseProcessor processor, CommandResult result)
	{
		// This returns at once. The results are processed on the GUI thread in the order they were
		// sent.
		SwingUtilities.invokeLater(() -> processor.process(result));
	}
}
