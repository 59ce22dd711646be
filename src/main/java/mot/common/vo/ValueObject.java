package mot.common.vo;

import java.io.Serializable;

/**
 * What the engine sends a client about the game: a view of one engine object for one player.
 */
public interface ValueObject extends Serializable
{
}
