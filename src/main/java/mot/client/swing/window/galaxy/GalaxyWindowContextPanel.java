package mot.client.swing.window.galaxy;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.NamedObjectDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.TransportDelegate;
import mot.client.swing.common.MotBorder;
import mot.client.swing.common.PanelUtils;
import mot.client.swing.panels.ImagePanel;
import mot.client.tutorials.TutorialSystem;
import mot.common.bean.Size;
import mot.common.lang.L;
import mot.common.util.ApplicationError;

/**
 * The context area on the right of the galaxy window: the File and Empire menus while nothing is
 * selected, otherwise the panel of the selected stellar object, planet, transport, or craft or
 * fleet with its action buttons.
 */
public class GalaxyWindowContextPanel extends JPanel
{
	private final JPanel menus = new JPanel(new GridLayout(0, 1, 0, 5));

	private final GalaxyWindowContextStellarObjectPanel stellarObjectPanel;

	private final GalaxyWindowContextPlanetPanel planetPanel;

	private final GalaxyWindowContextTransportPanel transportPanel;

	private final JPanel mooPanel = new JPanel(new BorderLayout());

	private final ImagePanel mooImage = new ImagePanel();

	private final JLabel mooLabel = new JLabel();

	private final GalaxyWindowContextButtonPanel mooButtons;

	/**
	 * The panel that is ticked and cleared; null while the menus or the craft panel are shown.
	 */
	private GalaxyWindowStateHoldingPanel shown;

	private NamedObjectDelegate selection;

	/**
	 * Constructor.
	 */
	public GalaxyWindowContextPanel(GalaxyWindowListener listener) throws ApplicationError
	{
		super(new BorderLayout());
		menus.add(new GalaxyWindowFileButtonMenu(listener, this));
		menus.add(new GalaxyWindowEmpireButtonMenu(listener, this));
		stellarObjectPanel = new GalaxyWindowContextStellarObjectPanel(listener);
		planetPanel = new GalaxyWindowContextPlanetPanel(listener);
		transportPanel = new GalaxyWindowContextTransportPanel(listener);
		mooButtons = new GalaxyWindowContextButtonPanel(listener);
		// The craft picture is fixed at 100 by 100.
		PanelUtils.setTheBloodySize(mooImage, new Size(100, 100));
		JPanel top = new JPanel(new BorderLayout(5, 0));
		top.add(mooImage, BorderLayout.WEST);
		top.add(mooLabel);
		JPanel column = new JPanel(new BorderLayout(0, 5));
		column.add(top, BorderLayout.NORTH);
		column.add(new MotBorder(mooButtons, L.nh));
		mooPanel.add(column, BorderLayout.NORTH);
		// Nothing is selected at the start, so the menus are shown.
		add(menus);
	}

	/**
	 * Shows the menus: nothing is selected.
	 */
	public void showEmpireMenu() throws ApplicationError
	{
		display(menus, null, null);
		TutorialSystem.notifyClearSelection();
	}

	/**
	 * Shows the stellar object.
	 */
	public void showStellarObject(StellarObjectDelegate stellarObject) throws ApplicationError
	{
		stellarObjectPanel.setSelection(stellarObject);
		display(stellarObjectPanel, stellarObjectPanel, stellarObject);
	}

	/**
	 * Shows the planet.
	 */
	public void showPlanet(PlanetDelegate planet) throws ApplicationError
	{
		planetPanel.setSelection(planet);
		display(planetPanel, planetPanel, planet);
	}

	/**
	 * Shows the transport, craft or fleet with the actions the player may take with it.
	 */
	public void showMoo(MoveableOwnedObjectDelegate moo) throws ApplicationError
	{
		if (moo instanceof TransportDelegate)
		{
			transportPanel.setSelection((TransportDelegate)moo);
			display(transportPanel, transportPanel, moo);
		}
		else
		{
			mooImage.setImage(moo.getImage());
			mooLabel.setText("<html><b>" + moo.getName() + "</b><br/>" + moo.getOwner() + "</html>");
			mooButtons.setContent(moo);
			// The craft panel holds no state, so nothing is ticked while it is shown.
			display(mooPanel, null, moo);
		}
	}

	private void display(JComponent panel, GalaxyWindowStateHoldingPanel holder, NamedObjectDelegate selected) throws ApplicationError
	{
		// Only a different panel is cleared. The new selection was set before display, so clearing
		// the same panel would wipe it.
		if (shown != null && shown != holder)
		{
			shown.clearState();
		}
		shown = holder;
		selection = selected;
		// Only one panel is shown at a time.
		removeAll();
		add(panel);
		revalidate();
		repaint();
	}

	/**
	 * The object shown, or null while the menus are.
	 */
	public NamedObjectDelegate getSelection()
	{
		return selection;
	}

	/**
	 * Ticks the panel shown.
	 */
	public void handleTick() throws ApplicationError
	{
		if (shown != null)
		{
			shown.handleTick();
		}
	}
}
