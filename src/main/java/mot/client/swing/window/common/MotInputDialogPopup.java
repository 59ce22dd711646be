package mot.client.swing.window.common;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

import mot.client.swing.window.common.actions.MotInputDialogOKButton;
import mot.common.util.ApplicationError;

/**
 * A window asking the player for a text; OK closes it and the text is read afterwards.
 */
public class MotInputDialogPopup extends MotInternalWindow
{
	private final JTextField field = new JTextField(20);

	/**
	 * Constructor; show() puts it on screen.
	 */
	public MotInputDialogPopup(MotInternalWindow parent, String title, String message) throws ApplicationError
	{
		// The popup belongs to the parent's owner; with no parent it has no owner.
		super(parent == null ? null : parent.getOwner(), parent, title, null);
		JPanel content = new JPanel(new BorderLayout(8, 8));
		content.add(new MessagePanel(message, 40, null, null), BorderLayout.NORTH);
		// Added to the centre, so the field takes the room left between the message and the
		// button.
		content.add(field);
		MotInputDialogOKButton ok = new MotInputDialogOKButton(this);
		// Enter in the field does the same as pressing OK.
		field.addActionListener(ok);
		content.add(ok, BorderLayout.SOUTH);
		getContentPane().add(wrapContent(content));
	}

	/**
	 * The text entered.
	 */
	public String getText()
	{
		return field.getText();
	}
}
