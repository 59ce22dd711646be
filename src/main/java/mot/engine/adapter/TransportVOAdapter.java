package mot.engine.adapter;

import mot.common.vo.TransportVO;
import mot.engine.common.EngineVoFactory;
import mot.engine.players.Player;
import mot.engine.transports.Transport;

/**
 * A transport as the viewer sees it; its load and move orders only when it is the viewer's or
 * its spies watch the owner.
 */
public class TransportVOAdapter extends TransportVO
{
	/**
	 * Constructor.
	 */
	public TransportVOAdapter(Transport transport, Player viewer)
	{
		// The task fields are filled in below only with detail rights.
		super(transport.getName(), transport.getOwner().getName(), transport.getLocation(), EngineVoFactory.getNavigator(transport, viewer),
				EngineVoFactory.getOrbit(transport.getOrbit()), transport.getSpeed(), 0, null);
		// A transport without a task has no description or content, even for its owner.
		if (transport.getTask() != null && EngineVoFactory.canViewDetails(viewer, transport.getOwner()))
		{
			setTaskDescription(transport.getTask().getDescription());
			setTaskContent(transport.getTask().getContent());
		}
	}
}
