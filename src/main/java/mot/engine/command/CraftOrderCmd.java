package mot.engine.command;

import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.common.vo.FlushCraftCacheVO;
import mot.engine.adapter.PlanetVOAdapter;
import mot.engine.common.EngineVoFactory;
import mot.engine.common.MoveableOwnedObject;
import mot.engine.common.Orbit;
import mot.engine.crafts.Craft;
import mot.engine.crafts.CraftBase;
import mot.engine.planets.Planet;
import mot.engine.players.Player;

/**
 * A player sends a craft or fleet to an orbit within its range, to carry out an order there: a
 * craft settles a planet at once when it is already in its orbit.
 */
public class CraftOrderCmd extends Command
{
    private final MoveableOwnedObject moo;

    private final Orbit target;

    private final String order;

    /**
     * Constructor.
     * 
     * @param moo   A craft, fleet or transport; only crafts and fleets take orders.
     * @param order The order (CraftBase.ATTACK, COLONISE, ...), or null to move only.
     */
    public CraftOrderCmd(MoveableOwnedObject moo, Player player, Orbit target, String order)
    {
        super(player);
        this.moo = moo;
        this.target = target;
        this.order = order;
    }

    @Override
    protected CommandResult execute() throws ApplicationError, ValidationError
    {
        // Ownership is checked first, so another player's object is refused whatever the range or
        // order.
        if (!moo.isOwnedBy(player))
        {
            throw new ValidationError(L.notOwnerOfCraft);
        }
        // Range is measured from the target to the player's nearest planet, not from where the
        // object is now.
        if (getDistanceFromPlanets() > moo.getMaxTravelDistance())
        {
            throw new ValidationError(L.outOfRange);
        }
        Planet planet = target.getPlanet();
        StateUpdateCommandResult result = new StateUpdateCommandResult();
        if (CraftBase.COLONISE.equals(order))
        {
            // COLONISE needs a single Craft; a fleet or transport given with it fails this cast.
            Craft colony = (Craft) moo;
            // Refused unless the planet is unowned and the best colonise rating is no higher than
            // its teraforming. For example, rating 3 on teraforming 2 is refused, and rating 2 on
            // teraforming 2 is allowed.
            if (planet == null || planet.getOwner() != null || colony.getSpecials() == null || colony.getSpecials().getBestCanColonise() == null
                    || colony.getSpecials().getBestCanColonise().getCanColoniseRating() > planet.getTeraforming())
            {
                throw new ValidationError(L.cannotColonise);
            }
            // Already in the target orbit, the planet is settled now and no order is set.
            // Elsewhere COLONISE falls through and becomes the craft's order at the target.
            if (target.atSameSO(moo.getOrbit()))
            {
                planet.colonise(colony);
                result.addStateUpdate(new PlanetVOAdapter(planet, player));
                // The flush drops all the player's crafts and fleets on the client, so both lists
                // are sent again.
                result.addStateUpdate(new FlushCraftCacheVO());
                result.addStateUpdate(EngineVoFactory.getMoos(player.getCrafts(), player));
                result.addStateUpdate(EngineVoFactory.getMoos(player.getFleet(), player));
                return result;
            }
        }
        // An order is only set, with no move here. The cast means only crafts and fleets take
        // orders.
        if (order != null)
        {
            ((CraftBase) moo).setOrder(order, target);
        }
        else
        {
            // Moving without an order clears any earlier order; a transport has none to clear.
            if (moo instanceof CraftBase)
            {
                ((CraftBase) moo).clearOrder();
            }
            moo.moveTo(target);
        }
        result.addStateUpdate(EngineVoFactory.getMoos(new MoveableOwnedObject[] { moo }, player));
        return result;
    }

    /**
     * The distance from the target to the player's nearest planet; 0 for a player without planets.
     */
    private int getDistanceFromPlanets()
    {
        Planet[] planets = player.getPlanets();
        // A null planet array gives 0, so every target is in range. An empty array leaves
        // Integer.MAX_VALUE, which fails any lower maximum range.
        int distance = (planets == null) ? 0 : Integer.MAX_VALUE;
        for (int i = 0; planets != null && i < planets.length; i++)
        {
            distance = Math.min(distance, planets[i].getLocation().getDistanceTo(target.getLocation()));
        }
        return distance;
    }
}
