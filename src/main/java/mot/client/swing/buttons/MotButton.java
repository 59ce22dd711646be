package mot.client.swing.buttons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import mot.client.swing.window.main.MainWindow;
import mot.client.tutorials.TutorialSystem;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * A button of the game: a click lets the tutorial validate the command, then runs the button's
 * action, and shows the player any refusal or failure. Subclasses override the action under three
 * names, so they are chained: performAction runs perform, which runs doAction.
 */
public abstract class MotButton extends JButton implements ActionListener
{
	/** The click being handled. */
	protected ActionEvent event;

	/**
	 * Constructor.
	 */
	public MotButton()
	{
		// The button listens to itself, so every click, and every doClick, goes through
		// actionPerformed.
		addActionListener(this);
	}

	/**
	 * Constructor.
	 */
	public MotButton(String text)
	{
		super(text);
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Kept so the action hooks can read the click, such as its modifiers.
		event = e;
		try
		{
			// Commands are checked only while a tutorial runs; otherwise they run at once.
			if (TutorialSystem.isActive())
			{
				validateCommand();
			}
			performAction();
		}
		catch (ValidationError | ApplicationError | RuntimeException err)
		{
			// Refusals and failures, unchecked ones included, are shown to the player and go no
			// further.
			MainWindow.report(err);
		}
	}

	/**
	 * Lets the active tutorial refuse this command.
	 */
	protected void validateCommand() throws ApplicationError, ValidationError
	{
		// Passes the button itself, so the tutorial can tell which command was given.
		TutorialSystem.validateCommand(this);
	}

	/**
	 * The action of the button; by default it runs perform.
	 */
	protected void performAction() throws ApplicationError, ValidationError
	{
		perform();
	}

	/**
	 * The action of the button; by default it runs doAction.
	 */
	protected void perform() throws ApplicationError, ValidationError
	{
		doAction();
	}

	/**
	 * The action of the button; nothing by default.
	 */
	protected void doAction() throws ApplicationError, ValidationError
	{
	}
}
