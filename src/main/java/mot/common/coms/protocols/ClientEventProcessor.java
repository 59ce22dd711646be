package mot.common.coms.protocols;

import mot.common.event.MotEvent;
import mot.common.util.ApplicationError;

/**
 * Where the engine's events for one client go.
 */
public interface ClientEventProcessor
{
	/**
	 * Takes an event.
	 */
	void process(MotEvent event) throws ApplicationError;
}
