/*
 * Hides the internal window it was built with. The same hide runs whether the button is pressed or
 * run as a conditional action through execute.
 */
package mot.client.swing.window.common.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.main.MotConditionalAction;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class CloseButton extends MotButton implements MotConditionalAction
{
    private MotInternalWindow parent;
    
    public CloseButton ( String text, MotInternalWindow p )
    {
        super(text);
        parent = p;
    }
    
    public CloseButton ( MotInternalWindow p )
    {
        super(L.close);
        parent = p;
    }

    @Override
    protected void doAction() throws ApplicationError, ValidationError
    {
        parent.hide();
    }

	@Override
	public void execute() throws ApplicationError, ValidationError {
		// Sends the conditional-action entry point through doAction, so pressing the button and
		// executing it directly have the same effect.
		doAction();
	}
    
}
