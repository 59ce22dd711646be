/*
 * Shows one newly discovered technology in two tabs, a picture and a details grid. Both are built
 * once in the constructor and are not changed afterwards. The picture gets the DISCOVERED_BY_YOU
 * caption only when discoveredByMe is true, and no caption otherwise.
 */
package mot.client.swing.window.tech;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mot.client.deligates.PlayerDelegate;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.panels.TechnologyPicturePanel;
import mot.client.swing.technology.TechnologyGridFactory;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;

public class TechnologyDiscoveredPanel extends ComponentTable
{
    private TechnologyPicturePanel technologyPanel;
    private JScrollPane detailsScrollPane = new JScrollPane();
    
    private PlayerDelegate owner;


    public TechnologyDiscoveredPanel(PlayerDelegate owner, Technology discovered, boolean discoveredByMe)throws ApplicationError
    {
        super("HPV",1,1,0,0,0);

        this.owner = owner;
        this.technologyPanel = new TechnologyPicturePanel(owner, false, true, false, false, discovered, discoveredByMe? L.DISCOVERED_BY_YOU : null);
        
        // This replaces the empty scroll pane from the field initializer with one that wraps the
        // details grid.
        this.detailsScrollPane = new JScrollPane(TechnologyGridFactory.createTechnologyTable(discovered, true));
        
        JTabbedPane tabby = new JTabbedPane();
        
        tabby.addTab(L.PICTURE, technologyPanel);
        tabby.addTab(L.DETAILS, detailsScrollPane);
        
        this.add(tabby);        
    }
}
