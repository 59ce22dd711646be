/*
 * A button that opens the spy recruiting window for the relations window's owner, with that
 * relations window as its parent.
 */
package mot.client.swing.window.empire.actions;

import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.empire.RecruitSpiesWindow;
import mot.client.swing.window.empire.RelationsWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class OpenRecruitSpiesWindowButton extends MotButton {

    /**
     * Supplies the owner and serves as the parent of the new window.
     */
    private RelationsWindow parent;
    
    public OpenRecruitSpiesWindowButton(RelationsWindow parent)
    {
        super(L.recruitSpiesButton);
        this.setToolTipText(L.recruitSpiesTooltip);
        this.parent=parent;
    }

    /* (non-Javadoc)
     * @see mot.client.swing.buttons.MotButton#performAction()
     */
    @Override
    protected void performAction() throws ApplicationError, ValidationError
    {
        // Only the owner is needed here; no player is selected and no permission is checked.
        UserPlayerDelegate user=this.parent.getOwner();
        new RecruitSpiesWindow(this.parent,user);
    }
}
