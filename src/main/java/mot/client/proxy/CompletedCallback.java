package mot.client.proxy;

import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * What a client does once the engine has answered a request.
 */
public interface CompletedCallback
{
	/**
	 * Called on the GUI thread with the result of the request.
	 */
	void complete(Object result) throws ApplicationError, ValidationError;
}
