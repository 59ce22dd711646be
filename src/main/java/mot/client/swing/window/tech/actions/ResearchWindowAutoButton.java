/*
 * Provides the research window's Auto button. It hides the window, turns on automatic research on
 * the proxy and then starts a project on the cheapest available technology. setNextResearchProject
 * is where the cheapest technology is chosen and the command is sent.
 */
package mot.client.swing.window.tech.actions;

import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.proxy.CompletedCallback;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.tech.ResearchWindow;
import mot.common.lang.L;
import mot.common.technology.GeneralTechnologyList;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class ResearchWindowAutoButton extends MotButton
{
    private ResearchWindow parent;

    public ResearchWindowAutoButton(ResearchWindow parent)
    {
        super(L.AUTO);
        this.parent = parent;
    }

    @Override
    protected void perform()throws ApplicationError, ValidationError
    {
        this.parent.hide();
        // Auto mode is switched on before a project is chosen, so the mode is set even when no
        // command follows.
        ProxyStore.getInstance().setResearchProjectAuto(true);
        setNextResearchProject();
    }
    
    /**
     * Static so it can be called outside the button; it does nothing when no technologies are
     * available, none is cheapest or the cheapest is already the project (its work is kept).
     */
    public static void setNextResearchProject()throws ApplicationError, ValidationError
    {
    	Technology[] available = DeligateCacheManager.getTechsAvailableForResearch();
		
		if(available != null)
		{
			GeneralTechnologyList techs = new GeneralTechnologyList(available);		
			// A null result here means no command is sent.
			Technology project = techs.getCheapestToResearch();
			// The technologies are compared by reference. If there is no current project, or its
			// technology is a different object from the cheapest one, the command is sent. If it
			// is the same object, nothing is sent and the current project goes on.
			if(project != null && (MainWindow.getOwner().getResearchProject() == null || MainWindow.getOwner().getResearchProject().getTechnology() != project))
			{
				CompletedCallback callback = new CompletedCallback()
				{
					@Override
					public void complete(@SuppressWarnings("unused") Object result)throws ApplicationError, ValidationError
					{
						// This runs once the project command completes, and refreshes the galaxy
						// view's status for the owning player so the new project shows.
						MainWindow.getExestingInstance().getGalaxyMapConfiguration().getGalaxyView().updateStatus(MainWindow.getOwner());
					}
				};
				ProxyStore.getInstance().setResearchProjectCmd(project, callback, null);
			}
		}
    }
}
