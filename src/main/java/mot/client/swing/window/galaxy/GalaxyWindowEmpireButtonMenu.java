/*
 * Builds the Empire button menu. It passes the listener, the parent context panel, the name
 * "Empire" and the L.qe text to the superclass, then adds eight action buttons.
 */
package mot.client.swing.window.galaxy;

import mot.client.swing.window.galaxy.actions.ActionButtonFocusOnHome;
import mot.client.swing.window.galaxy.actions.ActionButtonOpenBalanceSheetWin;
import mot.client.swing.window.galaxy.actions.ActionButtonOpenColoniesWin;
import mot.client.swing.window.galaxy.actions.ActionButtonOpenCraftDesignWin;
import mot.client.swing.window.galaxy.actions.ActionButtonOpenDiplomacyWin;
import mot.client.swing.window.galaxy.actions.ActionButtonOpenEmpireDetailsWin;
import mot.client.swing.window.galaxy.actions.ActionButtonOpenFleetDetailsWin;
import mot.client.swing.window.galaxy.actions.ActionButtonOpenResearchWin;
import mot.common.lang.L;
import mot.common.util.ApplicationError;

public class GalaxyWindowEmpireButtonMenu extends GalaxyWindowButtonMenu {

	public GalaxyWindowEmpireButtonMenu(GalaxyWindowListener listener, GalaxyWindowContextPanel parent)
			throws ApplicationError {
		super(listener, parent, "Empire", L.qe);

		// Buttons are added one by one in this order, and each one receives the shared listener
		// that it acts through.
		add(new ActionButtonOpenEmpireDetailsWin(listener));
		add(new ActionButtonOpenBalanceSheetWin(listener));
		add(new ActionButtonOpenResearchWin(listener));
		add(new ActionButtonOpenCraftDesignWin(listener));
		add(new ActionButtonOpenDiplomacyWin(listener));
		add(new ActionButtonOpenFleetDetailsWin(listener));
		add(new ActionButtonOpenColoniesWin(listener));
		add(new ActionButtonFocusOnHome(listener));
	}
}
