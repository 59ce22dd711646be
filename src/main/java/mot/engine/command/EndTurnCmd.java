package mot.engine.command;

import mot.common.command_results.CommandResult;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.players.Player;

/**
 * A player ends its turn; the game's turn ends once every user player has ended it.
 */
public class EndTurnCmd extends Command
{
    /**
     * Constructor.
     */
    public EndTurnCmd(Player player)
    {
        super(player);
    }

    @Override
    protected CommandResult execute() throws ApplicationError, ValidationError
    {
        // The engine decides when the game's turn ends; this command sends back no state.
        MotEngine.instance.endTurnOf(player);
        return new CommandResult();
    }
}
