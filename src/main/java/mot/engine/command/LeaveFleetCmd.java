package mot.engine.command;

import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.common.vo.FlushCraftCacheVO;
import mot.engine.common.EngineVoFactory;
import mot.engine.crafts.Craft;
import mot.engine.players.Player;

/**
 * A player takes a craft out of its fleet; the fleet ends with its last craft.
 */
public class LeaveFleetCmd extends CraftCmd
{
    /**
     * Constructor.
     */
    public LeaveFleetCmd(Craft craft, Player player) throws ApplicationError
    {
        super(craft, player);
    }

    @Override
    protected CommandResult execute() throws ApplicationError, ValidationError
    {
        // The craft must be a single Craft, not a fleet and not null.
        Craft craft = (Craft) getCraft();
        // Ownership is checked before the fleet is changed.
        if (!craft.isOwnedBy(player))
        {
            throw new ValidationError(L.notOwnerOfCraft);
        }
        // A craft in no fleet is left as it is, yet the full craft and fleet lists still go back.
        if (craft.getFleet() != null)
        {
            craft.getFleet().remove(craft);
        }
        // The flush drops all the player's crafts and fleets, so every craft (those still in a fleet too) comes back.
        StateUpdateCommandResult result = new StateUpdateCommandResult(new FlushCraftCacheVO());
        result.addStateUpdate(EngineVoFactory.getMoos(player.getCrafts(), player));
        result.addStateUpdate(EngineVoFactory.getMoos(player.getFleet(), player));
        return result;
    }
}
