package mot.client.tutorials;

import mot.client.deligates.PlanetDelegate;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.galaxy.actions.ActionButtonOpenCraftDesignWin;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Shown at the end of a turn when a planet has nothing to build: the player opens the craft design
 * window from the Empire menu, which ends the step.
 */
public class D1CraftDesignTip extends TextTutorialTip
{
	private final PlanetDelegate planet;

	/**
	 * Constructor.
	 */
	public D1CraftDesignTip(PlanetDelegate planet) throws ApplicationError
	{
		this.planet = planet;
	}

	@Override
	protected String getTipText()
	{
		// The planet is used only to name it in the tip text.
		return planet.getName() + ": " + L.tutorialCraftDesignTip;
	}

	@Override
	protected int getPriority()
	{
		return 3;
	}

	/**
	 * Besides closing the tip, only the craft design button may be pressed.
	 */
	@Override
	public void validateCommand(MotButton button) throws ApplicationError, ValidationError
	{
		// The craft design button skips the superclass check. Every other button goes through that
		// check.
		if (!(button instanceof ActionButtonOpenCraftDesignWin))
			super.validateCommand(button);
	}

	/**
	 * The craft design window is open: the step is done.
	 */
	@Override
	public void notifyWindowOpen(MotInternalWindow window) throws ApplicationError
	{
		// Any window opening ends the step. The window itself is not checked.
		next();
	}
}
