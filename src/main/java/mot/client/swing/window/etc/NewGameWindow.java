package mot.client.swing.window.etc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import mot.client.proxy.LocalServerProxy;
import mot.client.proxy.RemoteConnectionServerProxy;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.main.MainWindow;
import mot.common.bean.Location;
import mot.common.bean.NewGameUserPlayerData;
import mot.common.bean.Size;
import mot.common.lang.L;
import mot.common.setup.OptionsFactory;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.PropertyManager;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.common.StellarObject;
import mot.engine.crafts.Craft;
import mot.engine.setup.MotFactory;

/**
 * The setup of a new game: the player's race, portrait and alignment, the galaxy's size, planets
 * and computer players, and the tutorial. The constructor returns once the window is closed; OK
 * creates the game and opens its galaxy map.
 */
public class NewGameWindow extends MotInternalWindow
{
	/** The name of the star whose monsters the tutorial tells of. */
	private static final String GUARDED = "Guarded";

	/** The galaxy sizes offered, smallest first. */
	private static final int[] GALAXY_SIZES = { 400, 600, 900 };

	/** True when the player cancelled. */
	public boolean isCancel = true;

	/**
	 * Filled from the race names; choosing a race makes the portrait follow it and refills the
	 * alignments.
	 */
	private final JComboBox<String> race;

	/**
	 * Holds the same names as the race list, so the race listener can select the portrait by the
	 * race's name.
	 */
	private final JComboBox<String> portrait;

	private final JComboBox<String> alignment = new JComboBox<String>();

	private final JComboBox<String> galaxySize = new JComboBox<String>(new String[] { L.galaxySmall, L.galaxyMedium, L.galaxyLarge });

	/**
	 * Starts at 40 planets and runs from 10 to 150 in steps of 5.
	 */
	private final JSpinner qtyPlanets = new JSpinner(new SpinnerNumberModel(40, 10, 150, 5));

	/**
	 * Starts at 2 computer players and runs from 0 to 5.
	 */
	private final JSpinner qtyComputerPlayers = new JSpinner(new SpinnerNumberModel(2, 0, 5, 1));

	private final JCheckBox tutorial = new JCheckBox(L.tutorial);

	/**
	 * The host and port are read from the properties and are shown only for a multiplayer game.
	 */
	private final JTextField host = new JTextField(PropertyManager.load().getProperty("server.host"));

	private final JTextField port = new JTextField(PropertyManager.load().getProperty("server.port"));

	/**
	 * Constructor: shows the window and waits until it is closed.
	 * 
	 * @param isMultiPlayer True for a game on a game server, whose host and port the player gives.
	 */
	public NewGameWindow(MotInternalWindow parent, boolean isMultiPlayer) throws ApplicationError
	{
		super(null, parent, L.newGame, null);
		race = new JComboBox<String>(OptionsFactory.getRaceNames());
		portrait = new JComboBox<String>(OptionsFactory.getRaceNames());
		// Alignments depend on the race, so each change of race refills them.
		race.addActionListener(e -> {
			portrait.setSelectedItem(race.getSelectedItem());
			fillAlignments();
		});
		// The listener fires only on a change, so the alignments of the first race are filled
		// here.
		fillAlignments();
		// Index 1 is the medium galaxy, 600 by 600.
		galaxySize.setSelectedIndex(1);
		JPanel choices = new JPanel(new GridLayout(0, 2, 8, 6));
		choices.add(new JLabel(L.race));
		choices.add(race);
		choices.add(new JLabel(L.portrait));
		choices.add(portrait);
		choices.add(new JLabel(L.alignment));
		choices.add(alignment);
		choices.add(new JLabel(L.galaxySize));
		choices.add(galaxySize);
		choices.add(new JLabel(L.qtyPlanets));
		choices.add(qtyPlanets);
		choices.add(new JLabel(L.qtyComputerPlayers));
		choices.add(qtyComputerPlayers);
		if (isMultiPlayer)
		{
			choices.add(new JLabel(L.serverHost));
			choices.add(host);
			choices.add(new JLabel(L.serverPort));
			choices.add(port);
		}
		else
		{
			choices.add(tutorial);
		}
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(new MotButton(L.ok)
		{
			@Override
			protected void doAction() throws ApplicationError, ValidationError
			{
				// The combo's order must match GALAXY_SIZES; for example, medium is index 1, which
				// gives a 600 by 600 galaxy.
				int size = GALAXY_SIZES[galaxySize.getSelectedIndex()];
				String r = (String)race.getSelectedItem();
				// Hidden first, so that a game that cannot start leaves the player at the start menu.
				NewGameWindow.this.hide();
				if (isMultiPlayer)
				{
					// The address is "host:port", with each part trimmed.
					RemoteConnectionServerProxy proxy = new RemoteConnectionServerProxy(host.getText().trim() + ":" + port.getText().trim());
					proxy.newGameCmd(new NewGameUserPlayerData(r, OptionsFactory.getSetupOptions(r), (String)portrait.getSelectedItem(), (String)alignment
							.getSelectedItem()), new Size(size, size), (Integer)qtyPlanets.getValue(), (Integer)qtyComputerPlayers.getValue(),
							result -> MainWindow.getInstance().openGame(proxy, false));
				}
				else
				{
					startGame(r, (String)portrait.getSelectedItem(), (String)alignment.getSelectedItem(), new Size(size, size),
							(Integer)qtyPlanets.getValue(), (Integer)qtyComputerPlayers.getValue(), tutorial.isSelected());
				}
				// Set only when creating the game threw nothing, so a failed start still counts as
				// a cancel.
				isCancel = false;
			}
		});
		buttons.add(new MotButton(L.CANCEL)
		{
			@Override
			protected void doAction()
			{
				NewGameWindow.this.hide();
			}
		});
		JPanel content = new JPanel(new BorderLayout(8, 8));
		content.add(choices);
		content.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(wrapContent(content));
		// Blocks here until the window is closed, so the caller can read isCancel straight after.
		waitUntilClosedModal();
	}

	private void fillAlignments()
	{
		// Clears the previous race's alignments; if reading the options fails, the list stays
		// empty and the error is logged.
		alignment.removeAllItems();
		try
		{
			for (String a : OptionsFactory.getSetupOptions((String)race.getSelectedItem()).getOptionAsList("alignments"))
			{
				alignment.addItem(a);
			}
		}
		catch (ApplicationError e)
		{
			Logger.logError("NewGameWindow.fillAlignments()", e);
		}
	}

	/**
	 * Creates a game on the engine in this program for one human player, connects the client to
	 * it and opens its galaxy map.
	 * 
	 * @param tutorial True to guide the player through the first steps.
	 */
	public static void startGame(String race, String portrait, String alignment, Size galaxySize, int qtyPlanets, int qtyComputerPlayers,
			boolean tutorial) throws ApplicationError, ValidationError
	{
		NewGameUserPlayerData player = new NewGameUserPlayerData(race, OptionsFactory.getSetupOptions(race), portrait, alignment);
		// The engine holds this one human player, besides the computer players given.
		MotEngine engine = MotFactory.create(true, false, 1.0, null, qtyPlanets, qtyComputerPlayers, galaxySize, new NewGameUserPlayerData[] { player },
				false);
		if (tutorial)
		{
			// The star is renamed before the galaxy map opens.
			nameGuardedStar(engine, race);
		}
		MainWindow.getInstance().openGame(new LocalServerProxy(race), tutorial);
	}

	/**
	 * Names "Guarded" the star nearest the player's home that monsters guard: the tutorial tells of
	 * monsters when craft are sent to the star of that name.
	 */
	private static void nameGuardedStar(MotEngine engine, String race)
	{
		// The first of the player's planets is taken as home.
		Location home = engine.getPlayers().getPlayer(race).getPlanets()[0].getLocation();
		StellarObject guarded = null;
		for (Craft monster : engine.getMonsterPlayer().getCrafts())
		{
			StellarObject star = monster.getOrbitStellarObject();
			// Keeps the star nearest home among the stars that monsters orbit; on a tie, the first
			// found stays. With no monsters, nothing is renamed.
			if (guarded == null || star.getLocation().getDistanceTo(home) < guarded.getLocation().getDistanceTo(home))
			{
				guarded = star;
			}
		}
		if (guarded != null)
		{
			guarded.setName(GUARDED);
		}
	}
}
