package mot.client.tutorials;

import mot.client.actions.ActiveRectangle;
import mot.client.deligates.PlanetDelegate;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.galaxy.GalaxyMapPlanet;
import mot.client.swing.window.galaxy.GalaxyMapProject;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Shown when the first small colony appears: the player selects the colony and opens a window to
 * set what it builds, which ends the step.
 */
public class B1FirstNewColonyTip extends TextTutorialTip
{
	private final PlanetDelegate planet;

	/**
	 * Constructor.
	 */
	public B1FirstNewColonyTip(PlanetDelegate planet) throws ApplicationError
	{
		this.planet = planet;
	}

	@Override
	protected String getTipText()
	{
		return planet.getName() + ": " + L.tutorialNewColonyTip;
	}

	@Override
	protected int getPriority()
	{
		// Returns 1, between the intro step's 0 and the monster step's 2.
		return 1;
	}

	@Override
	public void validateClick(ActiveRectangle r) throws ApplicationError, ValidationError
	{
		// Single clicks follow the same rule as double clicks.
		validateDoubleClick(r);
	}

	/**
	 * Only the colony and its project marker may be clicked.
	 */
	@Override
	public void validateDoubleClick(ActiveRectangle r) throws ApplicationError, ValidationError
	{
		// The planet marker passes when it contains the colony object. The project marker passes
		// when it contains the colony's name. Everything else is refused.
		if (!((r instanceof GalaxyMapPlanet) && ((GalaxyMapPlanet) r).contains(planet))
				&& !((r instanceof GalaxyMapProject) && ((GalaxyMapProject) r).contains(planet.getName())))
			throw new ValidationError(L.tutorialActionBlocked);
	}

	/**
	 * A window for the colony is open: the step is done.
	 */
	@Override
	public void notifyWindowOpen(MotInternalWindow window) throws ApplicationError
	{
		// Any window opening ends the step. The window itself is not checked.
		next();
	}
}
