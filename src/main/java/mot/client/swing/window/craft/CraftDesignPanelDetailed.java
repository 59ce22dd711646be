/*
 * Lists a craft design's parts in a JList on the left and shows a technology table for the
 * selected entry on the right. updateDesign rebuilds the parts array, a fresh
 * TechnologyListSelectionModel and the list data together, so that row i of the list always holds
 * parts[i]. The selection survives each rebuild because it is matched by full name. A listener on
 * the model refills the detail pane whenever the selection changes, and getSelection and
 * setSelection read and write the JList selection directly.
 */
package mot.client.swing.window.craft;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

import mot.client.swing.tables.TechnologyListSelectionModel;
import mot.client.swing.technology.TechnologyGridFactory;
import mot.common.designs.CraftDesign;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyBundle;
import mot.common.util.ApplicationError;

/**
 * The parts of a craft design, hull first, each with its number, and the details of the part
 * selected. Selection events reach the listener with a TechnologyListSelectionModel as source.
 */
public class CraftDesignPanelDetailed extends JPanel
{
	private final JList<TechnologyBundle> list = new JList<TechnologyBundle>();

	private final JScrollPane details = new JScrollPane();

	/**
	 * May be null; the detail pane still follows the selection without it.
	 */
	private final ListSelectionListener listener;

	/**
	 * Kept index-aligned with the list data so setSelection can turn a technology into a row
	 * index. It starts empty, so a call before the first update only clears the selection.
	 */
	private TechnologyBundle[] parts = new TechnologyBundle[0];

	private JScrollPane scrollPane;

	/**
	 * Constructor; the design may be null.
	 */
	public CraftDesignPanelDetailed(CraftDesign design, boolean isEditable, ListSelectionListener listener) throws ApplicationError
	{
		super(new BorderLayout(5, 5));
		this.listener = listener;
		list.setCellRenderer(new DefaultListCellRenderer()
		{
			@Override
			public Component getListCellRendererComponent(JList<?> l, Object value, int index, boolean selected, boolean focus)
			{
				TechnologyBundle b = (TechnologyBundle)value;
				// A bundle of quantity 2 shows as "2 x " followed by the spaced full name of its
				// technology.
				return super.getListCellRendererComponent(l, b.getQty() + " x " + b.getTechnology().getFullNameSpaceSeperated(), index, selected, focus);
			}
		});
		JScrollPane listPane = new JScrollPane(list);
		listPane.setPreferredSize(new Dimension(250, 300));
		add(listPane, BorderLayout.WEST);
		add(details);
		updateDesign(design);
	}

	/**
	 * Shows the parts of the design, keeping the selected part selected.
	 */
	public void updateDesign(CraftDesign design) throws ApplicationError
	{
		// Read before the model is replaced, because the new model starts with nothing selected.
		Technology selected = getSelection();
		ArrayList<TechnologyBundle> all = new ArrayList<TechnologyBundle>();
		if (design != null)
		{
			if (design.getHullTech() != null)
			{
				all.add(new TechnologyBundle(design.getHullTech(), 1));
			}
			all.addAll(Arrays.asList(design.getParts().getDistinct()));
		}
		parts = all.toArray(new TechnologyBundle[all.size()]);
		Technology[] techs = new Technology[parts.length];
		for (int i = 0; i < parts.length; i++)
		{
			techs[i] = parts[i].getTechnology();
		}
		// Each update builds a new model, so listeners added to the previous one are left behind
		// with it instead of piling up over repeated updates.
		TechnologyListSelectionModel model = new TechnologyListSelectionModel(techs);
		model.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setSelectionModel(model);
		list.setListData(parts);
		// Registered before the selection is restored, so restoring a match also refreshes the
		// details.
		model.addListSelectionListener(e -> showDetails());
		setSelection(selected);
		// Still needed when nothing matched: clearing a selection that is already empty fires no
		// event, and the pane could otherwise keep showing the old part.
		showDetails();
		// Added only after the selection has been restored, so the outside listener is not told
		// about that restore. It hears only later changes.
		if (listener != null)
		{
			model.addListSelectionListener(listener);
		}
	}

	private void showDetails()
	{
		// A null viewport view empties the pane when nothing is selected.
		details.setViewportView(getSelection() == null ? null : TechnologyGridFactory.createTechnologyTable(getSelection(), true));
	}

	/**
	 * The part selected, or null.
	 */
	public Technology getSelection()
	{
		TechnologyBundle b = list.getSelectedValue();
		return b == null ? null : b.getTechnology();
	}

	/**
	 * Selects the part (null for none).
	 */
	public void setSelection(Technology technology)
	{
		for (int i = 0; i < parts.length; i++)
		{
			// Compares full names rather than object identity, so an equal technology from a
			// rebuilt design still finds its row. The first matching row wins.
			if (technology != null && parts[i].getTechnology().getFullName().equals(technology.getFullName()))
			{
				list.setSelectedIndex(i);
				return;
			}
		}
		// Reached when the technology is null or no part matches.
		list.clearSelection();
	}

	/**
	 * The scroll pane holding this panel, made on first use.
	 */
	public JScrollPane getScrollPane()
	{
		// Created on the first call; every later call returns the same pane wrapping this panel.
		if (scrollPane == null)
		{
			scrollPane = new JScrollPane(this);
		}
		return scrollPane;
	}
}
