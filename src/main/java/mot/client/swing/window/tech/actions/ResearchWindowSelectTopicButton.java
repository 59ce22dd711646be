/*
 * Provides the research window's Select Topic button. It turns automatic research off, asks for
 * confirmation before replacing a different running project, then hides the window and sends a
 * command for the chosen technology unless that technology is already being researched.
 */
package mot.client.swing.window.tech.actions;

import mot.client.deligates.UserPlayerDelegate;
import mot.client.proxy.CompletedCallback;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotConfirmationDialog;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.tech.ResearchWindow;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class ResearchWindowSelectTopicButton extends MotButton
{
    private ResearchWindow parent;

    public ResearchWindowSelectTopicButton(ResearchWindow parent)
    {
        super(L.SELECT_TOPIC);
        this.parent = parent;
    }

    @Override
    protected void perform()throws ApplicationError, ValidationError
    {
        // Auto mode is turned off before the confirmation dialog, so it stays off even when the
        // user declines below.
        ProxyStore.getInstance().setResearchProjectAuto(false);

        Technology selection = parent.researchPanel.getProjectSelection();
        // A confirmation is asked for only when a selection exists, a project exists and the two
        // differ by reference. Choosing the current project again skips the dialog.
        if(selection != null && parent.project != null && selection != parent.project.getTechnology())
        {
            boolean continueResearch = MotConfirmationDialog.showInPopup(this.parent,
                "You were researching "+parent.project.getTechnology().getName()+", Cancel this research project and start a new one?", "Warning");

            // If the user declines, the method returns before hide, so the research window stays
            // open for another choice.
            if(!continueResearch)
                return;
        }

        this.parent.hide();

        // A null selection only hides the window and sends nothing.
        if(selection != null)
        {
            UserPlayerDelegate player = parent.getOwner();
            // This checks the player's current project and not parent.project. The command is
            // skipped when that project is already on the selected technology object.
            if(player.getResearchProject() == null || player.getResearchProject().getTechnology() != selection)
            {
            	CompletedCallback callback = new CompletedCallback()
				{
					@Override
					public void complete(@SuppressWarnings("unused") Object result)throws ApplicationError, ValidationError
					{
						MainWindow.getExestingInstance().getGalaxyMapConfiguration().getGalaxyView().updateStatus(MainWindow.getOwner());
					}
				};
                ProxyStore.getInstance().setResearchProjectCmd(selection, callback, null);
            }
        }
    }
}
