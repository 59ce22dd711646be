/*
 * Opens a read-only view of one craft: a CraftDesignPanel for the craft's design, drawn with the
 * craft's own owner and origin delegates and the craft itself, above a single close button. The
 * title combines the craft's name and its owner.
 */
package mot.client.swing.window.craft;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.common.actions.CloseButton;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class CraftDetailsWindow extends MotInternalWindow {
    private CraftDelegate craft;

    public CraftDetailsWindow(MotInternalWindow parent, UserPlayerDelegate player, CraftDelegate craft) throws ApplicationError, ValidationError {
        super(player, parent, L.craftDetailsTitle + craft.getName() + " [ " + craft.getOwner() + " ]", null);
        setup(craft);
    }

    /**
     * Any exception raised while building the content is printed and the window is still shown,
     * possibly without its contents.
     */
    public void setup(CraftDelegate craft) throws ApplicationError {
        this.craft = craft;
        try {
            buildContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        show();
    }

    private void buildContent() throws Exception {
        // The viewing player is passed first and the craft's owner second, so another player's
        // craft is drawn from its owner's and origin's data.
        CraftDesignPanel p = new CraftDesignPanel(owner, craft.getOwnerDelegate(),
                craft.getOriginDelegate(), craft.getCraftDesign(), false,
                null, null, null, craft);
        p.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        JPanel btnPnl = new JPanel();
        btnPnl.setLayout(new FlowLayout(FlowLayout.CENTER));
        btnPnl.add(new CloseButton(this), null);

        getContentPane().add(wrapContent(p));
        getContentPane().add(btnPnl, BorderLayout.SOUTH);
    }
}
