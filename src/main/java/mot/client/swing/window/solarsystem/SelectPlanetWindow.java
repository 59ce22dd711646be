/*
 * Internal window that lists the given planets and lets the user pick one; callers read the choice
 * back through getSelectedPlanet. There are two ways to choose: a selection in the PlanetList
 * through its listener, or the show button. Both store the planet and then hide the window. The
 * close button hides the window without storing anything, so the stored planet keeps its previous
 * value, which is null if none was chosen. Each tick is forwarded to the list.
 */
package mot.client.swing.window.solarsystem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.buttons.PlanetSelectionListener;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.DefaultButtonListener;
import mot.client.swing.common.MotLabel;
import mot.client.swing.common.PanelUtils;
import mot.client.swing.lists.PlanetList;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.common.actions.CloseButton;
import mot.common.bean.Size;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Window that lets the user pick one of the given planets.
 */
public class SelectPlanetWindow extends MotInternalWindow {

    private String message;

    private PlanetDelegate[] planets = null;

    /**
     * Stays null until a planet is chosen; it is not reset when the window is closed without a
     * choice.
     */
    private PlanetDelegate planet = null;

    private PlanetList planetList = null;
    private JScrollPane planetListScrolePane = null;

    private static final Dimension SIZE = new Dimension(250, 400);

    /**
     * message may be null, in which case no label row is built. When parent is a
     * SolarSystemWindow, planets needs at least one element, because planets[0] is selected there.
     * The window shows itself at the end of the constructor.
     */
    public SelectPlanetWindow(UserPlayerDelegate userPlayerDelegate, MotInternalWindow parent, PlanetDelegate[] planets, String message) throws ApplicationError, ValidationError {
        super(userPlayerDelegate, parent, L.gt, SIZE);
        this.planets = planets;
        this.message = message;
        // Called by the list when the user picks a planet: it records the planet first and then
        // hides, so the choice is already readable when the window closes.
        PlanetSelectionListener planetSelectionListener = new PlanetSelectionListener() {
            @Override
            public void select(PlanetDelegate planetDelegate) throws ApplicationError, ValidationError {
                setSelectedPlanet(planetDelegate);
                hide();
            }
        };
        planetList = new PlanetList(this, planets, planetSelectionListener);
        // The vertical scrollbar is always shown; the horizontal one appears only when entries are
        // wider than the view.
        planetListScrolePane = new JScrollPane(planetList, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        buildControls();
        if (parent instanceof SolarSystemWindow) {
            SolarSystemWindow solarSystemWindow = (SolarSystemWindow) parent;
            // Before this window shows, the parent solar system window is told to select the first
            // planet in the array.
            solarSystemWindow.selectPlanet(planets[0]);
        }
        show();
    }

    private void buildControls() {
        JPanel actionPnl = new JPanel(new FlowLayout(FlowLayout.CENTER));

        CloseButton closeButton = new CloseButton(L.dP, this);
        MotButton showPlanetButton = new MotButton(L.cW) {
          @Override
          protected void performAction() throws ApplicationError, ValidationError {
            PlanetDelegate planetDelegate = planetList.getSelectedPlanet();
            // Pressing show with nothing selected throws a ValidationError carrying L.eB and
            // leaves the window open, with no selection stored.
            if (planetDelegate == null) {
              throw new ValidationError(L.eB);
            } else {
                setSelectedPlanet(planetDelegate);
                closeSelectPlanetDlg();
            }
          }
        };

        actionPnl.add(showPlanetButton);
        actionPnl.add(closeButton);

        if (message != null) {
            MotLabel messageLabel = new MotLabel(message, SwingConstants.CENTER, null, null, 0, false);
            // The message label is fixed at 220 by 40, which fits inside the 250-wide window.
            PanelUtils.setTheBloodySize(messageLabel, new Size(220, 40));
            ComponentTable cTable = new ComponentTable("HV", 1, 1, 3, 0, 0);
            cTable.add(messageLabel);
            getContentPane().add(cTable, BorderLayout.NORTH);
        }
        getContentPane().add(actionPnl, BorderLayout.SOUTH);
        // Added without a constraint, which a BorderLayout places in the centre, between the
        // message at the top and the buttons at the bottom.
        getContentPane().add(planetListScrolePane);

        // The window, the list and the scroll pane all route keys to the close button, so key
        // handling works whichever of them has focus.
        addKeyListener(new DefaultButtonListener(closeButton));
        planetList.addKeyListener(new DefaultButtonListener(closeButton));
        planetListScrolePane.addKeyListener(new DefaultButtonListener(closeButton));
    }

    @Override
    public void handleTick() throws ApplicationError {
      planetList.handleTick();
    }



    public PlanetDelegate getSelectedPlanet() {
        return this.planet;
    }


    public void setSelectedPlanet(PlanetDelegate planet) {
        this.planet = planet;
    }



    /**
     * Hides the window without changing the stored selection; the show button calls it after
     * storing its planet.
     */
    public void closeSelectPlanetDlg() {
        hide();
    }
}
