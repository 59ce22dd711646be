package mot.engine.command;

import mot.common.command_results.CommandResult;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.ValidationError;
import mot.engine.players.Player;

/**
 * A change a player asks of the engine.
 */
public abstract class Command
{
    /**
     * The player giving the command.
     */
    protected Player player;

    /**
     * Constructor.
     */
    public Command(Player owner)
    {
        player = owner;
    }

    /**
     * The player giving the command.
     */
    public Player getOwner()
    {
        return player;
    }

    /**
     * Carries out the command.
     */
    public CommandResult run() throws ApplicationError, ValidationError
    {
        // The check keeps the message from being built when debug logging is off.
        if (Logger.isDebug())
        {
            // A command may have no player; its log line then shows "nobody".
            Logger.logDebug("Command.run() " + getClass().getSimpleName() + " for " + (player == null ? "nobody" : player.getName()));
        }
        // Subclasses override execute, not run, so every command passes through this logging
        // first.
        return execute();
    }

    /**
     * Does the work of the command and returns what changed.
     */
    protected abstract CommandResult execute() throws ApplicationError, ValidationError;
}
