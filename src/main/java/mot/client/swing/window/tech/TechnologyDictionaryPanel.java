/*
 * Browses the complete set of technologies. A type combo box drives the contents of a list, and
 * the selected entry is shown in picture and details tabs. There are two ways to change the
 * selection: clicking a label in the list, or a change event from the combo box. Both paths end in
 * setSelection, which rebuilds the picture and replaces the details grid.
 */
package mot.client.swing.window.tech;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mot.client.deligates.PlayerDelegate;
import mot.client.swing.buttons.MotClickTechnologyLabelAction;
import mot.client.swing.combos.TechnologyTypeCombo;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.PadPanel;
import mot.client.swing.common.PanelUtils;
import mot.client.swing.lists.FakeTechnologyLabelList;
import mot.client.swing.panels.TechnologyPicturePanel;
import mot.client.swing.renderers.CellRendererTechnologyLabel;
import mot.client.swing.technology.TechnologyDetailsGrid;
import mot.client.swing.technology.TechnologyGridFactory;
import mot.common.bean.Size;
import mot.common.lang.L;
import mot.common.technology.CompleteTechnologyContainer;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.ValidationError;

public class TechnologyDictionaryPanel extends ComponentTable
{
    /**
     * The renderer is set in the constructor rather than here because its click listener is
     * created there.
     */
    private FakeTechnologyLabelList allList = new FakeTechnologyLabelList();

    private TechnologyTypeCombo typeComboBox;
 
    private JScrollPane availableScrollPane = new JScrollPane(allList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    private TechnologyPicturePanel technologyPanel;
    private JScrollPane detailsScrollPane = new JScrollPane();
    
    private PlayerDelegate owner;
    
    private JScrollPane scrollPanel;
    
    /**
     * The change listener and the initial call both read the selection from allList and pass it on
     * directly. This field is not written anywhere in this class.
     */
    public Technology selection;

    public TechnologyDictionaryPanel(PlayerDelegate owner)throws ApplicationError
    {
        super("V,HPV",1,2,0,0,0);

        MotClickTechnologyLabelAction selectionListener = new MotClickTechnologyLabelAction()
		{
			@Override
			protected void onTechnologyClicked(Technology tech)throws ApplicationError, ValidationError
			{
				// The list selection is set before the tabs are refreshed, so that later reads of
				// allList.getSelection match what is shown.
				allList.setSelection(tech);
				TechnologyDictionaryPanel.this.setSelection(tech);
			}
		};
		
		allList.setRenderer(new CellRendererTechnologyLabel(false, true, false, new Size(20,20), true, 2, false, null, null,  false, selectionListener, null));
		
		// The combo box calls this listener when its state changes. It shows whatever the list has
		// selected at that moment, which may be null.
		ChangeListener cl = new ChangeListener()
        {
            @Override
            public void stateChanged(ChangeEvent e)
            {
                Technology selection = (Technology)allList.getSelection();

                try
                {
                    setSelection(selection);
                }
                catch (ApplicationError e1)
                {
                    // stateChanged cannot throw a checked exception, so an ApplicationError is
                    // logged here instead of being passed on.
                    Logger.logError("", e1);
                }
            }
        };
		
        this.owner = owner;
        // The combo box is given the list, a CompleteTechnologyContainer and the change listener,
        // so that combo changes reach the list and then the tabs.
        this.typeComboBox = new TechnologyTypeCombo(allList, new CompleteTechnologyContainer(), cl);
        this.technologyPanel = new TechnologyPicturePanel(owner, false, true, false, false, null);
        
        
        // Setup combo box
        ComponentTable typeTable = new ComponentTable("HV",5,1,0,0,0);
        typeTable.add(PanelUtils.createLabel(L.TECHNOLOGY_TYPE),"R");
        typeTable.add(typeComboBox);
        // This is an empty label padded to 100 by 3, used to put space between the type selector
        // and the list label.
        typeTable.add(new PadPanel(new JLabel(), 100, 3));
        typeTable.add(PanelUtils.createLabel(L.ALL_TECHNOLOGIES),"R");
        typeTable.add(availableScrollPane);

        JTabbedPane tabby = new JTabbedPane();
        tabby.addTab(L.PICTURE, technologyPanel);
        tabby.addTab(L.DETAILS, detailsScrollPane);
        
        this.add(typeTable);
        this.add(tabby); 
        
        // This runs after the combo box has been built, so it shows whatever the list selects
        // initially. If the list selects nothing, the details tab stays empty.
        setSelection((Technology)allList.getSelection());
    }

    public void setSelection(Technology tech)throws ApplicationError
    {
    	// A null tech is passed to the picture panel as it is, and only the details grid is
    	// skipped.
    	technologyPanel.update(tech); 
        
        // The previous grid is cleared so that only the current technology's grid stays in the
        // viewport.
        detailsScrollPane.getViewport().removeAll();

        if(tech != null)
        {
        	if(Logger.isDebug())
        		Logger.logDebug("ResearchWindow.valueChanged() Close selection="+tech.getFullName());

            TechnologyDetailsGrid detailsGrid = TechnologyGridFactory.createTechnologyTable(tech, true);
            detailsScrollPane.getViewport().add(detailsGrid);
        }

        // The scroll pane and this table are laid out again after the viewport child changes, and
        // then repainted.
        detailsScrollPane.doLayout();
        this.doLayout();
        this.repaint();
    }

    /**
     * The scroll pane is created on the first call and returned on later calls, so this panel
     * keeps a single parent.
     */
    public JScrollPane getScrollPane()
    {
        if(scrollPanel==null)
        {
            scrollPanel = new JScrollPane(this, 
            		JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }
        return scrollPanel;
    }
}
