package mot.engine.command;

import mot.engine.players.Player;

/**
 * A command that puts a number of a player's spies to work on another player, or takes them off.
 */
public abstract class SpyRoleCmd extends Command
{
    /**
     * The player the spies work on.
     */
    protected Player target;

    /**
     * The number of spies; negative to take them off.
     */
    protected int quantity;

    /**
     * Constructor.
     */
    public SpyRoleCmd(Player owner, Player target, int quantity)
    {
        super(owner);
        this.target = target;
        // The sign picks the direction: a positive number puts spies to work, and a negative one
        // takes them off.
        this.quantity = quantity;
    }
}
