/*
 * A button that requests a spy on the solar system held by the given window state and, acting as
 * its own completion callback, refreshes the container when the request finishes.
 */
package mot.client.swing.window.empire.actions;

import mot.client.proxy.CompletedCallback;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.actions.UpdatableContainer;
import mot.client.swing.window.solarsystem.SolarSystemWindowState;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class EspionageSolarSystemButton extends MotButton implements CompletedCallback {

    private UpdatableContainer container;
    /**
     * May be null, in which case a click does nothing.
     */
    private SolarSystemWindowState state;
    
    public EspionageSolarSystemButton(UpdatableContainer container, SolarSystemWindowState state)
    {
        super(L.spyOnSolarSystemButton);
        this.container=container;
        this.state=state;
        this.setToolTipText(L.spyOnSolarSystemTooltip);
    }

    /* (non-Javadoc)
     * @see mot.client.swing.buttons.MotButton#performAction()
     */
    @Override
    protected void performAction() throws ApplicationError, ValidationError
    {
        // With no state or no solar system loaded, no request is sent and the container is not
        // refreshed.
        if (this.state != null && this.state.getSolarSystem() != null){
            ProxyStore.getInstance().addSpyStellarObject(this.state.getSolarSystem(),this,this);
        }
    }

    /* (non-Javadoc)
     * @see mot.client.proxy.CompletedCallback#complete(java.lang.Object)
     */
    @Override
    public void complete(Object o) throws ApplicationError, ValidationError
    {
        // Reached through the proxy, which was given this button as the callback.
        container.update();
    }
    
    

}
