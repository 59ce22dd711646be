package mot.common.command_delegates;

/**
 * Request for the statistics graph of every player.
 */
public class FetchGraphCmdDelegate extends CommandDeligate
{
}
