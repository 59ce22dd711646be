/*
 * Shows a two-column panel for managing spies aimed at a selected player. The left table shows
 * counts and icons for defending, espionage and sabotage spies, with plus and minus buttons; the
 * right column holds an EspionagePlayerButton. Each button reads container.getSelectedPlayer at
 * click time and sends an add or remove request through ProxyStore with the shared updateCallback.
 * When a request completes, the callback calls container.update. update(player) refreshes the
 * labels and icons from the owner returned by MainWindow.getOwner.
 */
package mot.client.swing.window.empire;

import javax.swing.JLabel;
import javax.swing.JPanel;

import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.proxy.CompletedCallback;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.PadPanel;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.common.actions.UpdatablePlayerContainer;
import mot.client.swing.window.empire.actions.EspionagePlayerButton;
import mot.client.swing.window.main.MainWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class EspionagePanel extends ComponentTable
{
	private MotInternalWindow win;
	private UpdatablePlayerContainer container;

	/**
	 * The count labels and icons are created once with zero and then changed in place by update,
	 * so the table layout is never rebuilt.
	 */
	private JLabel spiesDefLabel = new JLabel ();
	private JLabel spiesEspLabel = new JLabel ();
	private JLabel spiesSabLabel = new JLabel ();

	private IconPanelSpyDefender spiesDefPanel = new IconPanelSpyDefender (0);
	private IconPanelSpyEspionage spiesEspPanel = new IconPanelSpyEspionage (0);
	private IconPanelSpySabatour spiesSabPanel = new IconPanelSpySabatour (0);

	/**
	 * One callback is shared by all four buttons, because every completed request gets the same
	 * response: refreshing the container.
	 */
	private UpdateCallback updateCallback = new UpdateCallback ();
// ---------------------------------------------------
// Constructor
// ---------------------------------------------------
	public EspionagePanel (UpdatablePlayerContainer container,MotInternalWindow win)
	{
		// One row of two columns: the spy table on the left and the player button on the right.
		super ("HVSP,H-",1,2,0,0,0);
		this.container = container;
		this.win = win;

		JPanel addRemEspionagePanel = new JPanel ();
		// The instance initializer sets the tooltip; performAction passes the button itself as the
		// third argument to the proxy call.
		addRemEspionagePanel.add (new MotButton ("+") {
			{ setToolTipText (L.ADD_ESPIONAGE_SPY_TOOLTIP); }
			@Override
			protected void performAction () throws ApplicationError,ValidationError
			{
				// The target player is looked up on every click, so the request follows the
				// container's current selection.
				final PlayerDelegate p = container.getSelectedPlayer ();
				ProxyStore.getInstance ().addSpyEspionage (p,updateCallback,this);
			}
		});
		addRemEspionagePanel.add (new MotButton ("-") {
			{ setToolTipText (L.REMOVE_ESPIONAGE_SPY_TOOLTIP); }
			@Override
			protected void performAction () throws ApplicationError,ValidationError
			{
				final PlayerDelegate p = container.getSelectedPlayer ();
				ProxyStore.getInstance ().removeSpyEspionage (p,updateCallback,this);
			}

		});

		JPanel addRemSabotagePanel = new JPanel ();
		addRemSabotagePanel.add (new MotButton ("+") {
			{ setToolTipText (L.ADD_SABOTAGE_SPY_TOOLTIP); }
			@Override
			protected void performAction () throws ApplicationError,ValidationError
			{
				final PlayerDelegate p = container.getSelectedPlayer ();
				ProxyStore.getInstance ().addSpySabotage (p,updateCallback,this);
			}
		});
		addRemSabotagePanel.add (new MotButton ("-") {
			{ setToolTipText (L.REMOVE_SABOTAGE_SPY_TOOLTIP); }
			@Override
			protected void performAction () throws ApplicationError,ValidationError
			{
				final PlayerDelegate p = container.getSelectedPlayer ();
				ProxyStore.getInstance ().removeSpySabotage (p,updateCallback,this);
			}
		});

		ComponentTable table = new ComponentTable ("-,-,-,HVP",3,4,0,4,0);
		table.setGridHeights ("100,100,100");
		// The grid fills four cells per row. The padding cell takes the button slot in the
		// defending row, the espionage buttons start the espionage row, and the sabotage buttons
		// start the sabotage row.
		table.add (new PadPanel (new JPanel (),5));
		table.add (new JLabel (L.SPIES_DEFENDING + " : "));
		table.add (spiesDefLabel);
		table.add (spiesDefPanel);
		table.add (addRemEspionagePanel);

		table.add (new JLabel (L.SPIES_ESPIONAGE + " : "));
		table.add (spiesEspLabel);
		table.add (spiesEspPanel);
		table.add (addRemSabotagePanel);

		table.add (new JLabel (L.SPIES_SABOTAGE + " : "));
		table.add (spiesSabLabel);
		table.add (spiesSabPanel);

		add (table);
		add (new PadPanel (new EspionagePlayerButton (container),4));
	}
	public void update (PlayerDelegate player) throws ApplicationError
	{
		// All counts come from the client's own player. The defending count does not depend on the
		// argument, while the espionage and sabotage counts are for the given target player.
		UserPlayerDelegate p = MainWindow.getOwner ();
		spiesDefLabel.setText (p.getQtySpiesDefending ()+"");
		spiesEspLabel.setText (p.getQtySpiesEspionage (player)+"");
		spiesSabLabel.setText (p.getQtySpiesSabotage (player)+"");
		spiesDefPanel.update (p.getQtySpiesDefending ());
		spiesEspPanel.update (p.getQtySpiesEspionage (player));
		spiesSabPanel.update (p.getQtySpiesSabotage (player));
	}
	private class UpdateCallback implements CompletedCallback
	{
		@Override
		public void complete (Object returnedObject) throws ApplicationError
		{
			// The returned object is ignored; completion alone triggers a refresh of the
			// container.
			container.update ();
		}
	}
}
