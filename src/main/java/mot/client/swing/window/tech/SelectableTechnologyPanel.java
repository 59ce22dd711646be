/*
 * Shows a list of technologies beside tabs that display the picture and the details of whichever
 * one is selected. A click on a label in the list, handled by the selection listener, marks it in
 * the list and then calls setSelection, which rebuilds both tabs. update replaces the list
 * contents and reselects, falling back to the first entry when no selection is given. The list is
 * the single holder of the selection that getSelection reports, so setSelection alone does not
 * change what getSelection returns.
 */
package mot.client.swing.window.tech;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mot.client.deligates.PlayerDelegate;
import mot.client.swing.buttons.MotClickTechnologyLabelAction;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.PanelUtils;
import mot.client.swing.lists.FakeTechnologyLabelList;
import mot.client.swing.panels.TechnologyPicturePanel;
import mot.client.swing.renderers.CellRendererTechnologyLabel;
import mot.client.swing.technology.TechnologyDetailsGrid;
import mot.client.swing.technology.TechnologyGridFactory;
import mot.common.bean.Size;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.ValidationError;

public class SelectableTechnologyPanel extends ComponentTable
{
	/**
	 * Field initializers run in order, so this listener must be declared before the renderer that
	 * receives it. It touches availableList only when a click happens, by which time that field is
	 * set.
	 */
	MotClickTechnologyLabelAction selectionListener = new MotClickTechnologyLabelAction()
	{
		@Override
		protected void onTechnologyClicked(Technology tech)throws ApplicationError, ValidationError
		{
			// The list is updated first so that its selection, which getSelection reads, matches
			// what the tabs show.
			availableList.setSelection(tech);
			setSelection(tech);
		}
	};
	
	/**
	 * This renderer is passed to availableList on the next line, so every label in the list
	 * reports clicks to selectionListener.
	 */
	CellRendererTechnologyLabel renderer = new CellRendererTechnologyLabel(false, true, false, new Size(20,20), true, 2, false, null, null, false, selectionListener, null);
	private FakeTechnologyLabelList availableList = new FakeTechnologyLabelList(renderer);
    private JScrollPane availableScrollPane = new JScrollPane(availableList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    private TechnologyPicturePanel technologyPanel;
    private JScrollPane detailsScrollPane;
    
    private JScrollPane scrollPanel;
   

    public SelectableTechnologyPanel(PlayerDelegate player, boolean isOwnTechnology, Technology[] availableTechs, Technology selectedTech)throws ApplicationError
    {
        super("V,HPV",1,2,0,0,0);

        this.technologyPanel = new TechnologyPicturePanel(player, isOwnTechnology, true, false, false, null);
        this.detailsScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        // The preferred width of 210 matches the minimum width set on the surrounding table, so
        // the list column keeps that width.
        availableScrollPane.setPreferredSize(new Dimension(210, 400));
        ComponentTable availableTable = new ComponentTable("HSV",2,1,  0,0,0);
        availableTable.add(PanelUtils.createLabel(L.AVAILABLE_TECHNOLOGIES),"R");
		availableTable.add(this.availableScrollPane);
		availableTable.setMinimumSize(new Dimension(210, 200));
		
        JTabbedPane tabby = new JTabbedPane();
        tabby.addTab(L.PICTURE, technologyPanel);
        tabby.addTab(L.DETAILS, detailsScrollPane);
        
        this.add(availableTable);
        this.add(tabby); 

        // With no preselected technology, the first available one is chosen. update below receives
        // this chosen value, so the list and the tabs start on the same entry.
        Technology selection = selectedTech;
        if(selection == null && availableTechs != null)
        	 selection = availableTechs[0];
        update(availableTechs, selection);
        setSelection(selection);
    }
    
    public void update(final Technology[] availableTechs, Technology selectedTech)throws ApplicationError
    {
    	availableList.setContent(availableTechs, selectedTech); 
    	if(selectedTech == null && availableTechs != null)       	 
       	 	this.setSelection(availableTechs[0]);
    	else 
       	 	setSelection(selectedTech);
    }

   
    
    /**
     * A null tech is allowed: the picture panel gets null and the details tab is left empty.
     */
    public void setSelection(Technology tech)throws ApplicationError
    {
    	technologyPanel.update(tech, false);
        
        // The old grid is removed first so that the viewport only ever holds the grid for the
        // current technology.
        detailsScrollPane.getViewport().removeAll();

        if(tech != null)
        {
            if(Logger.isDebug())
            	Logger.logDebug("ResearchWindow.valueChanged() Close selection="+tech.getFullName());

            TechnologyDetailsGrid detailsGrid = TechnologyGridFactory.createTechnologyTable(tech, true);
            detailsScrollPane.getViewport().add(detailsGrid);
        }

        // The viewport's child has changed, so the scroll pane and this panel are validated and
        // repainted to show the new grid.
        detailsScrollPane.validate();
        this.validate();
        this.repaint();
    }

    /**
     * The scroll pane is made once, on the first call, and reused after that. A Swing component
     * has only one parent, and a new pane on every call would take this panel away from the
     * previous one.
     */
    public JScrollPane getScrollPane()
    {
        if(scrollPanel==null)
        {
            scrollPanel = new JScrollPane(this, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }
        return scrollPanel;
    }

    public Technology getSelection()
    {
        // The cast is needed because the list returns its selection without the Technology type.
        return (Technology)availableList.getSelection();
    }
}
