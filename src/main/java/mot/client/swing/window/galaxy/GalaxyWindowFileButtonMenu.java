/*
 * Builds the File button menu the same way as the Empire menu. The superclass receives the
 * listener, the parent panel, the name "File" and the L.qc text, and eight action buttons follow.
 */
package mot.client.swing.window.galaxy;

import mot.client.swing.window.galaxy.actions.ActionButtonEditor;
import mot.client.swing.window.galaxy.actions.ActionButtonExit;
import mot.client.swing.window.galaxy.actions.ActionButtonLoad;
import mot.client.swing.window.galaxy.actions.ActionButtonNew;
import mot.client.swing.window.galaxy.actions.ActionButtonOpenPlanetsWin;
import mot.client.swing.window.galaxy.actions.ActionButtonSave;
import mot.client.swing.window.galaxy.actions.ActionButtonSettings;
import mot.client.swing.window.galaxy.actions.ActionButtonStatistics;
import mot.common.lang.L;
import mot.common.util.ApplicationError;

public class GalaxyWindowFileButtonMenu extends GalaxyWindowButtonMenu {

	public GalaxyWindowFileButtonMenu(GalaxyWindowListener listener, GalaxyWindowContextPanel parent)
			throws ApplicationError {
		super(listener, parent, "File", L.qc);

		// Each button is given the same listener that was passed to this menu.
		add(new ActionButtonNew(listener));
		add(new ActionButtonLoad(listener));
		add(new ActionButtonSave(listener));
		add(new ActionButtonSettings(listener));
		add(new ActionButtonEditor(listener));
		add(new ActionButtonStatistics(listener));
		add(new ActionButtonOpenPlanetsWin(listener));
		add(new ActionButtonExit(listener));
	}
}
