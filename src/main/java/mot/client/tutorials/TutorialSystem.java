/*
 * Holds the global tutorial state in static fields and routes UI events to whichever tutorial is
 * currently shown as the tip message. setup shows the intro tip, queues three one-shot tips and
 * marks tutorials active, and each queued tip is later removed from the queue and shown the first
 * time its trigger occurs. Every validate method, and every notify method except
 * notifyPlanetColonised, first looks up the open tutorial through the galaxy view's message list
 * and forwards the call when one is found. Otherwise validation passes silently, and some
 * notifications check the queue instead. closeTip and skipTip are what the tip buttons call.
 */
package mot.client.tutorials;

import java.util.ArrayList;

import mot.client.actions.ActiveRectangle;
import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.buttons.MotImageButton;
import mot.client.swing.buttons.MotToggleButton;
import mot.client.swing.panels.BackgroundImagePanel;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.galaxy.GalaxyWindowConfig;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.main.MainWindowMessage;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.ValidationError;

public abstract class TutorialSystem
{
	/**
	 * Class objects of tips not yet shown; the field is null before setup and again once the last
	 * tip is removed, so every reader checks for null first.
	 */
	private static ArrayList<Class> pendingTips = null;
	private static boolean tutorialsActive = false;
	private static int lastTipDate = 0;

	/**
	 * Drops the queued tips only; tutorialsActive and the last tip date keep their values.
	 */
	public static void clear()
	{
		pendingTips = null;
	}

	public static boolean isActive() throws ApplicationError
	{
		return tutorialsActive;
	}

	public static void setIsActive(boolean isActive) throws ApplicationError
	{
		tutorialsActive = isActive;
	}

	public static void setup() throws ApplicationError, ValidationError
	{
		MainWindow.getInstance().getGalaxyMapConfiguration().getGalaxyView().getContextPanel().showEmpireMenu();
		new A0IntroTip().showInMessageList();

		// Each class queued here is shown at most once, because its trigger removes it from this
		// list before showing it.
		pendingTips = new ArrayList();
		pendingTips.add(B1FirstNewColonyTip.class);
		pendingTips.add(C1MonstersAboutTip.class);
		pendingTips.add(D1CraftDesignTip.class);

		tutorialsActive = true;
	}
	
	/**
	 * Expects pendingTips to be non-null, and the callers here check that before calling. Emptying
	 * the list turns the field back into null.
	 */
	public static void removeTip(Class c)
	{
		pendingTips.remove(c);
		if (pendingTips.size() == 0)
			pendingTips = null;
	}
	
	/**
	 * With no open tutorial the click is allowed; with one, the tutorial's validateClick decides
	 * and may throw ValidationError to block the click.
	 */
	public static void validateClick(ActiveRectangle planetRectangle) throws ApplicationError, ValidationError
	{
		Tutorial tutorial = getOpenTutorial();
		if (tutorial != null)
			tutorial.validateClick(planetRectangle);
	}

	public static void validateDoubleClick(ActiveRectangle planetRectangle) throws ApplicationError, ValidationError
	{
		Tutorial tutorial = getOpenTutorial();
		if (tutorial != null)
			tutorial.validateDoubleClick(planetRectangle);
	}

	public static void validateCommand(MotButton button) throws ApplicationError, ValidationError
	{
		Tutorial tutorial = getOpenTutorial();
		if (tutorial != null)
			tutorial.validateCommand(button);
	}

	public static void validateCommand(MotImageButton button) throws ApplicationError, ValidationError
	{
		Tutorial tutorial = getOpenTutorial();
		if (tutorial != null)
			tutorial.validateCommand(button);
	}

	public static void validateCommand(MotToggleButton button) throws ApplicationError, ValidationError
	{
		Tutorial tutorial = getOpenTutorial();
		if (tutorial != null)
			tutorial.validateCommand(button);
	}

	public static void validateBackgroundImageClicked(BackgroundImagePanel panel) throws ApplicationError, ValidationError
	{
		Tutorial tutorial = getOpenTutorial();
		if (tutorial != null)
			tutorial.validateBackgroundImageClicked(panel);
	}

	public static void notifyEndTurn() throws ApplicationError, ValidationError
	{
		// An open tip receives the event, and the queued craft design tip can appear only when no
		// tip is shown, so it never replaces a tip already on screen.
		Tutorial tutorial = getOpenTutorial();
		if (tutorial != null)
		{
			tutorial.notifyEndTurn();
		}
		else
		{
			if ((pendingTips != null) && (pendingTips.contains(D1CraftDesignTip.class)))
			{
				PlanetDelegate[] myPlanets = DeligateCacheManager.getPlanets(MainWindow.getOwner());
				if (myPlanets != null)
				{
					// The first owned planet with no project is passed to the tip and the search
					// stops there; if every planet has a project, the tip stays queued for a later
					// turn.
					for (int n = 0; n < myPlanets.length; n++)
					{
						PlanetDelegate planet = myPlanets[n];
						if (planet.getProject() == null)
						{
							removeTip(D1CraftDesignTip.class);
							new D1CraftDesignTip(planet).showInMessageList();
							return;
						}
					}
				}
			}
		}
	}

	public static void notifyEndTurnComplete() throws ApplicationError
	{
	}

	public static void notifyWindowOpen(MotInternalWindow window) throws ApplicationError
	{
		Tutorial tutorial = getOpenTutorial();
		if (tutorial != null)
			tutorial.notifyWindowOpen(window);
	}

	public static void notifyClearSelection() throws ApplicationError
	{
		Tutorial tutorial = getOpenTutorial();
		if (tutorial != null)
			tutorial.notifyClearSelection();
	}

	public static void notifyWindowClose(MotInternalWindow window) throws ApplicationError
	{
		Tutorial tutorial = getOpenTutorial();
		if (tutorial != null)
			tutorial.notifyWindowClose(window);
	}

	public static void notifyInstructMoo(MoveableOwnedObjectDelegate mobHead, StellarObjectDelegate orderedStellarObject, PlanetDelegate orderedPlanet) throws ApplicationError
	{
		Tutorial tutorial = getOpenTutorial();
		if (tutorial != null)
		{
			tutorial.notifyInstructMoo(mobHead, orderedStellarObject, orderedPlanet);
		}
		else if ((pendingTips != null) && (pendingTips.contains(C1MonstersAboutTip.class)))
		{
			if (orderedStellarObject != null)
				if (Comp.same(orderedStellarObject.getName(), "Guarded"))
			{
				removeTip(C1MonstersAboutTip.class);
				new C1MonstersAboutTip(orderedStellarObject).showInMessageList();
			}
		}
	}

	public static void notifyPlanetColonised(PlanetDelegate planet) throws ApplicationError
	{
		// Unlike the other triggers, this one does not consult the open tutorial, so it can show
		// its tip while another tip is open.
		if (planet != null)
		{
			if ((pendingTips != null) && (pendingTips.contains(B1FirstNewColonyTip.class)))
			{
				// A colony above 10.0 population does not trigger the tip and leaves it queued;
				// for example, 12.5 returns here, while 8.0 removes and shows the tip.
				if (planet.getPopulation() > 10.0)
					return; //ok
				removeTip(B1FirstNewColonyTip.class);
				new B1FirstNewColonyTip(planet).showInMessageList();
			}
		}
	}

	public static void notifySwitchToGalaxyMap() throws ApplicationError
	{
	}

	public static void handleTick() throws ApplicationError, ValidationError
	{
		MainWindow.getInstance();
	}

	/**
	 * Returns the tutorial behind the current tip message, or null when there is no main window,
	 * no galaxy map, or a tip message that is not a tutorial message.
	 */
	public static Tutorial getOpenTutorial() throws ApplicationError
	{
		MainWindowMessageTutorial message = findTipMessageTutorial();
		if (message != null)
			return message.getTutorial();
		else
			return null;
	}

	private static MainWindowMessageTutorial findTipMessageTutorial() throws ApplicationError
	{
		if (!MainWindow.hasInstance())
			//no instance of MainWindow
			return null;

		MainWindow instance = MainWindow.getExestingInstance();

		GalaxyWindowConfig config = instance.getGalaxyMapConfiguration();
		if (config == null)
			//no galaxy map
			return null;

		MainWindowMessage message = config.getGalaxyView().getMessageList().getTipMessage();

		if ((message != null) && (message instanceof MainWindowMessageTutorial))
			return (MainWindowMessageTutorial) message;
		else
			return null;
	}

	/**
	 * Removes whichever tip message is showing, tutorial or not, without advancing any tutorial.
	 */
	public static void closeTip() throws ApplicationError
	{
		MainWindow.getInstance().getGalaxyMapConfiguration().getGalaxyView().getMessageList().removeTipMessage();
	}

	/**
	 * Advances the open tutorial by calling its next method, whose effect depends on the subclass;
	 * nothing happens when no tutorial tip is open.
	 */
	public static void skipTip() throws ApplicationError
	{
		MainWindowMessageTutorial message = findTipMessageTutorial();
		if (message != null)
			if (message.getTutorial() != null)
				message.getTutorial().next();
	}

	/**
	 * Written by Tutorial.showPopup with the game date from the delegate cache, and 0 until then.
	 */
	public static int getDateOfLastTip()
	{
		return lastTipDate;
	}

	public static void setDateOfLastTip(int i)
	{
		lastTipDate = i;
	}
}
