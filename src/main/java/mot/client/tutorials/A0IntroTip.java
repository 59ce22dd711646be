package mot.client.tutorials;

import mot.client.actions.ActiveRectangle;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.galaxy.GalaxyMapPlanet;
import mot.client.swing.window.galaxy.GalaxyMapStellarObject;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * First step, shown when a tutorial game starts: the player looks at stars and planets on the map
 * and opens a solar system, which ends the step.
 */
public class A0IntroTip extends TextTutorialTip
{
	/**
	 * Constructor.
	 */
	public A0IntroTip() throws ApplicationError
	{
	}

	@Override
	protected String getTipText()
	{
		return L.tutorialIntroTip;
	}

	@Override
	protected int getPriority()
	{
		// The steps here return 0 to 3 in the order they come, and this step returns 0.
		return 0;
	}

	@Override
	public void validateClick(ActiveRectangle r) throws ApplicationError, ValidationError
	{
		// Single clicks follow the same rule as double clicks.
		validateDoubleClick(r);
	}

	/**
	 * Only stars and planets may be clicked.
	 */
	@Override
	public void validateDoubleClick(ActiveRectangle r) throws ApplicationError, ValidationError
	{
		// Any other map object is refused with the tutorial's blocked message.
		if (!(r instanceof GalaxyMapPlanet) && !(r instanceof GalaxyMapStellarObject))
			throw new ValidationError(L.tutorialActionBlocked);
	}

	/**
	 * The solar system window is open: the step is done.
	 */
	@Override
	public void notifyWindowOpen(MotInternalWindow window) throws ApplicationError
	{
		// Any window opening ends the step. The window itself is not checked.
		next();
	}
}
