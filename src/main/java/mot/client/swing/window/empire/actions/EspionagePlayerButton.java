/*
 * A button that asks the proxy store to add a spy on the player currently selected in the
 * container, then refreshes that container once the request completes; the button serves as its
 * own completion callback.
 */
package mot.client.swing.window.empire.actions;

import mot.client.deligates.PlayerDelegate;
import mot.client.proxy.CompletedCallback;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.actions.UpdatablePlayerContainer;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class EspionagePlayerButton extends MotButton implements CompletedCallback {

    private UpdatablePlayerContainer container;
    
    public EspionagePlayerButton(UpdatablePlayerContainer container)
    {
        super(L.spyOnPlayerButton);
        this.container=container;
        this.setToolTipText(L.spyOnPlayerTooltip);
    }

    /* (non-Javadoc)
     * @see mot.client.swing.buttons.MotButton#performAction()
     */
    @Override
    protected void performAction() throws ApplicationError, ValidationError
    {
       // Read at click time, so the request targets whichever player is selected now.
       PlayerDelegate selectedPlayer=this.container.getSelectedPlayer();
       // The button fills both remaining arguments, so completion comes back to the complete
       // method below.
       ProxyStore.getInstance().addSpyPlayer(selectedPlayer,this,this);
    }

    /* (non-Javadoc)
     * @see mot.client.proxy.CompletedCallback#complete(java.lang.Object)
     */
    @Override
    public void complete(Object o) throws ApplicationError, ValidationError
    {
        container.update();
    }
    
    

}
