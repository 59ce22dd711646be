/*
 * A tabbed view of a craft design, with an overview tab and a details tab, each wrapped in its
 * component's scroll pane. After it is built or updated with only a design, it asks ProxyStore for
 * design statistics for the friendly and enemy players. It passes a CraftDesignStatsFetchComplete
 * callback that holds this panel. The overload that takes statistics refreshes both tabs without
 * fetching. Technology selection is read or set only while the details tab, index 1, is showing.
 */
package mot.client.swing.window.craft;

import javax.swing.JTabbedPane;
import javax.swing.event.ListSelectionListener;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.proxy.ProxyStore;
import mot.client.swing.labels.TechnologyLabelClickListener;
import mot.common.bean.CraftDesignStatistics;
import mot.common.designs.CraftDesign;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class CraftDesignPanel extends JTabbedPane
{
    private CraftDesignPanelOverview overview;
    private CraftDesignPanelDetailed details;

    public CraftDesignPanel(UserPlayerDelegate user, PlayerDelegate friendly, PlayerDelegate enemy, CraftDesign design, boolean isEditable,
                            TechnologyLabelClickListener techLabelClickListener, ListSelectionListener techTreeSelectionListener,
                            TechnologyTypeSelectionListener techTypeClickListener, CraftDelegate craft) throws ApplicationError, ValidationError
    {
        // The overview starts with null statistics; they are requested by loadStatistics at the
        // end of the constructor.
        overview = new CraftDesignPanelOverview(user, friendly, enemy, design, null, techLabelClickListener, techTypeClickListener, craft);
        addTab(L.overviewTab, null, overview.getScrollPane(), L.overviewTabTooltip);

        details = new CraftDesignPanelDetailed(design, isEditable, techTreeSelectionListener);
        addTab(L.detailsTab, null, details.getScrollPane(), L.detailsTabTooltip);
        // Runs last, so both tabs exist before the callback holding this panel is created.
        loadStatistics(friendly, enemy, design);
    }

    private void loadStatistics(PlayerDelegate friendly, PlayerDelegate enemy, CraftDesign design) throws ApplicationError, ValidationError
    {
        // A null design skips the request, leaving the tabs without statistics.
        if (design != null)
        {
            CraftDesignStatsFetchComplete applicationCallback = new CraftDesignStatsFetchComplete(design, this, friendly, enemy);
            ProxyStore.getInstance().getCraftDesignStatistics(design, friendly, enemy, applicationCallback, null);
        }
    }

    public void updateDesign(CraftDesign craftDesign, PlayerDelegate friendly, PlayerDelegate enemy) throws ApplicationError, ValidationError
    {
        // Null statistics clear the overview's figures until a new request is started at the end
        // of this method.
        overview.updateDesign(craftDesign, null, friendly, enemy);
        details.updateDesign(craftDesign);
        // invalidate marks the layout as stale and repaint asks for a redraw of the changed
        // contents.
        invalidate();
        repaint();
        loadStatistics(friendly, enemy, craftDesign);
    }

    /**
     * Takes statistics that are already available, so unlike the other overload it starts no
     * request.
     */
    public void updateDesign(CraftDesign craftDesign, CraftDesignStatistics stats, PlayerDelegate friendly, PlayerDelegate enemy)
                    throws ApplicationError
    {
        overview.updateDesign(craftDesign, stats, friendly, enemy);
        details.updateDesign(craftDesign);
        invalidate();
        repaint();
    }

    public Technology getSelection()
    {
        // Index 1 is the details tab, the second one added; on the overview tab there is no
        // selection and null is returned.
        if (getSelectedIndex() == 1)
        {
            return details.getSelection();
        }
        return null;
    }

    public void setSelection(Technology technology)
    {
        // Does nothing while the overview tab is selected.
        if (getSelectedIndex() == 1)
        {
            details.setSelection(technology);
        }
    }

    public CraftDesignPicturePanel getPicturePanel()
    {
        return overview.getPicturePanel();
    }

}
