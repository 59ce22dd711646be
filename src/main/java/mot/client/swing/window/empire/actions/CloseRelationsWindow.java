/*
 * Closes the relations window, then fires the no button of each relation panel registered in the
 * window's name-to-tab map, where that button has an action attached.
 */
package mot.client.swing.window.empire.actions;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import mot.client.swing.window.common.actions.CloseButton;
import mot.client.swing.window.empire.RaceRelationPanel;
import mot.client.swing.window.empire.RelationsWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class CloseRelationsWindow extends CloseButton {
    private RelationsWindow owner;
    
    public CloseRelationsWindow(RelationsWindow owner){
        super(L.closeButton,owner);
        this.owner=owner;
    }

    @Override
    protected void performAction() throws ApplicationError, ValidationError
    {
        // The inherited close action runs before any panel's no button is triggered.
        super.performAction();
        HashMap names_to_panels=this.owner.getNameToTabMap();
        // A null or empty map skips the loop entirely.
        if (names_to_panels != null && !names_to_panels.isEmpty()){
            Collection panels=names_to_panels.values();
            for(Iterator iter=panels.iterator();iter.hasNext();)
            {
                // Values are cast, so the map must hold only RaceRelationPanel entries or null.
                RaceRelationPanel panel = (RaceRelationPanel)iter.next();
                if (panel != null && panel.getNoButton() != null){
                    if (panel.getNoButton().hasAction()){
                        // The action receives a null event, so it must not depend on one.
                        panel.getNoButton().actionPerformed(null);
                    }
                }
            }
        }
    }
    
    
    
}
