/*
 * Provides the research window's Cancel button. It hides the window and refreshes the galaxy view
 * status, and it leaves the research project and the auto setting unchanged.
 */
package mot.client.swing.window.tech.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.tech.ResearchWindow;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class ResearchWindowCancelButton extends MotButton
{
    private ResearchWindow parent;

    public ResearchWindowCancelButton(ResearchWindow parent)
    {
        super(L.CANCEL);
        this.parent = parent;
    }

    @Override
    protected void perform()throws ApplicationError, ValidationError
    {
        this.parent.hide();
        MainWindow.getExestingInstance().getGalaxyMapConfiguration().getGalaxyView().updateStatus(MainWindow.getOwner());        
    }
}
