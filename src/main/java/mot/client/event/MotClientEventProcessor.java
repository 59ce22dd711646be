package mot.client.event;

import javax.swing.SwingUtilities;

import mot.client.deligates.cache.DeligateCacheManager;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.event.MotEvent;
import mot.common.util.ApplicationError;
import mot.common.vo.ValueObject;

/**
 * Takes the engine's events for the client: on the GUI thread their value objects go into the
 * delegates.
 */
public class MotClientEventProcessor implements ClientEventProcessor
{
	@Override
	public void process(MotEvent event) throws ApplicationError
	{
		SwingUtilities.invokeLater(() -> {
			for (ValueObject vo : event.getStateUpdates())
			{
				DeligateCacheManager.update(vo);
			}
		});
	}
}
