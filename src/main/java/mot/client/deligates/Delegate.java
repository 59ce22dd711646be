package mot.client.deligates;

import java.io.Serializable;

/**
 * Something of the game as the client sees it, kept up to date from the value objects the engine
 * sends.
 */
public interface Delegate extends Serializable
{
}
