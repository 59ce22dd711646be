package mot.common.command_delegates;

import java.io.Serializable;

/**
 * A request from a client to the engine; its sequence number pairs it with its result.
 */
public interface Request extends Serializable
{
	/**
	 * Access method.
	 */
	int getSequence();

	/**
	 * Property Access method.
	 */
	void setSequence(int sequence);
}
