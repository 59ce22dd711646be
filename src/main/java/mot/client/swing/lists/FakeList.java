package mot.client.swing.lists;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import mot.common.util.ApplicationError;

/**
 * A list made of one component per entry, stacked top down, with at most one entry selected
 * (highlighted). Subclasses make the entries' components.
 */
public class FakeList extends JPanel
{
	private Object[] items;

	private Object selection;

	private JScrollPane scrollPane;

	/**
	 * Constructor.
	 */
	public FakeList()
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	/**
	 * Shows the entries (null for none) with the given one selected (or null).
	 */
	public void setContent(Object[] items, Object selected) throws ApplicationError
	{
		// Keeps the array itself, so changes to it show at the next refresh.
		this.items = items;
		this.selection = selected;
		refresh();
	}

	/**
	 * Shows the component (such as a message) instead of entries.
	 */
	public void setContent(JComponent component)
	{
		// Items are dropped, so a later setSelection or refresh replaces the component with an
		// empty list.
		items = null;
		selection = null;
		removeAll();
		add(component);
		revalidate();
		repaint();
	}

	/**
	 * Shows nothing.
	 */
	public void clearContent() throws ApplicationError
	{
		setContent((Object[])null, null);
	}

	/**
	 * Selects the entry (null for none).
	 */
	public void setSelection(Object item) throws ApplicationError
	{
		selection = item;
		refresh();
	}

	/**
	 * The selected entry, or null.
	 */
	public Object getSelection()
	{
		return selection;
	}

	/**
	 * The scroll pane holding this list, made on first use.
	 */
	public JScrollPane getScrollPane()
	{
		// Made once, with this list as its view; every caller gets the same pane.
		if (scrollPane == null)
		{
			scrollPane = new JScrollPane(this, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
		return scrollPane;
	}

	/**
	 * The component of one entry; by default a label of its text.
	 */
	protected JComponent createEntry(Object item, boolean selected) throws ApplicationError
	{
		JLabel label = new JLabel(String.valueOf(item));
		if (selected)
		{
			highlight(label);
		}
		return label;
	}

	/**
	 * Paints the component as the selected entry.
	 */
	protected static void highlight(JComponent c)
	{
		c.setOpaque(true);
		// Look-and-feel colours, so the highlight matches a real JList.
		c.setBackground(UIManager.getColor("List.selectionBackground"));
		c.setForeground(UIManager.getColor("List.selectionForeground"));
	}

	/**
	 * Makes the entries' components again.
	 */
	protected void refresh() throws ApplicationError
	{
		removeAll();
		for (int i = 0; (items != null) && (i < items.length); i++)
		{
			// Entries must not be null, since equals is called on each; a null selection
			// highlights nothing.
			JComponent c = createEntry(items[i], items[i].equals(selection));
			// All entries align left; mixed alignments would make BoxLayout offset them.
			c.setAlignmentX(LEFT_ALIGNMENT);
			// Unbounded width and fixed height make BoxLayout stretch entries across but never
			// down. An entry 18 pixels high stays 18.
			c.setMaximumSize(new Dimension(Integer.MAX_VALUE, c.getPreferredSize().height));
			add(c);
		}
		// Needed after removeAll and add, or the layout and screen keep the old entries.
		revalidate();
		repaint();
	}
}
