package mot.client.swing.window.common;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.actions.CloseButton;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;

/**
 * A window where the player picks one technology of a list; the constructor returns once the
 * window is closed.
 */
public class SelectTechnologyWindow extends MotInternalWindow
{
	/**
	 * Stays null unless OK was pressed; that is how a cancel is told.
	 */
	private Technology technology;

	/**
	 * Constructor: shows the window and waits until it is closed.
	 * 
	 * @param modal True when nothing else takes clicks meanwhile.
	 */
	public SelectTechnologyWindow(MotInternalWindow parent, TechnologyList choices, boolean modal) throws ApplicationError
	{
		super(parent == null ? null : parent.getOwner(), parent, L.selectTechnology, null);
		Technology[] techs = new Technology[choices.getQuantity()];
		String[] names = new String[techs.length];
		for (int i = 0; i < techs.length; i++)
		{
			techs[i] = choices.getTechnologyAtIndex(i);
			// The same index in techs and names is the same technology.
			names[i] = techs[i].getFullNameSpaceSeperated();
		}
		JList<String> list = new JList<String>(names);
		// The first technology is preselected, so OK picks something without a click.
		list.setSelectedIndex(0);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(new MotButton(L.ok)
		{
			@Override
			protected void doAction()
			{
				// The list row index is the index into techs.
				technology = techs[list.getSelectedIndex()];
				SelectTechnologyWindow.this.hide();
			}
		});
		buttons.add(new CloseButton(L.CANCEL, this));
		JPanel content = new JPanel(new BorderLayout(8, 8));
		content.add(new JScrollPane(list));
		content.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(wrapContent(content));
		// Either way the constructor returns only when the window is closed, so getTechnology can
		// be read right after new.
		if (modal)
		{
			waitUntilClosedModal();
		}
		else
		{
			show();
			waitUntilClosed();
		}
	}

	/**
	 * The technology picked, or null when the player cancelled.
	 */
	public Technology getTechnology()
	{
		return technology;
	}
}
