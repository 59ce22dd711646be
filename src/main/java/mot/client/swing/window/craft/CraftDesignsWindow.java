/*
 * Lists craft designs and shows the highlighted one in a CraftDesignPanel built without editing
 * controls, with null selector and listener arguments. The designs come from the supplier, or from
 * a restricted list when one is given, and changeDesignsSelection, the ProjectChangeListener
 * callback, redraws the panel and reloads the list from that same source. The first constructor
 * opens a management window with close-and-update-all and close buttons. The second opens a
 * selection window with select and cancel, where cancel clears currentSelection so that
 * getSelectedCraftDesign returns null.
 */
package mot.client.swing.window.craft;

import java.awt.Dimension;

import javax.swing.JScrollPane;

import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.lists.CraftDesignList;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.common.actions.CloseButton;
import mot.client.swing.window.craft.actions.CloseAndUpdateAllCraftDesignButton;
import mot.client.swing.window.craft.actions.DeleteCraftDesignButton;
import mot.client.swing.window.craft.actions.NewCraftDesignButton;
import mot.client.swing.window.craft.actions.UpdateCraftDesignButton;
import mot.client.swing.window.main.MotConditionalAction;
import mot.client.swing.window.solarsystem.actions.ProjectChangeListener;
import mot.common.designs.CraftDesign;
import mot.common.designs.CraftDesigns;
import mot.common.designs.CraftDesignsSupplier;
import mot.common.designs.ProjectDesign;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class CraftDesignsWindow extends MotInternalWindow implements ProjectChangeListener {

    private PlayerDelegate origin;
    /**
     * Source of designs when no restricted list is set; the first constructor uses the player
     * itself.
     */
    private CraftDesignsSupplier designsSupplier;
    private CraftDesignPanel craftDesignPanel;

    private CraftDesignList craftDesignList;
    /**
     * The design shown in the panel; it is null when there are no designs or after cancel.
     */
    private CraftDesign currentSelection;
    /**
     * When non-null, these are the only designs offered, and this list replaces the supplier as
     * the source on every refresh.
     */
    private CraftDesigns restrictedDesignsList;

    public CraftDesignsWindow(MotInternalWindow parent, UserPlayerDelegate player, PlayerDelegate origin) throws ApplicationError, ValidationError {
        super(player, parent, L.craftDesignsTitle, null);
        this.origin = origin;
        this.designsSupplier = player;
        restrictedDesignsList = null;
        buildLayout(false);
    }

    // used when the possible craft types are restricted
    public CraftDesignsWindow(MotInternalWindow parent, UserPlayerDelegate player, PlayerDelegate origin, CraftDesignsSupplier designsSupplier, CraftDesigns restrictedDesignsList)
            throws ApplicationError, ValidationError {
        super(player, parent, L.craftDesignSelectionTitle, null);
        this.origin = origin;
        this.designsSupplier = designsSupplier;
        this.restrictedDesignsList = restrictedDesignsList;
        buildLayout(true);
    }

    private void buildLayout(boolean selectMode) throws ApplicationError, ValidationError {
        CraftDesigns craftDesigns = restrictedDesignsList == null ? designsSupplier.getCraftDesigns() : restrictedDesignsList;
        CraftDesign [] designs = craftDesigns != null ? craftDesigns.getCraftDesigns() : null;
        // The first design starts selected; a null or empty list leaves the selection null, so the
        // panel is built with a null design.
        currentSelection = designs != null && designs.length > 0 ? designs[0] : null;
        craftDesignList = new CraftDesignList(designs, currentSelection, this);

        JScrollPane scrollPane = craftDesignList.getScrollPane();
        ComponentTable panel = new ComponentTable("H", 6, 1, 10, 5, 5);

        panel.add(new NewCraftDesignButton(this, origin));
        panel.add(new UpdateCraftDesignButton(this, origin));
        panel.add(new DeleteCraftDesignButton(this));

        panel.add(scrollPane, "HVSP");

        // In select mode the close button carries the select label and keeps currentSelection,
        // while cancel clears it before hiding.
        if (selectMode) {
            panel.add(new CloseButton(L.selectButtonText, this));
            panel.add(new CancelButton(this));
        } else {
            panel.add(new CloseAndUpdateAllCraftDesignButton(this));
            panel.add(new CloseButton(this));
        }

        // Using the same 175 by 2000 size as both preferred and minimum fixes the width of the
        // button column.
        Dimension d = new Dimension(175, 2000);
        panel.setPreferredSize(d);
        panel.setMinimumSize(d);

        craftDesignPanel = new CraftDesignPanel(owner, owner, origin, currentSelection, false, null, null, null, null);

        ComponentTable contentPanel = new ComponentTable("T,HVP", 1, 2, 5, 3, 3);
        contentPanel.add(panel);
        contentPanel.add(craftDesignPanel);

        getContentPane().add(wrapContent(contentPanel));

        show();
    }

    public void updateDesign(CraftDesign d) throws ApplicationError, ValidationError {
        craftDesignPanel.updateDesign(d, owner, origin);
    }

    @Override
    public void changeDesignsSelection(ProjectDesign d) throws ApplicationError, ValidationError {
        // A null selection skips the panel redraw, but the list is still reloaded, so added or
        // deleted designs appear either way.
        currentSelection = (CraftDesign) d;
        if (currentSelection != null) {
            updateDesign(currentSelection);
        }
        CraftDesigns craftDesigns = restrictedDesignsList == null ? designsSupplier.getCraftDesigns() : restrictedDesignsList;
        craftDesignList.update(craftDesigns, currentSelection);
        craftDesignList.repaint();
    }

    public CraftDesignList getCraftDesignList() {
        return craftDesignList;
    }

    public CraftDesign getSelectedCraftDesign() {
        return currentSelection;
    }

    /**
     * Declared as an inner class, so execute writes the enclosing window's currentSelection
     * directly before hiding it.
     */
    public class CancelButton extends MotButton implements MotConditionalAction {
        private CraftDesignsWindow parent;

        public CancelButton(CraftDesignsWindow parent) {
            super(L.cancelButtonText);
            this.parent = parent;
        }

        @Override
        public void execute() throws ApplicationError, ValidationError {
            currentSelection = null;
            parent.hide();
        }

        @Override
        protected void performAction() throws ApplicationError, ValidationError {
            execute();
        }
    }
}
