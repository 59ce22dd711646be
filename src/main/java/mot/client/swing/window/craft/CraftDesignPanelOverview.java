/*
 * Content of the overview tab for a craft design: a stats panel and a picture panel in a two-row
 * table, and a scroll pane around the table that is built on first request. updateDesign and
 * setDesign do the same work. Each pushes the design, the statistics and the players into both
 * child panels, but the picture panel receives only the enemy player.
 */
package mot.client.swing.window.craft;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.labels.TechnologyLabelClickListener;
import mot.common.bean.CraftDesignStatistics;
import mot.common.designs.CraftDesign;
import mot.common.util.ApplicationError;

public class CraftDesignPanelOverview extends ComponentTable
{

    private CraftDesignPicturePanel picturePanel;
    private CraftDesignStatsPanel statsPanel;
    private JScrollPane scrollPanel;

    public CraftDesignPanelOverview(UserPlayerDelegate user, PlayerDelegate friendly, PlayerDelegate enemy, CraftDesign design,
                                    CraftDesignStatistics stats, TechnologyLabelClickListener techLabelClickListener,
                                    TechnologyTypeSelectionListener techTypeClickListener, CraftDelegate craft) throws ApplicationError
    {
        super("HV", 2, 1, 0, 0, 0);
        picturePanel = new CraftDesignPicturePanel(user, enemy, design, stats, techLabelClickListener, techTypeClickListener, craft, true, true, true);
        statsPanel = new CraftDesignStatsPanel(user, friendly, enemy, design, stats);
        // Two heights for the two rows of the grid; the stats panel is added first and the picture
        // panel second.
        setGridHeights("100,800");
        add(statsPanel);
        add(picturePanel);
    }

    public void updateDesign(CraftDesign craftDesign, CraftDesignStatistics stats, PlayerDelegate friendly, PlayerDelegate enemy)
                    throws ApplicationError
    {
        picturePanel.setDesign(craftDesign, enemy, stats);
        statsPanel.setDesign(craftDesign, friendly, enemy, stats);
    }

    public void setDesign(CraftDesign design, CraftDesignStatistics stats, PlayerDelegate friendly, PlayerDelegate enemy) throws ApplicationError
    {
        picturePanel.setDesign(design, enemy, stats);
        statsPanel.setDesign(design, friendly, enemy, stats);
    }

    public CraftDesignPicturePanel getPicturePanel()
    {
        return picturePanel;
    }

    public JScrollPane getScrollPane()
    {
        // Built on the first call and reused after that, so every caller gets the same scroll pane
        // wrapping this panel; its scrollbars appear only when the content overflows.
        if (scrollPanel == null)
        {
            scrollPanel = new JScrollPane(this, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }
        return scrollPanel;
    }

}
