package mot.client.event;

import java.util.LinkedList;

import javax.swing.SwingUtilities;

import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.window.main.MainWindow;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.event.MotEvent;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.ValidationError;
import mot.common.vo.ValueObject;

/**
 * Takes the engine's events for the client and is the client's event mailbox: the events wait in
 * one queue and are processed in order on the GUI thread, where their value objects go into the
 * delegates and the windows show them.
 */
public class MotClientEventProcessor implements ClientEventProcessor
{
	/**
	 * Static, so every processor shares one queue and events run in the order they arrived.
	 */
	private static final LinkedList<MotEvent> QUEUE = new LinkedList<MotEvent>();

	@Override
	public void process(MotEvent event) throws ApplicationError
	{
		// Events may come in on other threads while the GUI thread drains the queue, and
		// LinkedList is not thread-safe, so every access holds this lock.
		synchronized (QUEUE)
		{
			QUEUE.add(event);
		}
		// Each event schedules a drain. A drain that finds the queue already emptied by an earlier
		// one returns at once.
		SwingUtilities.invokeLater(this::processQueuedEvents);
	}

	/**
	 * Processes the events queued so far; on the GUI thread.
	 */
	public void processQueuedEvents()
	{
		while (true)
		{
			MotEvent event;
			synchronized (QUEUE)
			{
				if (QUEUE.isEmpty())
				{
					return;
				}
				// The event is taken off under the lock and handled outside it, so new events can
				// be queued while it runs.
				event = QUEUE.removeFirst();
			}
			try
			{
				for (ValueObject vo : event.getStateUpdates())
				{
					// State updates go into the delegates before the window sees the event, so the
					// window reads the new state.
					DeligateCacheManager.update(vo);
				}
				if (MainWindow.hasInstance())
				{
					MainWindow.getExestingInstance().processEvent(event);
				}
			}
			catch (ApplicationError | ValidationError | RuntimeException e)
			{
				// A failing event is logged and the loop goes on with the next, so one bad event
				// does not stall the queue.
				Logger.logError("MotClientEventProcessor.processQueuedEvents() " + event.getClass().getSimpleName(), e);
			}
		}
	}
}
