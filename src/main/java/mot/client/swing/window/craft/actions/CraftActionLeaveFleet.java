package mot.client.swing.window.craft.actions;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.FleetDelegate;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.main.MainWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Takes the craft out of its fleet; once the engine agrees the fleet window closes and the map is
 * drawn again.
 */
public class CraftActionLeaveFleet extends MotButton
{
	private final MotInternalWindow window;

	private final CraftDelegate craft;

	/**
	 * Constructor.
	 */
	public CraftActionLeaveFleet(MotInternalWindow window, FleetDelegate fleet, CraftDelegate craft)
	{
		super(L.leaveFleet);
		this.window = window;
		this.craft = craft;
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		// The window closes and the map is rebuilt only in this callback, after the engine has
		// accepted the command.
		ProxyStore.getInstance().leaveFleetCmd(craft, result -> {
			window.hide();
			// The map content is rebuilt, not only repainted, so that the next paint shows the
			// craft outside the fleet.
			MainWindow.getExestingInstance().getGalaxyMapConfiguration().getGalaxyView().getMapPanel().rebuildContent();
			MainWindow.getExestingInstance().repaint();
		}, this);
	}
}
