package mot.engine.command;

import mot.common.util.ApplicationError;
import mot.engine.crafts.CraftBase;
import mot.engine.players.Player;

/**
 * A command on a craft or a fleet, or on every craft of the player when none is given.
 */
public abstract class CraftCmd extends Command
{
    private final CraftBase craft;

    /**
     * Constructor.
     */
    public CraftCmd(CraftBase craft, Player player) throws ApplicationError
    {
        super(player);
        // Null means every craft of the player, so a subclass must allow for null before using the
        // craft.
        this.craft = craft;
    }

    /**
     * The craft or fleet, or null for every craft of the player.
     */
    public CraftBase getCraft()
    {
        return craft;
    }
}
