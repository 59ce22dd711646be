package mot.client.swing.window.craft.actions;

import javax.swing.ButtonGroup;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.buttons.MotToggleButton;
import mot.client.swing.window.craft.CraftDesignWindow;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * The button of one category of parts in the designer: choosing it shows the category and a menu
 * of the player's parts of that kind, each with the number the design holds; picking one adds it.
 */
public class CraftDesignButtonSelectTech extends MotToggleButton
{
	/** Categories. */
	public static final int ADD_HULL = 0, ADD_ENGINE = 1, ADD_COMPUTER = 2, ADD_SCANNER = 3, ADD_WEAPON = 4, ADD_SHIELD = 5, ADD_SPECIAL = 6,
			ADD_SALVAGE = 7;

	/**
	 * Indexed by the category constants, so the order must match them. A type outside 0..7 fails
	 * in the constructor.
	 */
	private static final String[] TEXTS = { L.hullsTooltip, L.enginesTooltip, L.computersTooltip, L.scannersTooltip, L.weaponsTooltip,
			L.shieldsTooltip, L.specialsTooltip, L.salvageTooltip };

	private final CraftDesignWindow window;

	private final int type;

	private final Technology[] technologies;

	private final JPopupMenu menu = new JPopupMenu();

	/**
	 * True only while a menu item is changing the design, so the refresh that follows reopens the
	 * menu.
	 */
	private boolean picking;

	/**
	 * Constructor; the technologies may be null.
	 */
	public CraftDesignButtonSelectTech(CraftDesignWindow window, int type, Technology[] technologies, ButtonGroup group)
	{
		super(TEXTS[type]);
		this.window = window;
		this.type = type;
		this.technologies = technologies;
		group.add(this);
	}

	/**
	 * Constructor; the list may be null.
	 */
	public CraftDesignButtonSelectTech(CraftDesignWindow window, int type, TechnologyList technologies, ButtonGroup group)
	{
		this(window, type, technologies == null ? null : technologies.getAllAsArray(true), group);
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		switch (type)
		{
			case ADD_HULL -> window.selectHull();
			case ADD_ENGINE -> window.selectEngine();
			case ADD_COMPUTER -> window.selectComputer();
			case ADD_SCANNER -> window.selectScanner();
			case ADD_WEAPON -> window.selectWeapons();
			case ADD_SHIELD -> window.selectShields();
			case ADD_SPECIAL -> window.selectSpecials();
			// Only salvage, or an unknown type, comes here. The other categories are shown by the
			// window.
			default -> selectTechType(false);
		}
	}

	/**
	 * Makes this the category shown and shows its menu; with refresh (after the design changed)
	 * the menu is shown again only when it was in use.
	 */
	public void selectTechType(boolean refresh) throws ApplicationError, ValidationError
	{
		setSelected(true);
		// A refresh caused by a change made elsewhere leaves the menu closed.
		if (refresh && !picking)
		{
			return;
		}
		menu.removeAll();
		for (int i = 0; technologies != null && i < technologies.length; i++)
		{
			Technology t = technologies[i];
			// The hull is held by name, not among the parts, so the fitted hull counts as one.
			// E.g. two of a weapon show "x 2".
			int qty = window.getDesign().getParts().getQuantity(t) + (t.getName().equals(window.getDesign().getHull()) ? 1 : 0);
			MotButton item = new MotButton(t.getFullNameSpaceSeperated() + " [" + t.getSpace() + "]" + (qty > 0 ? "  x " + qty : ""))
			{
				@Override
				protected void doAction() throws ApplicationError, ValidationError
				{
					// Hidden first, so that the refresh triggered by the change can show the menu
					// again with the new counts.
					menu.setVisible(false);
					picking = true;
					try
					{
						window.modifyDesign(t, true);
					}
					finally
					{
						// Cleared even when the change throws, so later refreshes don't reopen the
						// menu.
						picking = false;
					}
				}
			};
			item.setHorizontalAlignment(SwingConstants.LEFT);
			item.setBorderPainted(false);
			menu.add(item);
		}
		// JPopupMenu.show needs an invoker on screen, and an empty menu is not worth showing.
		if (isShowing() && menu.getComponentCount() > 0)
		{
			menu.show(this, getWidth(), 0);
		}
	}
}
