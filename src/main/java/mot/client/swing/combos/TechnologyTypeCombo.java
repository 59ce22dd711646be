/*
 * Lets the player pick one of thirteen technology types and shows that type's technologies in the
 * shared label list. Each pick refills the list through fillList, which maps the selected index to
 * a list in the container, and then tells the change listener. The constructor fills the list once
 * without telling the listener.
 */
package mot.client.swing.combos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mot.client.swing.lists.FakeTechnologyLabelList;
import mot.common.lang.L;
import mot.common.technology.CompleteTechnologyContainer;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;

/**
 * Chooses a type of technology: the list is filled with every technology of the chosen type, the
 * first selected, and the change listener is told.
 */
public class TechnologyTypeCombo extends JComboBox<String> implements ActionListener
{
	/**
	 * The order must match the cases in getTechnologies: index i here is case i there, and the
	 * last entry, index 12, falls to the default.
	 */
	private static final String[] TYPES = { L.techTypeHulls, L.techTypeEngines, L.techTypeComputers, L.techTypeScanners, L.techTypeShields,
			L.techTypeWeapons, L.techTypeSpecials, L.techTypeModules, L.techTypeFactories, L.techTypeLaboratories, L.techTypeBiotechnologies,
			L.techTypeTheories, L.techTypeMisc };

	private final FakeTechnologyLabelList list;

	private final CompleteTechnologyContainer all;

	private final ChangeListener changeListener;

	/**
	 * Constructor; fills the list with the first type without telling the listener.
	 */
	public TechnologyTypeCombo(FakeTechnologyLabelList list, CompleteTechnologyContainer all, ChangeListener changeListener) throws ApplicationError
	{
		super(TYPES);
		this.list = list;
		this.all = all;
		this.changeListener = changeListener;
		fillList();
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			fillList();
			// The listener is told only after the list is refilled, so it sees the new content; if
			// fillList throws, the error is logged and the listener is not told.
			changeListener.stateChanged(new ChangeEvent(this));
		}
		catch (ApplicationError err)
		{
			Logger.logError("TechnologyTypeCombo.actionPerformed()", err);
		}
	}

	private void fillList() throws ApplicationError
	{
		Technology[] technologies = getTechnologies().getAllAsArray();
		// A null array gives the list null content and no selection; otherwise the first
		// technology is selected.
		list.setContent(technologies, (technologies == null) ? null : technologies[0]);
	}

	private TechnologyList getTechnologies() throws ApplicationError
	{
		// For example, index 3 returns the scanners; the default covers index 12 and also -1 when
		// nothing is selected.
		switch (getSelectedIndex())
		{
			case 0: return all.getHulls();
			case 1: return all.getEngines();
			case 2: return all.getComputers();
			case 3: return all.getScanners();
			case 4: return all.getShields();
			case 5: return all.getWeapons();
			case 6: return all.getSpecials();
			case 7: return all.getModules();
			case 8: return all.getFactories();
			case 9: return all.getLaboratories();
			case 10: return all.getBiotechnologies();
			case 11: return all.getTheories();
			default: return all.getMiscTechnologies();
		}
	}
}
