/*
 * A button that opens an espionage report on the player selected in the relations window, shown
 * for the window's owner, provided the owner may view that player's details.
 */
package mot.client.swing.window.empire.actions;

import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.empire.EspionageReportWindow;
import mot.client.swing.window.empire.RelationsWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class OpenEspionageReportWindowButton extends MotButton {

    private RelationsWindow parent;
    
    public OpenEspionageReportWindowButton(RelationsWindow parent)
    {
        super(L.espionageReportButton);
        this.parent=parent;
    }

    /* (non-Javadoc)
     * @see mot.client.swing.buttons.MotButton#performAction()
     */
    @Override
    protected void performAction() throws ApplicationError, ValidationError
    {
        UserPlayerDelegate user=parent.getOwner();
        PlayerDelegate player=parent.getSelectedPlayer();
        // A refusal surfaces as a ValidationError carrying the localized message, and no window is
        // created.
        if (!user.canViewDetails(player)){
            throw new ValidationError(L.cannotViewDetailsMessage);
        }
        // No reference is kept; constructing the window is the whole action.
        new EspionageReportWindow(this.parent,user,player);
    }
}
