package mot.client.swing.buttons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

import mot.client.swing.window.main.MainWindow;
import mot.client.tutorials.TutorialSystem;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * A toggle button of the game, with the hooks of MotButton.
 */
public class MotToggleButton extends JToggleButton implements ActionListener
{
	/** The click being handled. */
	protected ActionEvent event;

	/**
	 * Constructor.
	 */
	public MotToggleButton(String text)
	{
		super(text);
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Kept so the action hooks can read the click.
		event = e;
		try
		{
			if (TutorialSystem.isActive())
			{
				// This class has no validateCommand hook, so the check cannot be overridden.
				TutorialSystem.validateCommand(this);
			}
			// There are only two hooks here, performAction then doAction; there is no perform
			// step.
			performAction();
		}
		catch (ValidationError | ApplicationError | RuntimeException err)
		{
			// As in MotButton, refusals and failures, unchecked ones included, are shown to the
			// player.
			MainWindow.report(err);
		}
	}

	/**
	 * The action of the button; by default it runs doAction.
	 */
	protected void performAction() throws ApplicationError, ValidationError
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
