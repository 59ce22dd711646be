/*
 * Builds an internal window announcing that a technology was stolen. It places the giver's race
 * picture and the technology picture side by side, puts a message line under them and a Close
 * button at the bottom. The constructor shows the window and then calls waitUntilClosed. The Close
 * button's actionPerformed is what hides it.
 */
package mot.client.swing.window.tech;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.MotBorder;
import mot.client.swing.common.PanelUtils;
import mot.client.swing.panels.RacePicturePanel;
import mot.client.swing.panels.TechnologyPicturePanel;
import mot.client.swing.window.common.MessagePanel;
import mot.client.swing.window.common.MotInternalWindow;
import mot.common.event.TechnologyStolenEvent;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class StealTechnologyWindow extends MotInternalWindow implements ActionListener
{
    private TechnologyStolenEvent event;

    public StealTechnologyWindow(MotInternalWindow parent, UserPlayerDelegate player, TechnologyStolenEvent event) throws ApplicationError, ValidationError
    {
        super(player, parent, L.STEAL_TECHNOLOGY_TITLE, null);

        this.event = event;

        RacePicturePanel racePanel = new RacePicturePanel(event.getGiver(), L.GIVER_RACE_TEXT, null, 5, false);

        TechnologyPicturePanel technologyPanel = new TechnologyPicturePanel(player, false, true, true, false, event.getTechnology(), null);
        
        ComponentTable table = new ComponentTable("HV,HV",1,2,25,5, 0);
        // There are two width entries because this table has two children, the race panel and the
        // technology panel.
        table.setGridWidths("500,500");
        table.add(new MotBorder(racePanel, L.RACE+": "+event.getGiver()));
        table.add(new MotBorder(technologyPanel, L.TECHNOLOGY +": "+event.getTechnology().getFullNameSpaceSeperated()));

        // The text is prefix, technology name, separator and giver, in that order. For example, a
        // technology named "Ion Drive" taken from giver "X" gives the prefix, then "Ion Drive",
        // then the separator, then "X".
        final String message = L.STEAL_MESSAGE_PREFIX+event.getTechnology().getFullNameSpaceSeperated()+L.STEAL_MESSAGE_SEPARATOR+event.getGiver();

        MessagePanel messagePanel = new MessagePanel(L.TECHNOLOGY +": "+message, 50, new Font("Serif", Font.BOLD, 28), null);

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(PanelUtils.createButton(L.CLOSE, this));
        ComponentTable main = new ComponentTable("HV",3,1,0,0,0);
        main.add(table,"HVSP");
        main.add(messagePanel);
        main.add(buttonPanel);

        this.getContentPane().add(this.wrapContent(main));

        // The window has to be visible before waiting for it to close. Otherwise the Close button
        // could never be pressed.
        show();
        this.waitUntilClosed();
    }

    /**
     * The only button in this window is Close, so any action event simply hides it.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        this.hide();
    }
}
