/*
 * A New Game button on an internal window. In development mode with Ctrl held, it runs
 * Cheat.newGame1 and hides the window. Otherwise it hides the window, opens a NewGameWindow for
 * single or multiplayer as fixed at construction, and shows the window again if the new-game
 * window reports that it was cancelled.
 */
package mot.client.swing.window.common.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.etc.NewGameWindow;
import mot.client.swing.window.galaxy.MotGalaxyMapActions;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.PropertyManager;
import mot.common.util.ValidationError;
import mot.engine.Cheat;

public class NewGameButton extends MotButton implements ActionListener, MotGalaxyMapActions
{

    private MotInternalWindow parent;
    private boolean isMultiPlayer;
    
    public NewGameButton(MotInternalWindow parent, boolean isMultiPlayer)
    {
        super();
        this.parent = parent;
        this.isMultiPlayer = isMultiPlayer;
        setText(L.newGame);
    }
    
    @Override
    protected void doAction() throws ApplicationError, ValidationError
    {
        // The Ctrl shortcut counts only when PropertyManager reports development mode; the Ctrl
        // bit is tested on the modifiers of the triggering event.
        if (PropertyManager.isDevelopment() && (event.getModifiers() & ActionEvent.CTRL_MASK) != 0)
        {
            Cheat.newGame1();
            parent.hide();
        }
        else
        {
            parent.hide();
            NewGameWindow w = new NewGameWindow(null, isMultiPlayer);
            // isCancel is read as soon as the constructor returns; when it is set, the parent
            // hidden above is shown again.
            if (w.isCancel)
            {
                parent.show();
            }
        }
    }

}
