/*
 * Base for a tutorial step, whose subclass builds a UI component that is shown either inside the
 * galaxy view's message list or in a Swing popup. While a step's message is the open tip,
 * TutorialSystem routes user clicks and commands to the validate methods here. By default these
 * reject every action with a ValidationError, except the close and skip tip buttons, and
 * subclasses override them to allow the actions the step asks for. The notify methods are empty
 * hooks that the system calls on game events.
 */
package mot.client.tutorials;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.Popup;
import javax.swing.PopupFactory;

import mot.client.actions.ActiveRectangle;
import mot.client.deligates.CraftDelegate;
import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.buttons.MotImageButton;
import mot.client.swing.buttons.MotToggleButton;
import mot.client.swing.panels.BackgroundImagePanel;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.main.MainWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.ValidationError;

public abstract class Tutorial
{
	/**
	 * Set only by showPopup; it stays null for tutorials shown in the message list.
	 */
	protected Popup popup;

	private static final String tutorialNotice = "You are in a tutorial - Follow the instructions or stop the tutorial";

	public abstract void next() throws ApplicationError;

	protected abstract int getPriority() throws ApplicationError;

	protected abstract JComponent createComponent() throws ApplicationError;

	/**
	 * Finds, by name prefix, one of the player's crafts whose name starts with Coloniser;
	 * getScoutCraft does the same with the Scout prefix.
	 */
	public static CraftDelegate getColonyCraft() throws ApplicationError
	{
		CraftDelegate[] crafts = DeligateCacheManager.getCrafts(MainWindow.getOwner());
		return (CraftDelegate) Comp.getNameStartingWith("Coloniser", crafts);
	}

	public static CraftDelegate getScoutCraft() throws ApplicationError
	{
		CraftDelegate[] crafts = DeligateCacheManager.getCrafts(MainWindow.getOwner());
		return (CraftDelegate) Comp.getNameStartingWith("Scout", crafts);
	}
	
	protected boolean allowsSkip() throws ApplicationError
	{
		return true;
	}
	
	protected void showInMessageList() throws ApplicationError
	{
		JComponent component = createComponent();

		// The message keeps a reference back to this tutorial, which is how
		// TutorialSystem.getOpenTutorial finds the step to validate against.
		MainWindowMessageTutorial message = new MainWindowMessageTutorial(component, this);
		MainWindow mainWindow = MainWindow.getInstance();
		mainWindow.getGalaxyMapConfiguration().getGalaxyView().getMessageList().showTipMessage(message);
	}

	protected void showPopup(final Component frame, final int x, final int y) throws ApplicationError, ValidationError
	{
		// Only the popup path records the current game date as the date of the last tip; showing
		// the tutorial in the message list leaves that date unchanged.
		TutorialSystem.setDateOfLastTip(DeligateCacheManager.getDate());
		JComponent component = createComponent();
		popup = PopupFactory.getSharedInstance().getPopup(frame, component, x, y);
		popup.show();
	}

	public void notifyEndTurn() throws ApplicationError
	{
	}

	public void notifyClearSelection() throws ApplicationError
	{
	}

	public void notifyWindowOpen(MotInternalWindow window) throws ApplicationError
	{
	}

	public void notifyWindowClose(MotInternalWindow window) throws ApplicationError
	{
	}

	public void notifyInstructMoo(MoveableOwnedObjectDelegate mobHead, StellarObjectDelegate orderedStellarObject, PlanetDelegate orderedPlanet) throws ApplicationError
	{
	}

	public void validateClick(ActiveRectangle planetRectangle) throws ApplicationError, ValidationError
	{
		throw new ValidationError(L.tutorialActionBlocked);
	}

	public void validateDoubleClick(ActiveRectangle starRectangle) throws ApplicationError, ValidationError
	{
		throw new ValidationError(L.tutorialActionBlocked);
	}

	public void validateCommand(MotButton button) throws ApplicationError, ValidationError
	{
		// Buttons are matched by their displayed text, so these two labels stay usable during any
		// tutorial step, while every other plain button is blocked unless a subclass overrides
		// this method.
		if ((L.closeTip.equals(button.getText())) || (L.skipTip.equals(button.getText())))
			//ok
		{
		}
		else
			throw new ValidationError(L.tutorialActionBlocked);
	}

	public void validateCommand(MotImageButton button) throws ApplicationError, ValidationError
	{
		throw new ValidationError(L.tutorialActionBlocked);
	}

	public void validateCommand(MotToggleButton button) throws ApplicationError, ValidationError
	{
		throw new ValidationError(L.tutorialActionBlocked);
	}

	public void validateBackgroundImageClicked(BackgroundImagePanel panel) throws ValidationError, ApplicationError
	{
		throw new ValidationError(L.tutorialActionBlocked);
	}
	
	public Class[] getEventToProcess()
	{
		return null;
	}
}
