package mot.client.swing.lists;

import javax.swing.JComponent;

import mot.client.swing.renderers.CellRendererTechnologyLabel;
import mot.common.technology.TechnologyBundle;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;

/**
 * A list of technologies (or technology bundles such as WeaponBundle) shown as technology labels
 * made by its renderer.
 */
public class FakeTechnologyLabelList extends FakeList
{
	/**
	 * Null after the no-argument constructor; it must be set before content is shown, since
	 * setContent and createEntry use it.
	 */
	private CellRendererTechnologyLabel renderer;

	/**
	 * Constructor; the renderer is set later with setRenderer.
	 */
	public FakeTechnologyLabelList()
	{
	}

	/**
	 * Constructor.
	 */
	public FakeTechnologyLabelList(CellRendererTechnologyLabel renderer)
	{
		this.renderer = renderer;
	}

	/**
	 * Constructor showing the list with the given technology selected (or null).
	 */
	public FakeTechnologyLabelList(TechnologyList content, Object selected, CellRendererTechnologyLabel renderer) throws ApplicationError
	{
		this(renderer);
		setContent(content, selected);
	}

	/**
	 * Shows the technologies of the list (null for none); with a quantity-showing renderer each
	 * technology once with its count.
	 */
	public void setContent(TechnologyList list, Object selected) throws ApplicationError
	{
		// Three of the same technology give one entry from getDistinct, but three entries from
		// getAllAsArray.
		setContent((list == null) ? null : renderer.isShowQuantity() ? list.getDistinct() : list.getAllAsArray(), selected);
	}

	/**
	 * Property Access method; the entries are made again.
	 */
	public void setRenderer(CellRendererTechnologyLabel renderer) throws ApplicationError
	{
		this.renderer = renderer;
		// Keeps the entries but rebuilds their components with the new renderer.
		refresh();
	}

	@Override
	protected JComponent createEntry(Object item, boolean selected)
	{
		// A bundle is highlighted when its technology equals the selection, so selecting a plain
		// technology marks the bundle that holds it.
		return renderer.getComponent(item, selected
				|| ((item instanceof TechnologyBundle) && ((TechnologyBundle)item).getTechnology().equals(getSelection())));
	}
}
