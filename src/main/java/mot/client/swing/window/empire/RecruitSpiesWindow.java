/*
 * Shows the owner's spy count, recruit cost, effort gathered and funds, with an editable effort
 * per turn. OK parses that field and sends it through the proxy. The window is hidden from the
 * command's callback.
 */
package mot.client.swing.window.empire;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

import mot.client.deligates.UserPlayerDelegate;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.common.actions.CloseButton;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Sets how much money the owner spends each turn recruiting spies; the effort gathers towards the
 * next spy's cost.
 */
public class RecruitSpiesWindow extends MotInternalWindow
{
	/**
	 * The only editable figure; the others are shown as text fixed at construction.
	 */
	private final JTextField effortField = new JTextField(8);

	/**
	 * Constructor: shows the window.
	 */
	public RecruitSpiesWindow(RelationsWindow parent, UserPlayerDelegate user) throws ApplicationError
	{
		super(user, parent, L.recruitSpiesButton, null);
		effortField.setText(String.valueOf(user.getSpyRecruitEfortPerTurn()));
		// Sized for the five label and value pairs added below.
		final ComponentTable table = new ComponentTable("R,-", 5, 2, 3, 10, 3);
		table.add(L.SPIES + " :");
		table.add(String.valueOf(user.getQtySpies()));
		table.add(L.SPY_RECRUIT_COST + " :");
		table.add(String.valueOf(user.getSpyRecruitCost()));
		table.add(L.SPY_RECRUIT_EFFORT_TOTAL + " :");
		table.add(String.valueOf(user.getSpyRecruitEfortTotal()));
		table.add(L.FUNDS + " :");
		table.add(String.valueOf(user.getFunds()));
		table.add(L.SPY_RECRUIT_EFFORT_PER_TURN + " :");
		table.add(effortField);

		final JPanel buttonPanel = new JPanel();
		buttonPanel.add(new MotButton(L.ok)
		{
			@Override
			protected void performAction() throws ApplicationError, ValidationError
			{
				final int effort;
				try
				{
					// Surrounding spaces are ignored. Text that is not an int, such as "12a" or a
					// number too large for an int, becomes an invalid-amount validation error, and
					// nothing is sent.
					effort = Integer.parseInt(effortField.getText().trim());
				}
				catch (NumberFormatException e)
				{
					throw new ValidationError(L.INVALID_AMOUNT);
				}
				// The window is hidden from the callback, after the engine's answer, not right
				// after sending.
				ProxyStore.getInstance().setRecruiteSpyEffort(effort, result -> RecruitSpiesWindow.this.hide(), this);
			}
		});
		buttonPanel.add(new CloseButton(L.CANCEL, this));
		getContentPane().add(wrapContent(table));
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		show();
	}
}
