package mot.common.command_delegates;

/**
 * Request to end the player's turn.
 */
public class EndTurnCmdDeligate extends CommandDeligate
{
}
