package mot.common.command_delegates;

/**
 * Request for everything the requester may see of the game, as a client needs when it opens a
 * game.
 */
public class FetchGameStateCmdDelegate extends CommandDeligate
{
}
