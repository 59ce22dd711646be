package mot.client.swing.window.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.main.MotConditionalAction;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * A window that puts a question to the player: confirming runs the yes action, cancelling the no
 * action; either closes the window.
 */
public class MotConfirmationDialogPopup extends MotInternalWindow
{
	/**
	 * Constructor; show() puts it on screen.
	 * 
	 * @param title       The title, or null for the game's.
	 * @param confirmText The text of the confirming button.
	 * @param yesAction   Run when the player confirms.
	 * @param noAction    Run when the player cancels, or null.
	 * @param extra       Shown under the message, or null.
	 */
	public MotConfirmationDialogPopup(MotInternalWindow parent, String title, String message, String confirmText, MotConditionalAction yesAction,
			MotConditionalAction noAction, Component extra) throws ApplicationError
	{
		// With no parent, the window also has no owner.
		super(parent == null ? null : parent.getOwner(), parent, title == null ? L.gameTitle : title, null);
		JPanel content = new JPanel(new BorderLayout(8, 8));
		// The message wraps at about 50 characters a line.
		content.add(new MessagePanel(message, 50, null, null), BorderLayout.NORTH);
		if (extra != null)
		{
			// The extra component goes to BorderLayout's centre, between the message and the
			// buttons, and takes any spare space.
			content.add(extra);
		}
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(new Answer(confirmText, yesAction));
		// Cancel is always offered; with a null noAction it only closes the window.
		buttons.add(new Answer(L.CANCEL, noAction));
		content.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(wrapContent(content));
	}

	/**
	 * A button that runs its action and closes the window.
	 */
	private class Answer extends MotButton
	{
		private final MotConditionalAction action;

		Answer(String text, MotConditionalAction action)
		{
			super(text);
			this.action = action;
		}

		@Override
		protected void doAction() throws ApplicationError, ValidationError
		{
			// The window is hidden before the action runs, so it is closed even if the action
			// throws.
			MotConfirmationDialogPopup.this.hide();
			if (action != null)
			{
				action.execute();
			}
		}
	}
}
