package mot.client.swing.lists;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import mot.client.swing.labels.HtmlLabel;
import mot.common.morals.MoralChoice;
import mot.common.morals.MoralChoiceList;
import mot.common.util.ApplicationError;

/**
 * The moral choices a player has made, each with its description.
 */
public class MoralChoiceFakeList extends FakeList
{
	/**
	 * Constructor; a null list shows nothing.
	 */
	public MoralChoiceFakeList(MoralChoiceList choices) throws ApplicationError
	{
		// Nothing is selected.
		setContent((choices == null) ? null : choices.getMoralChoicesAsArray(), null);
	}

	/**
	 * The scroll pane of the list with no line border, only the given padding in pixels.
	 */
	public JScrollPane getScrollPaneNoBorder(int padding)
	{
		JScrollPane pane = getScrollPane();
		// Replaces the border of the one shared pane, so every user of getScrollPane sees this
		// padding.
		pane.setBorder(BorderFactory.createEmptyBorder(padding, padding, padding, padding));
		return pane;
	}

	@Override
	protected JComponent createEntry(Object item, boolean selected)
	{
		MoralChoice choice = (MoralChoice)item;
		// Selection is never shown. Name and description go in as HTML, and HtmlLabel adds the
		// html tags since the text starts with a bold tag.
		return new HtmlLabel("<b>" + choice.getName() + "</b>: " + choice.getDescription(), JLabel.LEFT);
	}
}
