package mot.client.swing.window.solarsystem.actions;

import mot.client.swing.buttons.MotLabelButton;
import mot.client.swing.window.solarsystem.SelectProjectWindow;
import mot.common.designs.BattleStationDesign;
import mot.common.designs.OutpostDesign;
import mot.common.designs.ProjectDesign;
import mot.common.designs.SpaceStationDesign;
import mot.common.technology.Hull;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * An entry of the project list: build a station in orbit; the hull's group tells a battle
 * station, an outpost or a space station.
 */
public class SelectProjectStation extends MotLabelButton
{
	private final SelectProjectWindow window;

	private final ProjectDesign design;

	/**
	 * Constructor.
	 */
	public SelectProjectStation(SelectProjectWindow window, Hull hull)
	{
		super(hull.getName());
		this.window = window;
		// Groups are compared exactly, and the literal comes first so a null group is allowed. A
		// null group or any other group makes a battle station.
		if ("Outpost".equals(hull.getGroup()))
		{
			design = new OutpostDesign(hull);
		}
		else if ("SpaceStation".equals(hull.getGroup()))
		{
			design = new SpaceStationDesign(hull);
		}
		else
		{
			design = new BattleStationDesign(hull);
		}
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		window.changeDesignsSelection(design);
	}
}
