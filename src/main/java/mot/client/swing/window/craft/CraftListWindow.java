package mot.client.swing.window.craft;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.FleetDelegate;
import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.common.actions.CloseButton;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Formatter;
import mot.common.util.ValidationError;

/**
 * A window listing crafts, one row each (name, design, damage), with the panel the subclass makes
 * for the row in the last column; every other row is tinted.
 */
public abstract class CraftListWindow extends MotInternalWindow
{
	/**
	 * Used on every other row so the rows are easier to follow.
	 */
	private static final Color ROW_TINT = new Color(225, 225, 240);

	/**
	 * Constructor: builds and shows the window.
	 */
	public CraftListWindow(String title, MotInternalWindow parent, UserPlayerDelegate player, CraftDelegate[] crafts, FleetDelegate fleet)
			throws ApplicationError, ValidationError
	{
		super(player, parent, title, null);
		// A null array shows as no crafts.
		int qty = crafts == null ? 0 : crafts.length;
		// One header row plus a row per craft, four columns each.
		ComponentTable table = new ComponentTable("H,H,H,HP", qty + 1, 4, 5, 8, 2);
		table.add(L.CRAFT);
		table.add(L.craftDesignTitle);
		table.add(L.damageLabel);
		table.add("");
		for (int i = 0; i < qty; i++)
		{
			// Rows 1, 3, 5... are tinted; the first craft row is not.
			Color tint = i % 2 == 1 ? ROW_TINT : null;
			table.add(cell(crafts[i].getName(), tint));
			// A craft with no design shows an empty cell.
			table.add(cell(crafts[i].getCraftDesign() == null ? "" : crafts[i].getCraftDesign().getName(), tint));
			table.add(cell(Formatter.percentLabelNoSign(crafts[i].getDamageAsPercent()), tint));
			// Called from this constructor, before the subclass's own fields are set, so
			// createRowPanel must not rely on them.
			table.add(createRowPanel(crafts[i], tint));
		}
		JPanel buttons = new JPanel();
		buttons.add(new CloseButton(this));
		ComponentTable content = new ComponentTable("HV", 2, 1, 0, 0, 5);
		content.add(new JScrollPane(table), "HVS");
		content.add(buttons);
		getContentPane().add(wrapContent(content));
		show();
	}

	private static Component cell(String text, Color tint)
	{
		JLabel label = new JLabel(text);
		// Only tinted labels are opaque; the others show the table's background.
		label.setOpaque(tint != null);
		label.setBackground(tint);
		return label;
	}

	/**
	 * The panel of the last column of the row of the craft; the tint is null for an untinted row.
	 */
	protected abstract JPanel createRowPanel(MoveableOwnedObjectDelegate m, Color backcolor) throws ApplicationError;
}
