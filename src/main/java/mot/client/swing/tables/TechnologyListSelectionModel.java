package mot.client.swing.tables;

import javax.swing.DefaultListSelectionModel;

import mot.common.technology.Technology;

/**
 * The selection model of a list showing the given technologies in order; it is the source of
 * the selection events its listeners get, so they can ask it for the selected technology.
 */
public class TechnologyListSelectionModel extends DefaultListSelectionModel
{
	private final Technology[] technologies;

	/**
	 * Constructor; the technologies in the order the list shows them.
	 */
	public TechnologyListSelectionModel(Technology[] technologies)
	{
		// The array is kept as given, and its order must match the list's rows.
		this.technologies = technologies;
	}

	/**
	 * The selected technology (the first one if several), or null.
	 */
	public Technology getSelectedTechnology()
	{
		int index = getMinSelectionIndex();
		// The index is -1 when nothing is selected. An index beyond the array gives null rather
		// than an exception.
		return ((index < 0) || (index >= technologies.length)) ? null : technologies[index];
	}
}
