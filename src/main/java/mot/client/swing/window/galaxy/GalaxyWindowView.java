package mot.client.swing.window.galaxy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotAction;
import mot.client.swing.common.MotBorder;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.empire.RelationsWindow;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.tech.StealTechnologyWindow;
import mot.common.event.DiplomaticResponseEvent;
import mot.common.event.MotEvent;
import mot.common.event.ServerConnectionErrorEvent;
import mot.common.event.TechnologyStolenEvent;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Formatter;
import mot.common.util.Logger;
import mot.common.util.ValidationError;
import mot.engine.event.MessageEF;
import mot.engine.event.NewBattleEF;
import mot.engine.event.NewTurnEF;
import mot.engine.event.PlanetBombardedEF;

/**
 * The galaxy window: the map filling the middle, the status panel with the End turn control
 * above, the zoom slider and the context panel on the right and the message list below. It
 * shows what the engine's events tell the player. The keys typed in the main frame go to the
 * map's listener, except into text fields.
 */
public class GalaxyWindowView extends JPanel
{
	/**
	 * Range of the zoom slider, in pixels per galaxy unit.
	 */
	private static final int MIN_ZOOM = 1;

	private static final int MAX_ZOOM = 30;

	static
	{
		// Installed once for the whole program when this class loads. Keys meant for text
		// components and dialogs are left alone, as are keys before the main window exists.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(e -> {
			Component c = e.getComponent();
			if (!(c instanceof JTextComponent) && !(c instanceof Dialog) && !(SwingUtilities.getWindowAncestor(c) instanceof Dialog)
					&& MainWindow.hasInstance())
			{
				typed(e);
			}
			// False lets the key also reach its usual target.
			return false;
		});
	}

	private final GalaxyWindowListener listener;

	private final GalaxyMapPanel mapPanel;

	private final GalaxyWindowContextPanel contextPanel;

	private final GalaxyWindowMessageList messageList = new GalaxyWindowMessageList();

	private final GalaxyWindowStatusPanel statusPanel;

	private final JSlider zoomSlider;

	private final MouseWheelListener zoomSliderListener;

	private Point pendingFocus;

	/**
	 * Constructor.
	 */
	public GalaxyWindowView(GalaxyWindowListener listener) throws ApplicationError
	{
		super(new BorderLayout());
		this.listener = listener;
		mapPanel = new GalaxyMapPanel(listener, false, false);
		mapPanel.addMouseWheelListener(listener);
		contextPanel = new GalaxyWindowContextPanel(listener);
		statusPanel = new GalaxyWindowStatusPanel(listener);
		// The slider starts at the map's current scale, rounded to a whole number.
		zoomSlider = new JSlider(MIN_ZOOM, MAX_ZOOM, Math.round(mapPanel.getZoomScale()));
		zoomSlider.addChangeListener(e -> zoom(zoomSlider.getValue()));
		// Each wheel notch down takes one off the slider value. JSlider keeps the value within
		// MIN_ZOOM..MAX_ZOOM, and each change zooms through the change listener.
		zoomSliderListener = e -> zoomSlider.setValue(zoomSlider.getValue() - e.getWheelRotation());

		JPanel right = new JPanel(new BorderLayout());
		right.add(new MotBorder(zoomSlider, L.zoom), BorderLayout.NORTH);
		JScrollPane contextScroll = new JScrollPane(contextPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		contextScroll.setPreferredSize(new Dimension(260, 0));
		right.add(contextScroll);
		add(statusPanel, BorderLayout.NORTH);
		add(mapPanel.getScrollPane());
		add(right, BorderLayout.EAST);
		add(messageList, BorderLayout.SOUTH);

		// A focus asked for before the viewport had a size is applied at the first resize.
		getMapPanelScrollPane().getViewport().addComponentListener(new ComponentAdapter()
		{
			@Override
			public void componentResized(ComponentEvent e)
			{
				if (pendingFocus != null)
				{
					focus(pendingFocus.x, pendingFocus.y);
				}
			}
		});
	}

	/**
	 * Hands a key typed, or Escape pressed, to the listener of the galaxy map shown.
	 */
	private static void typed(KeyEvent e)
	{
		GalaxyWindowConfig config = MainWindow.getExestingInstance().getGalaxyMapConfiguration();
		// Only typed and pressed keys are passed on; releases are dropped. Without a map
		// configuration nothing happens.
		if (config != null && e.getID() == KeyEvent.KEY_TYPED)
		{
			config.getListener().keyTyped(e);
		}
		else if (config != null && e.getID() == KeyEvent.KEY_PRESSED)
		{
			config.getListener().keyPressed(e);
		}
	}

	/**
	 * Zooms the map to the scale, keeping the same point in the middle.
	 */
	private void zoom(int scale)
	{
		// Float division of new by old scale, e.g. 10 / 5f = 2. An unchanged scale does nothing.
		float ratio = scale / mapPanel.getZoomScale();
		if (ratio == 1f)
		{
			return;
		}
		// Read before the scale changes, since its centre is in the old scale's pixels.
		Rectangle r = getMapPanelScrollPane().getViewport().getViewRect();
		mapPanel.setZoomScale(scale);
		try
		{
			listener.setMapWindowSize();
		}
		catch (ApplicationError e)
		{
			// A failure to resize the map window is logged, and the zoom still goes ahead.
			Logger.logError("GalaxyWindowView.zoom()", e);
		}
		mapPanel.rebuildContent();
		mapPanel.revalidate();
		// The old centre scaled to the new size. For example, x 100 and width 400 give centre 300,
		// which becomes 600 at ratio 2.
		focus(Math.round((r.x + r.width / 2) * ratio), Math.round((r.y + r.height / 2) * ratio));
	}

	/**
	 * Scrolls the map so that the point of the map panel is in the middle of the view, as far as
	 * the map reaches.
	 */
	public void focus(int x, int y)
	{
		JViewport viewport = getMapPanelScrollPane().getViewport();
		// A zero width means the viewport is not laid out yet. The point is kept, and the resize
		// listener calls this again.
		if (viewport.getWidth() == 0)
		{
			pendingFocus = new Point(x, y);
			return;
		}
		pendingFocus = null;
		Dimension size = mapPanel.getPreferredSize();
		// The view is kept inside the map. A map 1000 wide with a viewport of 400 and x 900 gives
		// min(700, 600) = 600. A map narrower than the view gives 0.
		int left = Math.max(0, Math.min(x - viewport.getWidth() / 2, size.width - viewport.getWidth()));
		int top = Math.max(0, Math.min(y - viewport.getHeight() / 2, size.height - viewport.getHeight()));
		viewport.setViewPosition(new Point(left, top));
		repaintMap();
	}

	/**
	 * Shows what the engine's event tells the player: its message, a question of another race in
	 * the relations window, a stolen technology, and, with a new turn, the new state of the game.
	 * The event's state is in the delegates already.
	 */
	public void processEvent(MotEvent event) throws ApplicationError, ValidationError
	{
		UserPlayerDelegate owner = MainWindow.getOwner();
		// The map and figures are refreshed before the event is handled, so messages and the new
		// turn see the new state.
		if (event.getStateUpdates().length > 0)
		{
			mapPanel.rebuildContent();
			updateStatus(owner);
			repaintMap();
		}
		if (event instanceof MessageEF)
		{
			showMessage(((MessageEF)event).getMessage(), true);
		}
		else if (event instanceof NewBattleEF)
		{
			showMessage(((NewBattleEF)event).getDescription(), true);
		}
		else if (event instanceof PlanetBombardedEF)
		{
			PlanetBombardedEF e = (PlanetBombardedEF)event;
			showMessage(L.planetBombarded + e.getPlanet() + L.populationLost + Formatter.whole(e.getPopulationLost()) + L.factoriesLost
					+ Formatter.whole(e.getFactoriesLost()), true);
		}
		else if (event instanceof ServerConnectionErrorEvent)
		{
			showMessage(((ServerConnectionErrorEvent)event).getMessage(), true);
		}
		else if (event instanceof DiplomaticResponseEvent)
		{
			showDiplomaticResponse((DiplomaticResponseEvent)event, owner);
		}
		else if (event instanceof TechnologyStolenEvent)
		{
			// Told first, so the new turn does not list this technology as discovered again.
			statusPanel.technologyStolen(((TechnologyStolenEvent)event).getTechnology());
			new StealTechnologyWindow(null, owner, (TechnologyStolenEvent)event);
		}
		else if (event instanceof NewTurnEF)
		{
			listener.clearSelection();
			statusPanel.turnEnded(owner);
		}
	}

	/**
	 * Shows what another race says; its question waits for the player's answer in the relations
	 * window.
	 */
	private void showDiplomaticResponse(final DiplomaticResponseEvent event, UserPlayerDelegate owner) throws ApplicationError
	{
		String text = event.getPlayer() + ": " + event.getMessage();
		showMessage(text, true);
		if (event.isQuestion())
		{
			// The player is looked up by name only when the answer is given.
			MotAction yes = () -> ProxyStore.getInstance().answerTreaty(DeligateCacheManager.getPlayer(event.getPlayer()), true, null, null);
			MotAction no = () -> ProxyStore.getInstance().answerTreaty(DeligateCacheManager.getPlayer(event.getPlayer()), false, null, null);
			// The no action comes before the yes action.
			RelationsWindow.getInstanceNotNull(null, owner).askQuestion(event.getPlayer(), text, no, yes);
		}
	}

	/**
	 * Shows the player's new figures in the status panel.
	 */
	public void updateStatus(UserPlayerDelegate owner) throws ApplicationError, ValidationError
	{
		statusPanel.updateStatus(owner);
	}

	/**
	 * Adds the message to the message list.
	 * 
	 * @param important True when the message must catch the player's eye.
	 */
	public void showMessage(String text, boolean important)
	{
		messageList.showMessage(text, important);
	}

	/**
	 * Animates the map and the panel shown in the context area.
	 */
	public void handleTick() throws ApplicationError
	{
		contextPanel.handleTick();
		repaintMap();
	}

	/**
	 * Repaints the map.
	 */
	public void repaintMap()
	{
		mapPanel.repaint();
	}

	/**
	 * True while an internal window is shown over the map, so that keys go to it.
	 */
	public boolean isDesktopPaneActive() throws ApplicationError
	{
		return getTopWindow() != null;
	}

	/**
	 * The front internal window shown, or null.
	 */
	public MotInternalWindow getTopWindow() throws ApplicationError
	{
		return MainWindow.getExestingInstance().getTopWindow();
	}

	/**
	 * Shows the player that something failed.
	 */
	public void reportApplicationError(ApplicationError e) throws ApplicationError
	{
		MainWindow.getExestingInstance().reportApplicationError(e);
	}

	/**
	 * What the mouse wheel over the map does: it moves the zoom slider.
	 */
	public MouseWheelListener getZoomSliderListener()
	{
		return zoomSliderListener;
	}

	/**
	 * Access method.
	 */
	public GalaxyMapPanel getMapPanel()
	{
		return mapPanel;
	}

	/**
	 * The scroll pane the map lies in.
	 */
	public JScrollPane getMapPanelScrollPane()
	{
		return mapPanel.getScrollPane();
	}

	/**
	 * Access method.
	 */
	public GalaxyWindowContextPanel getContextPanel()
	{
		return contextPanel;
	}

	/**
	 * Access method.
	 */
	public GalaxyWindowMessageList getMessageList()
	{
		return messageList;
	}

	/**
	 * Access method.
	 */
	public GalaxyWindowStatusPanel getStatusPanel()
	{
		return statusPanel;
	}
}
