package mot.client.tutorials;

import mot.client.actions.ActiveRectangle;
import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.swing.window.galaxy.GalaxyMapMoo;
import mot.client.swing.window.galaxy.GalaxyMapPlanet;
import mot.client.swing.window.galaxy.GalaxyMapStellarObject;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.ValidationError;

/**
 * Shown when craft are sent to a star that monsters guard: the player may select craft and order
 * them elsewhere, which ends the step.
 */
public class C1MonstersAboutTip extends TextTutorialTip
{
	private final StellarObjectDelegate star;

	/**
	 * Constructor.
	 */
	public C1MonstersAboutTip(StellarObjectDelegate star) throws ApplicationError
	{
		this.star = star;
	}

	@Override
	protected String getTipText()
	{
		return star.getName() + ": " + L.tutorialMonstersTip;
	}

	@Override
	protected int getPriority()
	{
		return 2;
	}

	/**
	 * Craft may be selected, and stars and planets clicked to order them there.
	 */
	@Override
	public void validateClick(ActiveRectangle r) throws ApplicationError, ValidationError
	{
		// Only craft, planet and star markers pass single clicks. Anything else is refused with
		// the blocked message.
		if (!(r instanceof GalaxyMapMoo) && !(r instanceof GalaxyMapPlanet) && !(r instanceof GalaxyMapStellarObject))
			throw new ValidationError(L.tutorialActionBlocked);
	}

	/**
	 * Craft ordered away from the guarded star: the step is done.
	 */
	@Override
	public void notifyInstructMoo(MoveableOwnedObjectDelegate mobHead, StellarObjectDelegate orderedStellarObject, PlanetDelegate orderedPlanet) throws ApplicationError
	{
		// Names are compared with Comp.same. Ordering craft to the guarded star itself leaves the
		// step open. The craft and the planet are not looked at.
		if (!Comp.same(orderedStellarObject.getName(), star.getName()))
			next();
	}
}
