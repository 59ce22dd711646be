package mot.engine.adapter;

import mot.common.vo.MoveableOwnedObjectVO;
import mot.engine.common.EngineVoFactory;
import mot.engine.crafts.Fleet;
import mot.engine.players.Player;

/**
 * A fleet as the viewer sees it; its move orders only when it is the viewer's or its spies watch
 * the owner. Its crafts name it.
 */
public class FleetVOAdapter extends MoveableOwnedObjectVO
{
	/**
	 * Constructor.
	 */
	public FleetVOAdapter(Fleet fleet, Player viewer)
	{
		// Move orders come only through getNavigator with the viewer; no crafts are listed here,
		// since each craft names its fleet.
		super(fleet.getName(), fleet.getOwner().getName(), fleet.getLocation(), EngineVoFactory.getNavigator(fleet, viewer),
				EngineVoFactory.getOrbit(fleet.getOrbit()), fleet.getSpeed(), 0);
	}
}
