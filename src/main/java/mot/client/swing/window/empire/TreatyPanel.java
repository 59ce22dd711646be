/*
 * Shows a row with a treaties label and a panel of treaty request buttons for the player chosen in
 * the relations window, offering only the treaty kinds the given relation allows. Each button
 * reads the selected player from the container when clicked, shows a statement in the galaxy
 * message area and the negotiation list, sends the matching request through the proxy store and
 * refreshes the container once the request completes. War first needs a confirmation dialog with a
 * reason field. Calling update rebuilds the buttons for a newly displayed player inside the same
 * panel.
 */
package mot.client.swing.window.empire;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;

import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.RelationDelegate;
import mot.client.proxy.CompletedCallback;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.MotLabel;
import mot.client.swing.common.SpringPanel;
import mot.client.swing.models.NegotiationListModel;
import mot.client.swing.window.common.MotConfirmationDialogPopup;
import mot.client.swing.window.common.actions.UpdatablePlayerContainer;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.main.MotConditionalAction;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.ValidationError;

public class TreatyPanel extends ComponentTable {

    /**
     * Window holding this panel; its owner's alignment is compared in the war question, and it
     * parents the confirmation dialog.
     */
    private RelationsWindow     parent;
    /**
     * Supplies the player each button acts on at click time and is refreshed by every completion
     * callback.
     */
    private UpdatablePlayerContainer   container;
    /**
     * Created on the first build and reused afterwards, so the instance added in the constructor
     * stays in place when update rebuilds its contents.
     */
    private SpringPanel         treatyButtonPanel=null;
    /**
     * Receives the statement text of each treaty request or war declaration.
     */
    private NegotiationListModel negotiations;
    /**
     * Background for this row and for the button panel; it must be set before the first build
     * reads it.
     */
    private Color               backgroundColour;

    // set by the confirmation dialog when war is confirmed
    private boolean yes = false;

    public TreatyPanel(RelationsWindow window, RelationDelegate relation,UpdatablePlayerContainer container, NegotiationListModel nm, Color bg) throws ApplicationError {
        super("HV,HVSP", 1, 2, 0, 0, 0);
        this.parent = window;
        this.container=container;
        this.negotiations= nm;
        // Assigned before buildTreatyButtons runs below, because that method reads it for the
        // button panel background.
        this.backgroundColour = bg;
        // Lays the label and the button panel out left to right in a single row.
        this.setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
        
        this.add(new MotLabel(L.treatiesLabel+" : ", 0));
        this.add(buildTreatyButtons(relation));
        this.setOpaque(true);
        this.setBackground(bg);
    }

    /**
     * Clears or creates the shared panel and adds one button per treaty the relation allows, in a
     * fixed order ending with war. num_buttons counts the buttons since the last line break, and a
     * new line starts once the count passes 2. With all six allowed, alliance, non-aggression and
     * peace fill the first line, and research, trade and war fill the second, since no check
     * follows war. With only peace, research and trade allowed, the break comes after trade, so
     * war sits alone on the second line.
     */
    private JPanel   buildTreatyButtons(RelationDelegate relation){
        if (this.treatyButtonPanel==null){
            this.treatyButtonPanel= new SpringPanel(3);
        }
        else{
            // Dropping the old buttons keeps a rebuild from piling new ones on top of those made
            // for the previous player.
            this.treatyButtonPanel.removeAll();
        }
        int num_buttons=0;
        if (relation.canHaveAllianceTreaty())
        {
            treatyButtonPanel.add(new MotButton(L.allianceTreatyButton){
                @Override
                protected void performAction() throws ApplicationError, ValidationError
                {
                    // The player is read when the button is clicked, not when it was built, so the
                    // button follows the container's current selection.
                    PlayerDelegate displayed=container.getSelectedPlayer();
                    String m=L.allianceTreatyRequestMessage+displayed.getName();
                    MainWindow.getInstance().showMessageGalaxy(m, false);
                    // The same text goes to the galaxy message area and to the negotiation list
                    // before the request is sent.
                    negotiations.setStatement(m);
                    // Refreshes the container once the proxy reports that the request finished;
                    // the same pattern repeats for every treaty button below.
                    CompletedCallback callback= new CompletedCallback(){
                        @Override
                        public void complete(Object o) throws ApplicationError
                        {
                            container.update();
                        }
                    };
                    // The button itself is passed as the last argument, along with the target
                    // player and the callback.
                    ProxyStore.getInstance().requestTreatyAlliance(displayed, callback, this);
                    
                }
            });
            num_buttons++;
        }
        if (relation.canHaveNonAgressionTreaty()){
            treatyButtonPanel.add(new MotButton(L.nonAggressionTreatyButton){
                /* (non-Javadoc)
                 * @see mot.client.swing.buttons.MotButton#performAction()
                 */
                @Override
                protected void performAction() throws ApplicationError, ValidationError
                {
                    PlayerDelegate displayed=container.getSelectedPlayer();
                    String m=L.nonAggressionTreatyRequestMessage+displayed.getName();
                    MainWindow.getInstance().showMessageGalaxy(m, false);
                    negotiations.setStatement(m);
                    CompletedCallback callback= new CompletedCallback(){
                        /* (non-Javadoc)
                         * @see mot.client.proxy.CompletedCallback#complete(java.lang.Object)
                         */
                        @Override
                        public void complete(Object o) throws ApplicationError
                        {
                            container.update();
                        }
                    };
                    ProxyStore.getInstance().requestTreatyNonAgression(displayed, callback, this);
                }   
            });
            num_buttons++;
        }
        if (relation.canHavePeaceTreaty()){
            treatyButtonPanel.add(new MotButton(L.peaceTreatyButton){
                @Override
                protected void performAction() throws ApplicationError, ValidationError
                {
                    PlayerDelegate displayed=container.getSelectedPlayer();
                    String m=L.peaceTreatyRequestMessage+displayed.getName();
                    MainWindow.getInstance().showMessageGalaxy(m, false);
                    negotiations.setStatement(m);
                    CompletedCallback callback= new CompletedCallback(){
                        /* (non-Javadoc)
                         * @see mot.client.proxy.CompletedCallback#complete(java.lang.Object)
                         */
                        @Override
                        public void complete(Object o) throws ApplicationError
                        {
                            container.update();
                        }
                    };
                    ProxyStore.getInstance().requestTreatyPeace(displayed, callback, this);
                }
            });
            num_buttons++;
        }
        // A second line starts only when all three preceding buttons were added, and the count is
        // reset for the next line.
        if (num_buttons > 2){
            num_buttons=0;
            this.treatyButtonPanel.newLine();
        }
        if (relation.canHaveResearchTreaty()){
            treatyButtonPanel.add(new MotButton(L.researchTreatyButton){
                @Override
                protected void performAction() throws ApplicationError, ValidationError
                {
                    PlayerDelegate displayed=container.getSelectedPlayer();
                    String m=L.researchTreatyRequestMessage+displayed.getName();
                    MainWindow.getInstance().showMessageGalaxy(m, false);
                    negotiations.setStatement(m);
                    CompletedCallback callback= new CompletedCallback(){
                        /* (non-Javadoc)
                         * @see mot.client.proxy.CompletedCallback#complete(java.lang.Object)
                         */
                        @Override
                        public void complete(Object o) throws ApplicationError
                        {
                            container.update();
                        }
                    };
                    ProxyStore.getInstance().requestTreatyResearch(displayed, callback, this);
                }
            });
            num_buttons++;
        }
        if (num_buttons > 2){
            num_buttons=0;
            this.treatyButtonPanel.newLine();
        }
        if (relation.canHaveTradeTreaty()){
            treatyButtonPanel.add(new MotButton(L.tradeTreatyButton){
                @Override
                protected void performAction() throws ApplicationError, ValidationError
                {
                    PlayerDelegate displayed=container.getSelectedPlayer();
                    String m=L.tradeTreatyRequestMessage+displayed.getName();
                    MainWindow.getInstance().showMessageGalaxy(m, false);
                    negotiations.setStatement(m);
                    CompletedCallback callback= new CompletedCallback(){
                        /* (non-Javadoc)
                         * @see mot.client.proxy.CompletedCallback#complete(java.lang.Object)
                         */
                        @Override
                        public void complete(Object o) throws ApplicationError
                        {
                            container.update();
                        }
                    };
                    ProxyStore.getInstance().requestTreatyTrade(displayed, callback, this);
                }
            });
            num_buttons++;
        }
        if (num_buttons > 2){
            num_buttons=0;
            this.treatyButtonPanel.newLine();
        }
        if (relation.canHaveWarTreaty()){
            treatyButtonPanel.add(new MotButton(L.warButton){
                @Override
                protected void performAction() throws ApplicationError, ValidationError
                {
                    final PlayerDelegate player=container.getSelectedPlayer();
                    // The text typed in this field is sent with the war request only if the dialog
                    // is confirmed.
                    final JTextField reason= new JTextField();
                    ComponentTable ct= new ComponentTable("-",2,1,0,0,3);
                    ct.add(new MotLabel(L.warReasonLabel, 4),"R");
                    ct.add(reason,"HV");
                    
                    String message;
                    // Picks a different question when the target shares the window owner's
                    // alignment, so war on a player of the same alignment gets its own question
                    // text.
                    if (Comp.same(player.getAlignment(),parent.getOwner().getAlignment())){
                        message=L.warOnSameAlignmentQuestion+player.getName()+" ?";
                    }
                    else{
                        message=L.warQuestion+player.getName()+" ?";
                    }
                    // Only the yes choice has an action; it sets the panel's yes field, which is
                    // read after the dialog closes.
                    MotConditionalAction yesAction = new MotConditionalAction()
                    {
                        @Override
                        public void execute()
                                throws mot.common.util.ApplicationError,
                                mot.common.util.ValidationError
                                {
                            yes=true;
                                }
                    };
                    // Reset before each dialog so that a confirmation from an earlier click cannot
                    // carry over into this one.
                    yes=false;
                    
                    MotConfirmationDialogPopup dialog= new MotConfirmationDialogPopup(parent, null, message,L.warConfirmText, yesAction, null,ct);
                    dialog.show();
                    // Blocks until the dialog closes, so yes reflects the user's choice when it is
                    // checked below.
                    dialog.waitUntilClosed();
                    // Unless yes was chosen, no request is sent and no message is shown.
                    if (yes){
                        String m=L.warDeclaredMessage+player.getName();
                        negotiations.setStatement(m);
                        CompletedCallback callback= new CompletedCallback(){
                            /* (non-Javadoc)
                             * @see mot.client.proxy.CompletedCallback#complete(java.lang.Object)
                             */
                            @Override
                            public void complete(Object o) throws ApplicationError
                            {
                                container.update();
                            }
                        };
                        ProxyStore.getInstance().requestTreatyWar(player, reason.getText(), callback, this);
                        // Unlike the other buttons, this one shows the galaxy message only after
                        // the war request is handed to the proxy.
                        MainWindow.getInstance().showMessageGalaxy(m, false);
                    }
                }
                
            });
            num_buttons++;
        }
        this.treatyButtonPanel.setBottom();
        this.treatyButtonPanel.setOpaque(true);
        this.treatyButtonPanel.setBackground(backgroundColour);
        return this.treatyButtonPanel;
    }

    /**
     * Looks up the relation between the main window's owner and the newly displayed player, then
     * rebuilds the buttons from it so the offered treaties match that pair.
     */
    public void update(PlayerDelegate displayedPlayer) throws ApplicationError
    {
        RelationDelegate relation=MainWindow.getOwner().getRelation(displayedPlayer);
        this.buildTreatyButtons(relation);
    }
}
