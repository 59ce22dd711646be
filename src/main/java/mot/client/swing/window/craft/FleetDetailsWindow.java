/*
 * Shows a fleet's crafts through CraftListWindow, which receives the crafts and the fleet itself,
 * and supplies the button panel for each row. Each craft row gets a details button and, while
 * withRemove is set, a button that takes the craft out of its fleet.
 */
package mot.client.swing.window.craft;

import java.awt.Color;

import javax.swing.JPanel;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.FleetDelegate;
import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.craft.actions.CraftActionLeaveFleet;
import mot.client.swing.window.craft.actions.CraftActionOpenCraftDetailsWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Shows details of a fleet.
 */

public class FleetDetailsWindow extends CraftListWindow {

    /**
     * Static, so its value is shared by every fleet window.
     */
    private static boolean withRemove = true;
    private FleetDelegate fleet;

    public FleetDetailsWindow(UserPlayerDelegate player, FleetDelegate fleet) throws ApplicationError, ValidationError {
        this(null, player, fleet);
    }

    public FleetDetailsWindow(MotInternalWindow parent, UserPlayerDelegate player, FleetDelegate fleet) throws ApplicationError, ValidationError {
        super(getTitle(fleet), parent, player, fleet.getCrafts(), fleet);
        this.fleet = fleet;
    }

    /**
     * Static because the constructor needs the title in its super call, before any instance member
     * can be used.
     */
    public static String getTitle(FleetDelegate fd) throws ApplicationError {
        return L.fleetTitlePrefix + " " + fd.getName() + " [ " + fd.getOwner() + " ]";
    }

    @Override
    protected JPanel createRowPanel(MoveableOwnedObjectDelegate m, Color backcolor) throws ApplicationError {
        // Any other object gets an empty panel with no buttons.
        if (!(m instanceof CraftDelegate)) { // only crafts get a row of buttons
            return new JPanel();
        }

        CraftDelegate craft = (CraftDelegate) m;

        // One details button, plus one more when withRemove is set; with withRemove true the table
        // is sized for 2 entries, details first and then leave-fleet.
        int buttons = 1;
        CraftActionOpenCraftDetailsWindow detailsButton = new CraftActionOpenCraftDetailsWindow(this, craft);
        if (!(m instanceof CraftDelegate)) {
            withRemove = false;
        }
        if (withRemove) {
            buttons++;
        }
        ComponentTable panel = new ComponentTable("HSP", buttons, 1, 0, 2, 2);

        panel.add(detailsButton);
        if (withRemove) {
            panel.add(new CraftActionLeaveFleet(this, craft.getFleetDelegate(), craft));
        }
        // A given background colour makes the panel opaque in that colour; null leaves it
        // transparent so the row behind shows through.
        if (backcolor != null) {
            panel.setBackground(backcolor);
            panel.setOpaque(true);
        } else {
            panel.setOpaque(false);
        }
        return panel;
    }
}
