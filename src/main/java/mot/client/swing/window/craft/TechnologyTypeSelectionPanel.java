package mot.client.swing.window.craft;

import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import mot.client.swing.buttons.MotToggleButton;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * A column of category buttons over the craft picture: a click tells the listener, while the
 * select methods only show which category is chosen.
 */
public class TechnologyTypeSelectionPanel extends JPanel
{
	private final ButtonGroup group = new ButtonGroup();

	private final JToggleButton hull, engine, computer, scanner, shields, specials, weapons;

	/**
	 * Constructor.
	 */
	public TechnologyTypeSelectionPanel(TechnologyTypeSelectionListener l)
	{
		// Seven rows, one per category button.
		super(new GridLayout(7, 1, 0, 2));
		// The method references are bound to this listener now.
		hull = add(L.hullsTooltip, l::selectHull);
		engine = add(L.enginesTooltip, l::selectEngine);
		computer = add(L.computersTooltip, l::selectComputer);
		scanner = add(L.scannersTooltip, l::selectScanner);
		shields = add(L.shieldsTooltip, l::selectShields);
		specials = add(L.specialsTooltip, l::selectSpecials);
		weapons = add(L.weaponsTooltip, l::selectWeapons);
	}

	/**
	 * Like Runnable, but may throw the game's errors, so the listener's methods can be passed as
	 * references.
	 */
	private interface Choice
	{
		void run() throws ApplicationError, ValidationError;
	}

	private JToggleButton add(String text, Choice choice)
	{
		JToggleButton b = new MotToggleButton(text)
		{
			@Override
			protected void doAction() throws ApplicationError, ValidationError
			{
				choice.run();
			}
		};
		b.setMargin(new Insets(1, 2, 1, 2));
		// Grouped, so only one category shows as chosen at a time.
		group.add(b);
		add(b);
		return b;
	}

	/**
	 * Shows the hulls as chosen.
	 */
	public void selectHull()
	{
		// setSelected only changes how the button looks; the listener is not told.
		hull.setSelected(true);
	}

	/**
	 * Shows the engines as chosen.
	 */
	public void selectEngine()
	{
		engine.setSelected(true);
	}

	/**
	 * Shows the computers as chosen.
	 */
	public void selectComputer()
	{
		computer.setSelected(true);
	}

	/**
	 * Shows the scanners as chosen.
	 */
	public void selectScanner()
	{
		scanner.setSelected(true);
	}

	/**
	 * Shows the shields as chosen.
	 */
	public void selectShields()
	{
		shields.setSelected(true);
	}

	/**
	 * Shows the specials as chosen.
	 */
	public void selectSpecials()
	{
		specials.setSelected(true);
	}

	/**
	 * Shows the weapons as chosen.
	 */
	public void selectWeapons()
	{
		weapons.setSelected(true);
	}
}
