/*
 * An OK button, labelled with the localized ok text, that hides its input dialog when pressed;
 * getDialogBox returns the dialog it was built with.
 */
package mot.client.swing.window.common.actions;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotInputDialogPopup;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class MotInputDialogOKButton extends MotButton
{
    
    private MotInputDialogPopup dialogBox;
    
    public MotInputDialogOKButton(MotInputDialogPopup dialog)
    {
        super(L.ok);
        dialogBox = dialog;
        
    }

    @Override
    protected void doAction() throws ApplicationError, ValidationError
    {
        // Only hides the dialog; no input is read or checked at this point.
        dialogBox.hide();
        
    }
    
    public MotInputDialogPopup getDialogBox()
    {
        return dialogBox;
    }

}
