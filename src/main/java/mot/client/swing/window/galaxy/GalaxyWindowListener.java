/*
 * Handles input on the galaxy map window. Key presses, mouse clicks and wheel events go to the
 * view, to the map panel's clickable object list, or to game commands sent through the proxy
 * store. The selected moveable owned object, such as a craft or fleet, is read from the view's
 * context panel. Clicking a stellar object or planet while something is selected issues a move
 * command; otherwise it shows that object's details. Move commands finish in
 * MoveCompletionCallback, which refreshes the craft list, clears the selection, rebuilds the map
 * and informs an active tutorial. The view must be set through setView before the handlers run,
 * since most of them dereference it.
 */
package mot.client.swing.window.galaxy;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;

import javax.swing.JScrollPane;

import mot.client.actions.ActiveRectangle;
import mot.client.actions.ActiveRectangleList;
import mot.client.deligates.CraftDelegate;
import mot.client.deligates.Delegate;
import mot.client.deligates.FleetDelegate;
import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.NamedObjectDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.SolarSystemDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.proxy.CompletedCallback;
import mot.client.proxy.ProxyStore;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.craft.CraftDetailsWindow;
import mot.client.swing.window.craft.FleetDetailsWindow;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.main.MainWindowListener;
import mot.client.swing.window.solarsystem.SelectPlanetWindow;
import mot.client.swing.window.solarsystem.SelectProjectWindow;
import mot.client.swing.window.solarsystem.SolarSystemWindow;
import mot.client.swing.window.tech.ResearchWindow;
import mot.client.tutorials.TutorialSystem;
import mot.common.bean.GalaxyDetails;
import mot.common.bean.Location;
import mot.common.bean.Size;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyTree;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.Logger;
import mot.common.util.ValidationError;
import mot.common.vo.OrbitVO;
import mot.engine.Cheat;
import mot.engine.MotEngine;
import mot.engine.common.Orbit;
import mot.engine.crafts.Craft;

public class GalaxyWindowListener extends MainWindowListener implements GalaxyMapListener, MotGalaxyMapActions {

    /**
     * Holds the same object that setView passes to the superclass, kept with its galaxy-specific
     * type so the map panel, context panel and zoom slider can be reached.
     */
    private GalaxyWindowView view;

    /**
     * Attempts an initial map sizing; setMapWindowSize skips the work unless a connected proxy
     * store exists and a view is set.
     */
    public GalaxyWindowListener() throws ApplicationError {
        setMapWindowSize();
    }

    @Override
    public void motKeyTyped(KeyEvent e) throws ApplicationError, ValidationError {

        // While an internal window is active, n, v and Escape act on the topmost window instead of
        // the map; n and v are compared in lower case, so N and V work too.
        if (view.isDesktopPaneActive()) {
            if (Character.toLowerCase(e.getKeyChar()) == 'n') {
                MotInternalWindow window = view.getTopWindow();
                if (window != null) {
                    window.next();
                }
            } else if (Character.toLowerCase(e.getKeyChar()) == 'v') {
                MotInternalWindow window = view.getTopWindow();
                if (window != null) {
                    window.previous();
                }
            } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                MotInternalWindow window = view.getTopWindow();
                if (window != null) {
                    // A window can decline to be closed by Escape, and then the key is ignored.
                    if (window.escapeKeyClosesWindow()) {
                        window.hide();
                    }
                }
            }

        } else {
            // The caret key runs the engine cheat for the current player, but only when a local
            // server proxy exists. Queued events are processed before repainting, so the map and
            // status panel reflect the result.
            if (e.getKeyChar() == '^') {
                try {

                    if (ProxyStore.getInstance().getLocalServerProxy() != null) {
                        UserPlayerDelegate owner = getOwner();
                        Cheat.cheat(owner);
                        MainWindow.getExestingInstance().getEventMailBox().processQueuedEvents();

                        view.repaintMap();
                        view.getStatusPanel().updateStatus(owner);
                    }

                } catch (ApplicationError err) {
                    view.reportApplicationError(err);
                }

            } else if (Character.toLowerCase(e.getKeyChar()) == 'n') {
                // With no active window, n and v step the map selection through the listed
                // moveable objects and centre the view on the new selection.
                next();
            } else if (Character.toLowerCase(e.getKeyChar()) == 'v') {
                previous();
            } else if (Character.toLowerCase(e.getKeyChar()) == '1') {
                // In debug mode only, moves one craft, looked up by name in the engine, into orbit
                // of a stellar object looked up by name; nothing happens if the craft is not
                // found.
                if (Logger.isDebug()) {
                    Craft c = MotEngine.instance.getCrafts().getCraft("Military39_2");
                    if (c != null) {
                        c.moveTo(new Orbit(MotEngine.instance.getStellarObjects().getStellarObject("Moggill")));
                    }
                }
            }
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent event) {
        // Wheel input is passed to the zoom slider's listener, so it gets the same handling as the
        // slider.
        view.getZoomSliderListener().mouseWheelMoved(event);
    }
    
    @Override
    public void motMouseClicked(MouseEvent e) {
        // The call is kept inside its own try so that a failure is logged and click handling
        // still continues.
        try {
            MainWindow.getInstance();
        } catch (Exception err) {
            Logger.logError("FAIL", err);
        }

        // A left single click lets the clicked active rectangle handle itself. A left double click
        // passes the point to the object list's double-click handling. A right click clears the
        // selection.
        try {

            GalaxyMapPanel mapPanel = view.getMapPanel();
            int x = e.getX();
            int y = e.getY();

            if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
                ActiveRectangle rect = mapPanel.getObjects().click(x, y);
                if (rect != null) {
                    // Clears the inherited dragAllowed flag when the clicked rectangle cannot be
                    // dragged; a click on empty space leaves the flag unchanged.
                    if (!rect.isDraggable()) {
                        this.dragAllowed = false;
                    }
                }

            } else if (e.getClickCount() > 1 && e.getButton() == MouseEvent.BUTTON1) {
                // A double click always disables dragging, whatever is under the pointer.
                this.dragAllowed = false;
                mapPanel.getObjects().doubleClick(x, y);
            } else if (e.getButton() == MouseEvent.BUTTON3) {
                clearSelection();
                view.repaintMap();
            }

        } catch (ValidationError err) {
            MainWindow.getExestingInstance().reportValidationError(err);
        } catch (Exception err) {
            MainWindow.getExestingInstance().reportApplicationError(err);
        }
    }

    @Override
    public void componentResized() {
    }

    @Override
    protected void touchObjectAt(int x, int y) throws ApplicationError {
        // Looks up the moveable-object entry under the point only when the panel has an object
        // list.
        ActiveRectangleList list = getView().getMapPanel().getObjects();
        if (list != null) {
            ActiveRectangle mooListItem = list.getMooListItemAt(x, y);
        }
    }

    @Override
    protected ActiveRectangle getDraggableAt(int x, int y) {
        // The map panel decides which object at the point, if any, can be dragged.
        return getView().getMapPanel().getDraggableObjectAt(x, y);
    }

    /**
     * Lets the player pick a planet in the given system for a craft to colonise. With no craft
     * passed, the current selection is used, and only a craft selection qualifies; otherwise the
     * result is null. If the craft reports candidate planets, a chooser opens, and picking a
     * planet sends a colonise command. The chosen planet, or null, is returned. With no
     * candidates, mustSelect decides between throwing a ValidationError and returning null.
     */
    public PlanetDelegate openSelectPlanetForColonisation(SolarSystemDelegate sol, CraftDelegate craft, boolean mustSelect) throws ValidationError, ApplicationError {

        if (craft == null) {
            MoveableOwnedObjectDelegate moo = getSelectedMoo();
            if (moo != null) {
                if (moo instanceof CraftDelegate) {
                    craft = (CraftDelegate) moo;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        PlanetDelegate[] planets = craft.getColonisablePlanets(sol.getPlanets(), false);

        if (planets != null && planets.length > 0 && craft != null) {

            UserPlayerDelegate owner = getOwner();

            // This solar system window is passed to the chooser and hidden once the chooser
            // closes.
            SolarSystemWindow solWindow = new SolarSystemWindow(null, sol, owner);

            SelectPlanetWindow selectPlanetWindow = new SelectPlanetWindow(owner, solWindow, planets, "<html>" + L.eC + " <center><b>" + sol.getName() + "</b></center> " + L.eB + "</html>");
            // Blocks until the chooser closes, so the selection read on the following lines is
            // final.
            selectPlanetWindow.waitUntilClosedModal();

            solWindow.hide();

            if (selectPlanetWindow.getSelectedPlanet() != null) {
                PlanetDelegate p = selectPlanetWindow.getSelectedPlanet();
                MainWindow.getInstance().showMessageGalaxy(L.eb + " " + p.getName(), false);
                // The callback extends MoveCompletionCallback, so a finished colonisation also
                // refreshes the craft list, clears the selection and rebuilds the map before the
                // tutorial check.
                ProxyStore.getInstance().craftColoniseCmd(craft, p, new MoveCompletionCallback(craft, null, p) {
                    // The tutorial hears of the new colony while it still has its first population.
                    @Override
                    public void complete(Object result) throws ApplicationError, ValidationError {
                        super.complete(result);
                        if (TutorialSystem.isActive() && p.isOwnedBy(getOwner())) {
                            TutorialSystem.notifyPlanetColonised(p);
                        }
                    }
                }, MainWindow.getExestingInstance());
            }

            return selectPlanetWindow.getSelectedPlanet();

        } else {
            // No colonisable planet was found: throw if the caller requires a choice, otherwise
            // fall through to null.
            if (mustSelect) {
                throw new ValidationError(L.eA);
            }
        }

        return null;
    }

    /**
     * Available techs come from the cache, and missed techs are computed for the current player
     * from getOwner, which may differ from the owner passed in. The window is skipped only when it
     * may be closed and nothing is available; with canClose false it opens even with an empty
     * list.
     */
    public void openResearchWindow(UserPlayerDelegate owner, boolean canChangeProject, boolean canClose) throws ApplicationError, ValidationError {

        UserPlayerDelegate me = getOwner();
        Technology[] techsAvailableForResearch = DeligateCacheManager.getTechsAvailableForResearch();

        Technology[] missed = TechnologyTree.getInstance().getMissedTechnology(me);

        if (canClose && (techsAvailableForResearch == null || techsAvailableForResearch.length == 0)) {
            // nothing available to research
        } else {
            new ResearchWindow(null, owner, owner.getResearchProject(), techsAvailableForResearch, missed, canChangeProject);
        }
    }

    /**
     * Marks a window opening, constructs the project chooser for the planet, then rebuilds the map
     * content.
     */
    public void openSelectProjectWindow(PlanetDelegate p) throws ApplicationError, ValidationError {
        beginWindowOpen();
        new SelectProjectWindow(null, p);
        rebuildMapContent();
    }

    /**
     * Returns the selection only if it is a craft in orbit. An empty or non-craft selection and a
     * craft without an orbit each raise a ValidationError, with different messages.
     */
    public CraftDelegate getSelectedCraftInOrbit() throws ApplicationError, ValidationError {

        MoveableOwnedObjectDelegate moo = getSelectedMoo();
        if (moo != null && moo instanceof CraftDelegate) {
            CraftDelegate c = (CraftDelegate) moo;

            if (c.getOrbit() == null) {
                throw new ValidationError(L.jZ);
            }
            return c;
        }
        throw new ValidationError(L.jX);
    }

    /**
     * Performs the same checks as getSelectedCraftInOrbit but accepts any moveable owned object,
     * not only a craft.
     */
    public MoveableOwnedObjectDelegate getSelectedCraftBaseInOrbit() throws ApplicationError, ValidationError {

        MoveableOwnedObjectDelegate moo = getSelectedMoo();
        if (moo != null && moo instanceof MoveableOwnedObjectDelegate) {
            MoveableOwnedObjectDelegate c = moo;

            if (c.getOrbit() == null) {
                throw new ValidationError(L.jZ);
            }
            return c;
        }
        throw new ValidationError(L.jX);
    }

    /**
     * Applies the same checks as getSelectedCraftBaseInOrbit, but an empty selection reports L.jW
     * instead of L.jX.
     */
    public MoveableOwnedObjectDelegate getSelectedMooInOrbit() throws ApplicationError, ValidationError {

        MoveableOwnedObjectDelegate moo = getSelectedMoo();
        if (moo != null && moo instanceof MoveableOwnedObjectDelegate) {
            MoveableOwnedObjectDelegate c = moo;

            if (c.getOrbit() == null) {
                throw new ValidationError(L.jZ);
            }
            return c;
        }
        throw new ValidationError(L.jW);
    }

    /**
     * Picks a planet in the orbit's system for the current player to attack. A stellar object that
     * is not a solar system, or an empty attackable list, gives null, and a single candidate is
     * returned without asking. If the orbit already names a planet that is among the candidates,
     * that planet is returned from the cache. Otherwise a chooser opens and its selection,
     * possibly null, is returned.
     */
    public PlanetDelegate getColonyToAttack(OrbitVO orbit, boolean includeMiningColonies, boolean requireDefences) throws ApplicationError, ValidationError {

        StellarObjectDelegate so = DeligateCacheManager.getStellarObject(orbit.getStellarObject());
        if (so instanceof SolarSystemDelegate) {
            SolarSystemDelegate sol = (SolarSystemDelegate) so;

            UserPlayerDelegate me = getOwner();
            PlanetDelegate[] planets = me.getAttackablePlanets(sol.getPlanets(), includeMiningColonies, requireDefences);

            if (planets == null || planets.length == 0) {
                // none available
                return null;
            } else {
                if (planets.length == 1) {
                    // if just one automatically select it
                    return planets[0];
                } else {
                    if (orbit.getPlanet() != null && Comp.in(orbit.getPlanet(), planets)) {
                        // if already selected then take it
                        return DeligateCacheManager.getPlanet(orbit.getPlanet());
                    } else {
                        UserPlayerDelegate owner = getOwner();
                        SelectPlanetWindow selectPlanetWindow = new SelectPlanetWindow(owner, null, planets, L.ez);
                        // The selection is read only after the chooser has closed.
                        selectPlanetWindow.waitUntilClosed();
                        return selectPlanetWindow.getSelectedPlanet();
                    }
                }
            }

        }
        return null;
    }

    /**
     * Sizes the map panel and the scroll pane's view from the galaxy size and
     * the current zoom scale.
     */
    @Override
    public void setMapWindowSize() throws ApplicationError {

        // Sizing is skipped until the proxy store exists and is connected and a view has been set.
        if (ProxyStore.hasInstance()
                && ProxyStore.getInstance().isConnected()
                && view != null) {

            GalaxyMapPanel mapPanel = view.getMapPanel();
            JScrollPane mapPanelScrollPane = view.getMapPanelScrollPane();

            GalaxyDetails galaxyDetails = DeligateCacheManager.getGalaxyDetails();
            if (galaxyDetails != null) {
                Size size = galaxyDetails.getSize();
                // Size scales linearly with zoom and the cast truncates toward zero. For example,
                // a 1000 by 800 galaxy gives 500 by 400 at zoom 0.5 and 1250 by 1000 at zoom 1.25.
                int x = (int) (size.getX() * (mapPanel.getZoomScale()));
                int y = (int) (size.getY() * (mapPanel.getZoomScale()));

                // Both the panel's preferred size and the viewport's view size are set, so the
                // scroll range follows the new zoom.
                mapPanel.setPreferredSize(new Dimension(x, y));
                mapPanelScrollPane.getViewport().setViewSize(new Dimension(x, y));

            }
        }
    }

    /**
     * Does nothing when the player has no home planet or the home planet has no solar system.
     */
    public void focusOnHomeSolarSystem() throws ApplicationError {

        UserPlayerDelegate owner = getOwner();
        PlanetDelegate planet = owner.getHomePlanet();
        if (planet != null) {
            SolarSystemDelegate sol = planet.getSolarSystem();
            if (sol != null) {
                focusOn(sol);
            }
        }
    }

    /**
     * Finds a galaxy location for the delegate and asks the view to focus on it in zoomed
     * coordinates. The type checks run in order and a later match overwrites an earlier one; a
     * planet maps to its solar system's location. A null delegate, or one of none of these kinds,
     * is ignored.
     */
    public void focusOn(Delegate delegate) throws ApplicationError {
        if (delegate == null) {
            return;
        }
        
        Location loc = null;
        if (delegate instanceof StellarObjectDelegate) {
            loc = ((StellarObjectDelegate) delegate).getLocation();
        }

        if (delegate instanceof PlanetDelegate) {
            loc = ((PlanetDelegate) delegate).getSolarSystem().getLocation();
        }

        if (delegate instanceof MoveableOwnedObjectDelegate) {
            loc = ((MoveableOwnedObjectDelegate) delegate).getLocation();
        }

        if (loc != null) {
            GalaxyMapPanel mapPanel = view.getMapPanel();

            float zoom = mapPanel.getZoomScale();
            // Uses the same scaling as setMapWindowSize, so map size and focus point agree. For
            // example, location (400, 300) at zoom 2 becomes (800, 600).
            int x = (int) (loc.getX() * zoom);
            int y = (int) (loc.getY() * zoom);

            view.focus(x,y);
        }
    }
    
    @Override
    public void click(MoveableOwnedObjectDelegate moo) throws ApplicationError {
        // Both panels are updated and the map is rebuilt before the selection sound plays.
        setSelection(moo);
        playSound("SelectMoo");
    }

    @Override
    public void doubleClick(MoveableOwnedObjectDelegate moo) throws ApplicationError, ValidationError {
        // Opens the details window with no parent and rebuilds the map afterwards.
        openCraftDetailsWindow(null, moo, true);
    }
    
    /**
     * A craft opens its details window only if the player owns it or it orbits a stellar object
     * the player owns; otherwise a ValidationError is thrown. A fleet opens without an ownership
     * check, and other kinds do nothing. The refresh flag decides whether the map is rebuilt after
     * the window is constructed.
     */
    public void openCraftDetailsWindow(MotInternalWindow parent, MoveableOwnedObjectDelegate moo, boolean refresh) throws ApplicationError, ValidationError {
        if (moo instanceof CraftDelegate) {

            UserPlayerDelegate player = getOwner();

            if (!moo.isOwnedBy(player)) {

                // maybe the solar system is mine
                if (moo.getOrbit() != null) {
                    StellarObjectDelegate stellarObj = DeligateCacheManager.getStellarObject(moo.getOrbit().getStellarObject());
                    if (stellarObj.isOwnedBy(player)) {
                        // OK if I own it
                    } else {
                        throw new ValidationError(L.lf);
                    }
                } else {
                    throw new ValidationError(L.lf);
                }
            }

            beginWindowOpen();

            new CraftDetailsWindow(parent, player, (CraftDelegate) moo);

            if (refresh) {
                rebuildMapContent();
            }

        } else if (moo instanceof FleetDelegate) {
            beginWindowOpen();

            UserPlayerDelegate player = getOwner();
            new FleetDetailsWindow(parent, player, (FleetDelegate) moo);
            
            if (refresh) {
                rebuildMapContent();
            }
        }
    }
    
    /**
     * Refreshes the map panel's moveable-object list only when the galaxy map configuration is
     * active; otherwise it does nothing.
     */
    public static void validateGalaxyCraftList() throws ApplicationError, ValidationError {
        MainWindow window = MainWindow.getInstance();
        if (window.isGalaxyMapConfigurationActive()) {
            window.getGalaxyMapConfiguration().getGalaxyMapPanel().updateMooList(null);
        }
    }

    @Override
    public void click(StellarObjectDelegate stellarObj, boolean isRightButton) throws ApplicationError, ValidationError {
        MoveableOwnedObjectDelegate selectedMoo = getSelectedMoo();

        if (selectedMoo != null) {
            MoveCompletionCallback callback = new MoveCompletionCallback(selectedMoo, stellarObj, null);
            ProxyStore.getInstance().mooMoveCmd(selectedMoo, stellarObj, null, isRightButton, callback, null);
        } else {

            beginWindowOpen();
            view.getContextPanel().showStellarObject(stellarObj);
        }
    }

    @Override
    public void doubleClick(StellarObjectDelegate solObj) throws ApplicationError, ValidationError {

        // unvisited systems cannot be opened
        if (solObj != null && solObj.getLastVisitedDate() >= 0 && solObj instanceof SolarSystemDelegate) {
            beginWindowOpen();
            SolarSystemDelegate sol = (SolarSystemDelegate) solObj;
            UserPlayerDelegate owner = getOwner();

            new SolarSystemWindow(null, sol, owner);

            rebuildMapContent();
        }
    }

    @Override
    public void click(PlanetDelegate planetObj) throws ApplicationError, ValidationError {
        MoveableOwnedObjectDelegate selectedMoo = getSelectedMoo();

        if (selectedMoo != null) {
            MoveCompletionCallback callback = new MoveCompletionCallback(selectedMoo, null, planetObj);
            ProxyStore.getInstance().mooMoveCmd(selectedMoo, planetObj.getSolarSystem(), planetObj, false, callback, null);
        } else {
            beginWindowOpen();
            view.getContextPanel().showPlanet(planetObj);
        }
    }

    @Override
    public void doubleClick(PlanetDelegate planetObj, boolean isRightButton) throws ApplicationError, ValidationError {
        // unvisited systems cannot be opened
        if (planetObj != null && planetObj.getSolarSystem().getLastVisitedDate() >= 0) {
            beginWindowOpen();
            UserPlayerDelegate owner = MainWindow.getOwner();
            new SolarSystemWindow(null, planetObj, owner);

            rebuildMapContent();
        }
    }

    /**
     * Unlike the double-click path, this method does not rebuild the map content afterwards.
     */
    public  void openSolarSystemWindow(PlanetDelegate p) throws ApplicationError, ValidationError {
        beginWindowOpen();
        UserPlayerDelegate owner = MainWindow.getOwner();
        new SolarSystemWindow(null, p, owner);
    }
    
    /**
     * Completion handler for move and colonise commands. It refreshes the galaxy craft list, plays
     * a sound, clears the selection and rebuilds the map, then tells an active tutorial which
     * object was instructed. The stellar target is checked first; a planet target is reported
     * together with its solar system.
     */
    class MoveCompletionCallback implements CompletedCallback {

        private MoveableOwnedObjectDelegate mooDelegate;
        private StellarObjectDelegate stellarTarget;
        private PlanetDelegate planetTarget;

        public MoveCompletionCallback(MoveableOwnedObjectDelegate mooDelegate, StellarObjectDelegate stellarTarget, PlanetDelegate planetTarget) {
            this.mooDelegate = mooDelegate;
            this.stellarTarget = stellarTarget;
            this.planetTarget = planetTarget;
        }

        @Override
        public void complete(Object result) throws ApplicationError, ValidationError {

            validateGalaxyCraftList();
            playSound("InstructMoo");            
            clearSelection();
            rebuildMapContent();

            if (stellarTarget != null) {
                if (TutorialSystem.isActive()) {
                    TutorialSystem.notifyInstructMoo(mooDelegate, stellarTarget, null);
                }
            } else if (planetTarget != null && TutorialSystem.isActive()) {
                TutorialSystem.notifyInstructMoo(mooDelegate, planetTarget.getSolarSystem(), planetTarget);
            }
        }
    }

    /**
     * The selection is held by the context panel; anything that is not a moveable owned object
     * counts as no selection here.
     */
    public MoveableOwnedObjectDelegate getSelectedMoo() {
        NamedObjectDelegate selection = getSelection();
        if (selection instanceof MoveableOwnedObjectDelegate) {
            return (MoveableOwnedObjectDelegate) selection;
        }
        return null;
    }

    @Override
    public NamedObjectDelegate getSelection() {
        return view.getContextPanel().getSelection();
    }

    /**
     * Empties the map's selection list and switches the context panel to the empire menu.
     */
    public void clearSelection() throws ApplicationError {
        view.getMapPanel().clearMooList();
        view.getContextPanel().showEmpireMenu();

    }

    /**
     * Updates the context panel first, then the map panel's selection, then rebuilds the map
     * content.
     */
    public void setSelection(MoveableOwnedObjectDelegate mooDelegate) throws ApplicationError {
        view.getContextPanel().showMoo(mooDelegate);
        view.getMapPanel().setSelection(mooDelegate);
        rebuildMapContent();

    }

    public void next() throws ApplicationError, ValidationError {
        // The object list picks the entry after the current selection, and a null selection is
        // passed as is. If it returns null, the selection and focus stay unchanged.
        GalaxyMapMoo moo = view.getMapPanel().getObjects().getNextMoo(getSelectedMoo());
        if (moo != null) {
            setSelection(moo.getMoo());
            focusOn(moo.getMoo());
        }
    }

    public void previous() throws ApplicationError, ValidationError {
        GalaxyMapMoo moo = view.getMapPanel().getObjects().getPreviousMoo(getSelectedMoo());
        if (moo != null) {
            setSelection(moo.getMoo());
            focusOn(moo.getMoo());
        }
    }

    /**
     * Reaches the map panel through MainWindow's galaxy configuration rather than this listener's
     * view, then repaints the whole main window.
     */
    protected void rebuildMapContent() throws ApplicationError {
        MainWindow window = MainWindow.getInstance();
        window.getGalaxyMapConfiguration().getGalaxyView().getMapPanel().rebuildContent();
        window.repaint();
    }

    /**
     * Stores the typed view and passes the same object to the superclass; call this before any
     * handler runs.
     */
    public void setView(GalaxyWindowView view) {
        this.view = view;
        super.setView(view);
    }

    @Override
    protected String getWindowTitle() {
        return L.qV;
    }

    public GalaxyWindowView getView() {
        return this.view;
    }

    /**
     * Unwraps map entries into their delegates in list order; an empty or missing list gives null
     * rather than an empty array.
     */
    public MoveableOwnedObjectDelegate[] getMoos(UserPlayerDelegate owner, boolean hideChangePlanetLabels) throws ApplicationError {
        GalaxyMapMoo[] result = view.getMapPanel().getObjects().getAllMoos(owner, hideChangePlanetLabels);
        if (result == null || result.length == 0) {
            return null;
        }

        MoveableOwnedObjectDelegate[] retval = new MoveableOwnedObjectDelegate[result.length];
        for (int i = 0; i < retval.length; i++) {
            retval[i] = result[i].getMoo();
        }
        return retval;
    }

    /**
     * Collects the entries whose delegate is a moveable owned object. The list is created on the
     * first match, so no match gives null, and so does an empty map list.
     */
    public MoveableOwnedObjectDelegate[] getCrafts(UserPlayerDelegate owner, boolean hideChangePlanetLabels) throws ApplicationError {
        GalaxyMapMoo[] result = view.getMapPanel().getObjects().getAllMoos(owner, hideChangePlanetLabels);
        if (result == null || result.length == 0) {
            return null;
        }

        ArrayList<Delegate> craftList = null;
        for (int i = 0; i < result.length; i++) {

            if (result[i].getMoo() instanceof MoveableOwnedObjectDelegate) {
                if (craftList == null) {
                    craftList = new ArrayList<Delegate>();
                }
                craftList.add(result[i].getMoo());
            }
        }

        if (craftList == null) {
            return null;
        } else {
            return craftList.toArray(new MoveableOwnedObjectDelegate[craftList.size()]);
        }
    }

    
}
