package mot.client.proxy;

import java.util.HashMap;

import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.window.main.MainWindow;
import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.ValidationError;
import mot.common.vo.ValueObject;

/**
 * Takes the engine's results on the GUI thread: puts their value objects in the delegates, then
 * tells the sender of the request through its callback. A refused or failed request is reported
 * and its callback is not called.
 */
public class CommandResponseProcessor
{
	/**
	 * Guarded by this object's lock: callbacks are added on the sending thread and removed on the
	 * GUI thread.
	 */
	private final HashMap<Integer, CompletedCallback> callbacks = new HashMap<Integer, CompletedCallback>();

	/**
	 * Keeps the callback of the request of that number.
	 */
	public synchronized void addCallback(int sequence, CompletedCallback callback)
	{
		// A request without a callback stores nothing, and process then finds null for its number.
		if (callback != null)
		{
			callbacks.put(sequence, callback);
		}
	}

	/**
	 * Takes a result; called on the GUI thread.
	 */
	public void process(CommandResult result)
	{
		CompletedCallback callback;
		synchronized (this)
		{
			// Removed before the error checks, so a refused or failed request's callback is
			// dropped, not left in the map.
			callback = callbacks.remove(result.getSequence());
		}
		try
		{
			if (result.getValidationError() != null)
			{
				// Errors are checked before any state update is applied, so a refused result
				// changes no delegate.
				throw new ValidationError(result.getValidationError());
			}
			if (result.getApplicationError() != null)
			{
				throw new ApplicationError(result.getApplicationError());
			}
			if (result instanceof StateUpdateCommandResult)
			{
				for (ValueObject vo : ((StateUpdateCommandResult)result).getStateUpdates())
				{
					DeligateCacheManager.update(vo);
				}
			}
			if (callback != null)
			{
				// The callback gets the result's value, or the whole result when it carries none.
				callback.complete((result.getValue() != null) ? result.getValue() : result);
			}
		}
		catch (ValidationError | ApplicationError | RuntimeException e)
		{
			// An exception thrown by the callback itself is reported here too.
			report(e);
		}
	}

	/**
	 * Shows the player why a request was refused or failed.
	 */
	static void report(Exception e)
	{
		Logger.logError("Request not done: " + e.getMessage(), e);
		MainWindow.report(e);
	}
}
