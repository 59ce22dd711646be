package mot.engine.command;

import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.designs.CraftDesign;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.common.vo.CraftDesignVO;
import mot.engine.players.UserPlayer;

/**
 * A player adds a craft design to its designs, or changes the design of that name. The design
 * needs a hull and an engine, at most one Time Warp Beam and room for its parts.
 */
public class AddCraftDesign extends Command
{
    private final CraftDesign design;

    /**
     * Constructor.
     */
    public AddCraftDesign(CraftDesign design, UserPlayer owner)
    {
        super(owner);
        this.design = design;
    }

    @Override
    protected CommandResult execute() throws ApplicationError, ValidationError
    {
        // Checks run in this order and the first failure is reported.
        if (design.getHull() == null)
        {
            throw new ValidationError(L.designHasNoHull);
        }
        if (design.getEngine() == null)
        {
            throw new ValidationError(L.designHasNoEngine);
        }
        // A design with no weapon bays passes. One Time Warp Beam is allowed; a second is
        // rejected.
        if (design.getWeaponBays() != null && design.getWeaponBays().getAllWeaponsAsList().getQuantityWithGroup("TimeWarp") > 1)
        {
            throw new ValidationError(L.designHasTwoTimeWarpBeams);
        }
        // A remaining space of exactly zero is allowed.
        if (design.getRemainingSpace() < 0)
        {
            throw new ValidationError(L.designIsOverfilled);
        }
        // The design is stored only after every check passes. A rejected design leaves the
        // existing design of that name unchanged.
        getOwner().getCraftDesigns().addOrUpdate(design);
        return new StateUpdateCommandResult(new CraftDesignVO(design));
    }
}
