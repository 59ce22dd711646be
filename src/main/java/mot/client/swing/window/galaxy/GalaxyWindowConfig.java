package mot.client.swing.window.galaxy;

import mot.client.swing.window.main.MainWindow;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * The galaxy map configuration of the main window: the map's listener and the view that holds
 * the map, its panels and menus.
 */
public class GalaxyWindowConfig
{
	private final GalaxyWindowListener listener;

	private final GalaxyWindowView view;

	/**
	 * Builds the galaxy window of the game the client is connected to, centred on the player's
	 * home solar system.
	 */
	public GalaxyWindowConfig() throws ApplicationError, ValidationError
	{
		// The view needs the listener, and the listener then needs the view before it sizes the
		// map.
		listener = new GalaxyWindowListener();
		view = new GalaxyWindowView(listener);
		listener.setView(view);
		listener.setMapWindowSize();
		// The owner and status are set before the map is centred on home.
		view.getMapPanel().setOwner(MainWindow.getOwner().getName());
		view.updateStatus(MainWindow.getOwner());
		listener.focusOnHomeSolarSystem();
	}

	/**
	 * Access method.
	 */
	public GalaxyWindowListener getListener()
	{
		return listener;
	}

	/**
	 * Access method.
	 */
	public GalaxyWindowView getGalaxyView()
	{
		return view;
	}

	/**
	 * The galaxy map panel of the view.
	 */
	public GalaxyMapPanel getGalaxyMapPanel()
	{
		return view.getMapPanel();
	}
}
