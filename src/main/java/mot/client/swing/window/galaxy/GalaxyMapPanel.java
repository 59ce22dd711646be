/*
 * Draws the galaxy map on a Swing panel: the sector ownership grid, nebulae, suns and other
 * stellar objects, planets when zoomed in, craft (moos), trail animations and a pop-up moo list.
 * Map coordinates are multiplied by zoomScale to get pixel positions. paintComponent drives
 * everything. When the rebuild flag is set, it refills the object list and the animation list from
 * DeligateCacheManager and the server proxy; otherwise it advances the existing objects and
 * animations, and then paints them. Stellar objects and their planets are built before moos,
 * because addMoo looks up the orbited rectangle by name, and mining trails are built last, because
 * they search the list for planet rectangles. animationStage goes up on every paint and drives
 * picture frames and rotations.
 */
package mot.client.swing.window.galaxy;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import mot.client.actions.ActiveRectangle;
import mot.client.actions.ActiveRectangleList;
import mot.client.actions.IndexedSelectionPolicy;
import mot.client.alarms.AlarmSystem;
import mot.client.animation.GalaxyAnimation;
import mot.client.animation.GalaxyAnimationList;
import mot.client.animation.GalaxyAnimationRegister;
import mot.client.animation.GalaxyOrbitDescription;
import mot.client.bean.CraftGraphicsWrapper;
import mot.client.bean.GalaxyMapLabelSizeDetails;
import mot.client.bean.MoveableObjectLocation;
import mot.client.bean.MoveableObjectLocationFactory;
import mot.client.deligates.LabeledObjectDelegate;
import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.NamedObjectDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.SolarSystemDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.StellarObjectOrbitalDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.proxy.ProxyStore;
import mot.client.proxy.ServerProxy;
import mot.client.swing.common.ImageUtils;
import mot.client.swing.common.PanelUtils;
import mot.client.swing.config.AnimationConfigFactory;
import mot.client.swing.config.ImageConfigFactory;
import mot.client.swing.config.SelectionAnimation;
import mot.client.swing.window.common.MotConfirmationDialog;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.main.MainWindowListener;
import mot.client.telemetry.Telemetry;
import mot.common.bean.Area;
import mot.common.bean.Location;
import mot.common.bean.Nebula;
import mot.common.bean.Rectangle;
import mot.common.bean.SectorInfluenceItem;
import mot.common.bean.SectorOwnerGrid;
import mot.common.bean.Settings;
import mot.common.bean.Size;
import mot.common.bean.StellarObjectGraphics;
import mot.common.designs.Orbital;
import mot.common.designs.ProjectDesign;
import mot.common.factory.GraphicsFactory;
import mot.common.factory.PlanetGraphicsFactory;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.Logger;
import mot.common.util.PropertyManager;
import mot.common.util.ValidationError;
import mot.common.vo.NavigatorVO;
import mot.common.vo.OrbitVO;

/**
 * Class to display the main panel for a Galaxy Map View
 *
 * @see GalaxyMapListener
 * @see mot.client.deligates.cache.DeligateCacheManager
 */
public class GalaxyMapPanel extends JPanel implements GalaxyZoomedPanel {

    /**
     * View Scale for which the planets are displayed around a sun.
     */
    public static final int ZOOM_TO_DISPLAY_PLANETS = 3;

    private static final int PLANET_TITLE_X_OFFSET_PER_CHAR = 3;
    /**
     * Pixels between the bottom edge of an object's picture and the top of its label in drawLabel.
     */
    private static final int PLANET_TEXT_GAP = 1;

    /**
     * Proportion of the view scale in which to display the first orbit ring around the sun.
     */
    private static final float SUN_ORBIT_FACTOR = 1.0f;

    /**
     * Proportion of the original picture scale set for planets in round objects.
     */
    private static final float PLANET_SIZE_FACTOR = 0.9f;

    /**
     * Proportion of the original picture scale set for suns in round objects.
     */
    private static final float SUN_SIZE_FACTOR = 1.0f;

    /**
     * Width and height in pixels of the orbital craft icon; paintOrbitalCraft centres it
     * horizontally over the object and puts its bottom on the object's top edge.
     */
    private static final int ORBITAL_SIZE = 20;

    /**
     * Pixels per map unit, applied to every location, nebula diameter and the galaxy size. At
     * ZOOM_TO_DISPLAY_PLANETS or more the zoomed-in layout with planets is used. Object rectangles
     * are computed at rebuild time, so a new value only moves them after rebuildContent or
     * refresh.
     */
    private float zoomScale = 30f;

    /**
     * Every clickable map rectangle (stellar objects, planets, projects and moos) plus the current
     * moo list; emptied and refilled by rebuildObjects.
     */
    private ActiveRectangleList objects;
    /**
     * Set by rebuildObjects; drawSectorGrid needs it, which is why rebuild starts true so the
     * first real paint builds before drawing.
     */
    private Size galaxySize;
    private Nebula[] nebulae;

    /**
     * Warp and mining trail animations; paintMap draws them before the map objects, so trails lie
     * underneath the pictures.
     */
    private GalaxyAnimationList animations = new GalaxyAnimationList();
    /**
     * Frame counter, incremented after each paintComponent call that gets past the owner check,
     * including calls that fail. It selects nebula frames, drives stellar and orbital rotation,
     * and is handed to new trail animations.
     */
    private int animationStage = 0;

    /**
     * Created on the first paint as a bold copy of the Graphics default font.
     */
    private Font font;

    /**
     * While null, paintComponent paints only the plain panel and returns.
     */
    private String owner;

    private JScrollPane scrollPane = null;

    private Settings settings;

    /**
     * One-shot callback: fired on the next paint after it is set, then cleared.
     */
    private WindowShowingNotification nowShowingNotification = null;

    /**
     * Starts true so the first paint with an owner builds the map content; rebuildContent sets it
     * again.
     */
    private boolean rebuild = true;

    /**
     * Show names, orbitals and asteroid rings even for systems not yet visited.
     */
    private boolean showAllNames;
    /**
     * Draw every moo whether or not it is marked visible; also passed to the proxy when moos are
     * fetched.
     */
    private boolean showAllMoos;

    private static Color orbitRingColor = PropertyManager.getMandatoryAsColorNoError("window.color.galaxy.map.orbit.ring");
    /**
     * Fill colour of the completed part of a project's progress bar drawn behind a planet label.
     */
    private static Color PROGRESS_BAR_DONE_COLOUR = new Color(10, 100, 10);
    /**
     * 40% opaque source-over blend, shared by label backgrounds and progress bars.
     */
    private AlphaComposite labelAlphaComposite;
    /**
     * Base pixel size of a planet; addPlanet adds a fifth of the planet's size, so a planet of
     * size 50 is drawn 30 pixels across.
     */
    private static final double MEAN_PLANET_SIZE = 20d;

    /**
     * Half of the largest planet picture size; getOrbitSpacing never returns more than this.
     */
    private static int MAX_PLANET_RADIUS;
    static {
        try {
            // If the planet configuration cannot be loaded, the value falls back to 50 and the
            // error is logged.
            MAX_PLANET_RADIUS = (int) (PlanetGraphicsFactory.getMaxPlanetSize() / 2);
        } catch (final ApplicationError e) {
            Logger.logError("Failed to load Planet Config", e);
            MAX_PLANET_RADIUS = 50;
        }
    }

    /**
     * Construct the Map panel
     *
     * @param listener   MouseListener for the panel.
     * @param showNames  should the Panel show all names
     * @param showAllMoos should this panel show all the moos
     */
    public GalaxyMapPanel(final GalaxyMapListener listener, final boolean showNames, final boolean showAllMoos) throws ApplicationError {
        // The object list is created before the scroll pane, so paint and rebuild code can use it
        // from the start.
        objects = new ActiveRectangleList(new IndexedSelectionPolicy());
        this.showAllNames = showNames;
        this.showAllMoos = showAllMoos;

        // Both scroll bars are hidden. The viewport still defines the visible region that paintMap
        // uses for culling and that drawSectorGrid uses to choose cells.
        scrollPane = new JScrollPane(this
                , JScrollPane.VERTICAL_SCROLLBAR_NEVER
                , JScrollPane.HORIZONTAL_SCROLLBAR_NEVER
        );

        settings = Settings.getInstance();

        addMouseListener(listener);
        // The viewport's view is this panel, so the listener receives motion events from the panel
        // itself as well as the clicks registered above.
        scrollPane.getViewport().getView().addMouseMotionListener(listener);

        labelAlphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f);
    }

    /**
     * Paint the map and all of its content onto the supplied <code>Graphics</code> object.
     *
     * @param g graphics object to paint upon.
     */
    @Override
    public void paintComponent(final Graphics g) {
        // Any exception while painting is logged and flushed, and the user is asked whether to
        // shut down. A yes ends the process with status 0, and any failure of the dialog itself is
        // ignored.
        try {
            super.paintComponent(g);

            // This return leaves the method before animationStage++, so the counter only moves
            // once an owner is set.
            if (owner == null) {
                return;
            }

            // A rebuild recreates all objects and animations and then tells the alarm system.
            // Otherwise the existing objects update and completed animations are dropped.
            if (rebuild) {
                rebuildObjects();
                rebuild = false;
                AlarmSystem.getInstance().notifyContentRebuilt();
            } else {
                updateAnimations();
            }

            // The timing start is read only when debug logging is on; it is used for the PAINT
            // duration log.
            final long startTime;

            if (Logger.debugEnabled) {
                startTime = System.currentTimeMillis();
            } else {
                startTime = 0;
            }

            // The background picture is tiled at its own size over the whole panel.
            final String background = ImageConfigFactory.getImageForConfig("GalaxyMap");

            if (background != null) {
                ImageUtils.tileImageNoScale(this, (Graphics2D) g, background, new Area(0, 0, getWidth(), getHeight()));
            }

            // Each nebula is centred on its scaled location. For example, location (10, 4) with
            // diameter 2 at zoom 30 gives a 60x60 picture centred at (300, 120); the picture frame
            // comes from animationStage.
            if (nebulae != null) {
                for (int i = 0; i < nebulae.length; i++) {
                    String imageName = nebulae[i].getNedulaGraphics().getPicture(animationStage);
                    Location location = nebulae[i].getLocation();

                    int x = (int) (location.getX() * zoomScale);
                    int y = (int) (location.getY() * zoomScale);
                    int diameter = (int) (nebulae[i].getDiameter() * zoomScale);

                    ImageUtils._drawImageCenteredAt(this, (Graphics2D) g, imageName, x, y, diameter, diameter);
                }
            }

            // The notification fires after the background and nebulae are drawn but before the map
            // objects.
            if (nowShowingNotification != null) {
                nowShowingNotification.nowShowingNotification();
                nowShowingNotification = null;
            }

            // The bold font is set on the Graphics only on the paint that creates it.
            if (font == null) {
                font = g.getFont();
                font = new Font(font.getName(), Font.BOLD, font.getSize());
                g.setFont(font);
            }

            // Cyan is the default colour in force when paintMap starts.
            g.setColor(Color.CYAN);
            paintMap((Graphics2D) g);

            if (Logger.debugEnabled) {
                final long endTime = System.currentTimeMillis();
                Logger.logDebug("PAINT [" + (endTime - startTime) + "]");
            }
        } catch (Exception ex) {
            Logger.logError("MainWindow.painContent() Failed due to error ", ex);
            Logger.flushLog();

            try {
                boolean exitIndicated = MotConfirmationDialog.showInPopup(null, "Error " + ex + "\nShutdown application?", "Error Dialog");

                if (exitIndicated) {
                    System.exit(0);
                }
            } catch (Exception ignore) {
            }
        }

        // Reached after both successful and failed paints, so animations keep advancing after an
        // error.
        animationStage++;
    }

    /**
     * Paint the map and all of its content onto the supplied <code>Graphics</code> object.
     *
     * @param graphics graphics object to paint upon.
     */
    private void paintMap(final Graphics2D graphics) throws ApplicationError, ValidationError {
        // Draws, in order: sector grid, trail animations, stellar objects, planets and moos, then
        // the moo list on top.
        if (Telemetry.enabled) {
            Telemetry.mapPaintCount++;
        }

        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

        // Null unless the active main window listener is the galaxy map listener, in which case no
        // selection ring is drawn.
        final NamedObjectDelegate selectedObject = getSelectedObject();
        // This local hides the owner name field; it is the user's player and decides which planet
        // labels get a dark background.
        final UserPlayerDelegate owner = MainWindow.getOwner();

        // With no sector ownership grid nothing beyond the background and nebulae is drawn.
        if (DeligateCacheManager.getSectorOwnerGrid() == null) {
            return;
        }

        drawSectorGrid(graphics);

        // Viewport region in panel pixels. Planets and stellar objects outside it are skipped;
        // moos are not culled here.
        final Rectangle viewPortRectangle = PanelUtils.tooRectangle(scrollPane.getViewport().getViewRect());

        final GalaxyAnimation[] list = animations.getAll();

        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                list[i].paint(graphics);
            }
        }

        // Objects come back in the order they were added: each stellar object with its planets and
        // projects, then the moos. Project rectangles are not drawn by this loop; drawLabel draws
        // them.
        for (Iterator iterator = objects.getAll(); iterator.hasNext(); ) {
            final ActiveRectangle ar = (ActiveRectangle) iterator.next();

            if (ar instanceof GalaxyMapMoo) {
                final GalaxyMapMoo mapMoo = (GalaxyMapMoo) ar;

                // A moo is drawn if it is marked visible or showAllMoos is on.
                if (mapMoo.isVisible() || showAllMoos) {
                    drawMoo(mapMoo.getMoo(), mapMoo, selectedObject, graphics);
                }
            } else if (ar instanceof GalaxyMapPlanet) {

                final GalaxyMapPlanet mapPlanet = (GalaxyMapPlanet) ar;

                if (viewPortRectangle.intersects(ar)) {
                    ImageUtils.drawImage(this, graphics, mapPlanet.getPicture(), mapPlanet.getLeft(), mapPlanet.getTop(), mapPlanet.getWidth(), mapPlanet.getHeight());

                    final PlanetDelegate planet = mapPlanet.getPlanet();

                    // The label, orbital craft and asteroid ring appear only when the planet's
                    // system has a visit date of zero or more, or when showAllNames is on.
                    if (planet.getSolarSystem().getLastVisitedDate() >= 0 || showAllNames) {
                        drawLabel(planet, mapPlanet.getLeft(), mapPlanet.getTop(), mapPlanet.getWidth(), mapPlanet.getHeight(), mapPlanet.getProject(), owner, graphics);

                        Orbital orbital = planet.getOrbital();

                        if (orbital != null) {
                            paintOrbitalCraft(graphics, orbital, planet.getOwner(), ar);
                        }

                        if (planet.hasAsteroids()) {
                            // The asteroid ring and the selection ring below extend 3 pixels
                            // beyond each side of the planet picture.
                            ImageUtils.drawImage(this, graphics, AnimationConfigFactory.getInstance().getAsteroidRingAnimationConfig().getActualImage(), mapPlanet.getLeft() - 3, mapPlanet.getTop() - 3, mapPlanet.getWidth() + 6, mapPlanet.getHeight() + 6);
                        }
                    }

                    if (mapPlanet.contains(selectedObject)) {
                        ImageUtils.drawImage(this, graphics, SelectionAnimation.getImageLarge(), mapPlanet.getLeft() - 3, mapPlanet.getTop() - 3, mapPlanet.getWidth() + 6, mapPlanet.getHeight() + 6);
                    }
                }
            } else if (ar instanceof GalaxyMapStellarObject) {
                if (viewPortRectangle.intersects(ar)) {
                    final GalaxyMapStellarObject starObject = (GalaxyMapStellarObject) ar;
                    final Location rotateAbout = starObject.getRotateAbout();

                    // A stellar object with a rotation point turns about it by animationStage
                    // modulo 360, so the angle changes on every paint.
                    if (rotateAbout != null) {
                        ImageUtils.drawRotatedImage(this, graphics, starObject.getPicture(), starObject.getLeft(), starObject.getTop(), starObject.getWidth(), starObject.getHeight(),
                                rotateAbout, animationStage % 360);
                    } else {
                        ImageUtils.drawImage(this, graphics, starObject.getPicture(), starObject.getLeft(), starObject.getTop(), starObject.getWidth(), starObject.getHeight());
                    }

                    final StellarObjectDelegate stellarObject = starObject.getStellarObject();

                    if (stellarObject.getLastVisitedDate() >= 0 || showAllNames) {
                        drawLabel(stellarObject, starObject.getLeft(), starObject.getTop(), starObject.getWidth(), starObject.getHeight(), null, owner, graphics);

                        StellarObjectOrbitalDelegate sod = stellarObject.getStellarObjectOrbital();

                        if (sod != null) {
                            Orbital orbital = sod.getOrbital();
                            PlayerDelegate pd = sod.getOwner();

                            paintOrbitalCraft(graphics, orbital, pd, ar);
                        }
                    }

                    // Orbit rings are drawn only for solar systems, only in the zoomed-in layout
                    // and only when the settings ask for them.
                    final boolean zoomedIn = zoomScale >= ZOOM_TO_DISPLAY_PLANETS;

                    if (zoomedIn) {
                        if (stellarObject instanceof SolarSystemDelegate) {
                            if (settings.isDrawOrbitRingsInGalaxyMap()) {
                                drawOrbitRings(graphics, starObject, (SolarSystemDelegate) stellarObject);
                            }
                        }
                    }

                    if (starObject.contains(selectedObject)) {
                        ImageUtils.drawImage(this, graphics, SelectionAnimation.getImage(), starObject.getLeft() - 3, starObject.getTop() - 3, starObject.getWidth() + 6, starObject.getHeight() + 6);
                    }
                }
            }
        }

        // The moo list is rendered last, so it stays above every other map picture.
        GalaxyMapMooList mooList = objects.getMooList();

        if (mooList != null) {
            mooList.render(this, graphics, viewPortRectangle);
        }
    }

    /**
     * The icon is chosen by owner name, hull tech name and owner colour. For an object with left
     * 100, width 40 and top 200, it is drawn at (110, 180). The angle animationStage % 90 * 4 runs
     * 0, 4 … 356, a full turn every 90 paints.
     */
    private void paintOrbitalCraft(Graphics2D graphics, Orbital orbital, PlayerDelegate pd, ActiveRectangle ar) throws ApplicationError {
        ImageUtils.drawRotatedImage(this, graphics,
                CraftGraphicsWrapper.getSmallImage(pd.getName(), orbital.getHullTech().getName(), pd.getColor()),
                ar.getLeft() + ar.getWidth() / 2 - ORBITAL_SIZE / 2,
                ar.getTop() - ORBITAL_SIZE,
                ORBITAL_SIZE,
                ORBITAL_SIZE,
                null,
                animationStage % 90 * 4);
    }

    /**
     * Ring radii are the sun's width plus orbitSpacing times 1, 2 … up to the orbit count
     * registered for that system. This matches addPlanet's formula for orbit indexes starting at
     * 1. With a sun 30 wide, spacing 30 and three orbits, the radii are 60, 90 and 120.
     */
    private void drawOrbitRings(Graphics2D graphics, Rectangle rectangle, SolarSystemDelegate sunDelegate) {
        graphics.setColor(orbitRingColor);

        final int baseRadius = (int) (rectangle.getWidth() * SUN_ORBIT_FACTOR);
        final int orbitSpacing = getOrbitSpacing();

        final int qtyOrbitIndexes = GalaxyAnimationRegister.getQtyOrbitIndexes(sunDelegate.getName());
        Location centreSun = rectangle.getCenterLocation();

        for (int i = 0; i < qtyOrbitIndexes; i++) {
            int radius = baseRadius + orbitSpacing * (i + 1);

            // The bounding box is 2×radius square and centred on the sun, so the full 360° arc is
            // a circle around it.
            graphics.drawArc(centreSun.getX() - radius, centreSun.getY() - radius, radius * 2, radius * 2, 0, 360);
        }
    }

    /**
     * The label is centred under the object and PLANET_TEXT_GAP below it. For left 100, width 40,
     * top 200, height 40 and a label 30 wide, labelLeft is 105 and labelTopY is 241. The
     * background box starts 2 pixels further left and is 4 pixels wider, leaving a 2-pixel margin
     * each side.
     */
    private void drawLabel(LabeledObjectDelegate labelObject, int left, int top, int width, int height, GalaxyMapProject project, UserPlayerDelegate owner, Graphics2D g)
            throws ApplicationError {
        if (Telemetry.enabled) {
            Telemetry.labelPaintCount++;
        }

        final String name = labelObject.getName();
        final GalaxyMapLabelSizeDetails sizeDetails = labelObject.getGalaxyMapLabelSizeDetails(g);

        final int labelWidth = sizeDetails.getWidth();
        final int labelHeight = sizeDetails.getHeight();

        int labelTopY = top + height + PLANET_TEXT_GAP;
        int labelLeft = left + width / 2 - labelWidth / 2;

        int labelWriteY = labelTopY + labelHeight;
        int rectLabelLeft = labelLeft - 2;

        if (project != null) {
            // Draw project

            Size size = project.getImageSize();
            // The project picture is placed left of the label on every paint. Its rectangle, which
            // is also in the object list, therefore follows the label for click tests.
            project.setRectangle(labelLeft - size.getX() / 2 - 10, labelTopY, size.getX(), size.getY());
            ImageUtils.drawImage(this, g, project.getImage(), project.getLeft(), project.getTop(), project.getWidth(), project.getHeight());

            final Composite originalComposite = g.getComposite();
            final float pcComplete = project.getPercentComplete();

            // The bar behind the label is split by completion. With a label 30 wide and 25% done,
            // the green part is (int)(34×0.25) = 8 pixels and the black rest is (int)(34×0.75) =
            // 25 pixels. Both parts use the translucent composite, which is restored afterwards.
            final int doneWidth = (int) ((labelWidth + 4) * pcComplete);
            final int doneRemaining = (int) ((labelWidth + 4) * (1.0 - pcComplete));

            g.setComposite(labelAlphaComposite);

            if (doneWidth > 0) {
                g.setColor(PROGRESS_BAR_DONE_COLOUR);
                g.fillRoundRect(rectLabelLeft, labelTopY - 1, doneWidth, labelHeight + 2, 4, 4);
            }

            g.setColor(Color.BLACK);
            g.fillRoundRect(rectLabelLeft + doneWidth, labelTopY - 1, doneRemaining, labelHeight + 2, 4, 4);

            g.setComposite(originalComposite);

        } else if (labelObject instanceof PlanetDelegate) {
            // A planet without a project gets a plain dark translucent background only when the
            // user's player owns it.
            if (((PlanetDelegate) labelObject).isOwnedBy(owner)) {

                // Draw label background for owned planets
                final Composite originalComposite = g.getComposite();
                g.setComposite(labelAlphaComposite);

                g.setColor(Color.BLACK);
                g.fillRoundRect(rectLabelLeft, labelTopY - 1, labelWidth + 4, labelHeight + 2, 4, 4);

                g.setComposite(originalComposite);
            }
        }

        // Unowned objects are labelled in light gray; owned ones use the colour the delegate
        // gives.
        Color planetTextColor = Color.LIGHT_GRAY;

        if (labelObject.hasOwner()) {
            planetTextColor = labelObject.getTextColor();
        }

        g.setColor(planetTextColor);

        // The baseline sits 80% of the way down the label box; with labelTopY 241 and height 10 it
        // is drawn at y 249.
        g.drawString(name, labelLeft, labelWriteY - labelHeight * 0.2f);
    }

    /**
     * Moos without a picture draw nothing, not even a selection ring. The selection ring is added
     * when this moo equals the current selection.
     */
    private void drawMoo(final MoveableOwnedObjectDelegate moo, final GalaxyMapMoo shipRectangle, final NamedObjectDelegate selectedObject, final Graphics2D g) throws ApplicationError {
        if (Telemetry.enabled) {
            Telemetry.mooPaintCount++;
        }

        final String image = moo.getImage();

        if (image == null) {
            return;
        }
        ImageUtils.drawImage(this, g, image, shipRectangle.getLeft(), shipRectangle.getTop(), shipRectangle.getWidth(), shipRectangle.getHeight());

        if (moo != null && moo.equals(selectedObject)) {
            ImageUtils.drawImage(this, g, SelectionAnimation.getImage(), shipRectangle.getLeft() - 3, shipRectangle.getTop() - 3, shipRectangle.getWidth() + 6, shipRectangle.getHeight() + 6);
        }
    }

    /**
     * Only the galaxy map listener can supply a selection; for any other active listener this
     * returns null.
     */
    private NamedObjectDelegate getSelectedObject() throws ApplicationError {
        MainWindowListener listener = MainWindow.getInstance().getActiveConfiguration().getListener();

        if (listener instanceof GalaxyMapListener) {
            return ((GalaxyMapListener) listener).getSelection();
        } else {
            return null;
        }
    }

    /**
     * The cell size comes from the smaller of the panel size and the scaled galaxy size, divided
     * by the column or row count and truncated. A galaxy 100 wide at zoom 30 in a 3200-pixel panel
     * with 20 columns gives cells 150 wide.
     */
    private void drawSectorGrid(Graphics2D g) throws ApplicationError {
        Rectangle viewPortRectangle = PanelUtils.tooRectangle(scrollPane.getViewport().getViewRect());

        JViewport viewport = scrollPane.getViewport();
        int viewportWidth = viewport.getWidth();
        int viewportHeight = viewport.getHeight();

        SectorOwnerGrid sectorOwnerGrid = DeligateCacheManager.getSectorOwnerGrid();

        int qtyRows = sectorOwnerGrid.getQtyRows();
        int qtyCols = sectorOwnerGrid.getQtyCols();

        Dimension size = this.getSize();

        double width = Comp.min(size.getWidth(), galaxySize.getX() * zoomScale);
        double height = Comp.min(size.getHeight(), galaxySize.getY() * zoomScale);

        int cellWidth = (int) (width / qtyCols);
        int cellheight = (int) (height / qtyRows);

        // Only the cells under the viewport, plus one extra row and column, are visited. With the
        // viewport at x 700 and 800 wide, columns 4 up to 10 are visited: col0 is 4 and col1 is 4
        // + ceil(5.33) + 1 = 11.
        int col0 = (int) Math.floor((double) viewPortRectangle.getLeft() / cellWidth);
        int row0 = (int) Math.floor((double) viewPortRectangle.getTop() / cellheight);

        // A negative view offset would give a negative start cell, so it is clamped to the first
        // row and column.
        if (col0 < 0) {
            col0 = 0;
        }
        if (row0 < 0) {
            row0 = 0;
        }

        int col1 = col0 + (int) Math.ceil((double) viewportWidth / cellWidth) + 1;
        int row1 = row0 + (int) Math.ceil((double) viewportHeight / cellheight) + 1;

        Composite composite = g.getComposite();
        Composite alphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.35f);

        g.setComposite(alphaComposite);

        // A cell is filled with its owner's sector colour at 35% opacity only when it has an owner
        // entry that resolves to a known player. The loop bounds also stop at the grid's own size.
        for (int col = col0; col < col1 && col < qtyCols; col++) {
            for (int row = row0; row < row1 && row < qtyRows; row++) {
                SectorInfluenceItem ownerInfluence = sectorOwnerGrid.getSectorOwner(row, col);

                if (ownerInfluence != null) {
                    PlayerDelegate player = DeligateCacheManager.getPlayer(ownerInfluence.getPlayer());

                    if (player != null) {
                        g.setColor(player.getColor().getSectorColor());
                        g.fillRect(col * cellWidth, row * cellheight, cellWidth, cellheight);
                    }
                }
            }
        }

        // Grid lines are drawn in gray under the same translucent composite. Each line runs the
        // full drawn width or height, but only for the visible columns and rows.
        g.setColor(Color.GRAY);

        for (int col = col0; col < col1 && col < qtyCols; col++) {
            int x = col * cellWidth;

            g.drawLine(x, 0, x, (int) height);
        }

        for (int row = row0; row < row1 && row < qtyRows; row++) {
            int y = row * cellheight;

            g.drawLine(0, y, (int) width, y);
        }

        // The caller's composite is restored, so later drawing is opaque again.
        g.setComposite(composite);
    }

    /**
     * Runs on paints that do not rebuild. Every map object advances itself; finished animations
     * are removed, and the rest are moved to the current animationStage.
     */
    private void updateAnimations() throws ApplicationError, ValidationError {
        // update all map objects
        for (Iterator iterator = objects.getAll(); iterator.hasNext(); ) {
            ActiveRectangle element = (ActiveRectangle) iterator.next();

            element.update();
        }

        final GalaxyAnimation[] list = animations.getAll();

        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                if (list[i].isComplete()) {
                    animations.remove(list[i]);
                } else {
                    list[i].setStage(animationStage);
                }
            }
        }
    }


    /**
     * Rebuilds at once rather than on the next paint. It leaves the rebuild flag as it is and does
     * not request a repaint.
     */
    public void refresh() throws ApplicationError, ValidationError {

        rebuildObjects();
    }


    /**
     * Rebuild the objects on the galaxy map, including warp and mining trail animations.
     */
    private void rebuildObjects() throws ApplicationError, ValidationError {

        // Both the object list and the animation list are emptied, so every rectangle and trail
        // below is created fresh for the current zoomScale.
        galaxySize = DeligateCacheManager.getGalaxyDetails().getSize();
        nebulae = DeligateCacheManager.getGalaxyDetails().getNebulaeAsArray();

        objects.removeAll();
        animations.removeAll();

        final ServerProxy proxy = ProxyStore.getInstance();
        final StellarObjectDelegate[] stellarObjects = DeligateCacheManager.getStellarObjects();

        // Stellar objects, and their planets when zoomed in, must be in the list before moos,
        // because addMoo finds orbited objects by name.
        for (int j = 0; stellarObjects != null && j < stellarObjects.length; j++) {
            addStellarObject(stellarObjects[j]);
        }

        // The currently selected moo, used to decide which craft in each group is shown on top.
        final MoveableOwnedObjectDelegate selectedMoo = MainWindow.getInstance().getGalaxyMapListener().getSelectedMoo();

        final MoveableOwnedObjectDelegate[] mooList = proxy.getMoos(showAllMoos);
        // Moos are grouped by shared location; the last argument tells the grouping whether the
        // zoomed-in layout with planets is in use.
        final MoveableObjectLocation[] locations = MoveableObjectLocationFactory.sortMoosByLocation(mooList, true, zoomScale >= ZOOM_TO_DISPLAY_PLANETS);

        // check that there are mobile moos to display
        if (locations != null) {

            for (int k = 0; locations != null && k < locations.length; k++) {

                final MoveableOwnedObjectDelegate[] moosAtLocation = locations[k].getMoos();
                MoveableOwnedObjectDelegate mostVisibleMoo = null;

                // The selected moo wins the most-visible slot in its own group; every other group
                // uses its own choice.
                if (selectedMoo != null && locations[k].contains(selectedMoo)) {
                    mostVisibleMoo = selectedMoo;
                } else {
                    mostVisibleMoo = locations[k].getMostVisible();
                }

                for (int kk = 0; kk < moosAtLocation.length; kk++) {
                    final MoveableOwnedObjectDelegate moo = moosAtLocation[kk];
                    // Every moo receives the whole group array, so its moo list can show all craft
                    // at that spot; only the moo equal to the chosen one is flagged most visible.
                    addMoo(locations[k].getMoos(), moo, moo.equals(mostVisibleMoo));
                }
            }
        }

        // Mining trails come last because they look up planet rectangles already in the list.
        addMiningTrails();
    }

    private void addStellarObject(StellarObjectDelegate sod)
            throws ApplicationError {

        final boolean zoomedIn = zoomScale >= ZOOM_TO_DISPLAY_PLANETS;
        final StellarObjectGraphics config = sod.getGraphics(zoomedIn);
        final Size size = config.getSize();

        int w;
        int h;

        // Zoomed in, the object is a square one orbit spacing wide; at zoom 4 that is 40×40.
        // Zoomed out, the picture size is multiplied by the zoom, but never by less than 1. At
        // zoom 2 an 8×8 picture becomes 16×16; at zoom 0.5 it stays 8×8.
        if (zoomedIn) {
            w = (int) (getOrbitSpacing() * SUN_ORBIT_FACTOR);
            h = w;
        } else {
            w = (int) (size.getX() * Comp.max(1.0, zoomScale));
            h = (int) (size.getY() * Comp.max(1.0, zoomScale));

        }

        final int left = (int) (sod.getLocation().getX() * zoomScale);
        final int top = (int) (sod.getLocation().getY() * zoomScale);

        // MOBIUS HACK

        Location originalCentre = null;
        Location rotateAbout = config.getRotateAbout();

        // With a rotation point, the raw picture size is used instead, and zoomed out everything
        // is quartered. A 200×200 picture rotating about (100, 100) becomes 50×50 about (25, 25),
        // so originalCentre works out to (left, top).
        if (rotateAbout != null) {

            w = size.getX();
            h = size.getY();
            int rotX = rotateAbout.getX();
            int rotY = rotateAbout.getY();

            if (!zoomedIn) {
                // MOBIUS ZOOM OUT SHRINK
                w = w / 4;
                h = h / 4;
                rotX = rotX / 4;
                rotY = rotY / 4;
            }

            originalCentre = new Location(left - w / 2 + rotX, top - h / 2 + rotY);
        }

        final GalaxyMapStellarObject ar = new GalaxyMapStellarObject(sod, left, top, w, h, !zoomedIn, zoomedIn, config, originalCentre, animationStage);

        objects.add(ar);

        // The stellar object's visibility is also passed on to each of its planets.
        final boolean visible = sod.isVisible();

        ar.setVisible(visible);

        if (zoomedIn) {
            if (sod instanceof SolarSystemDelegate) {
                final PlanetDelegate[] planets = ((SolarSystemDelegate) sod).getPlanets();
                if (planets != null) {
                    for (int i = 0; i < planets.length; i++) {
                        // Planets exist only in the zoomed-in layout; the sun's width is the base
                        // of their orbit radius.
                        addPlanet(left, top, (int) (w * SUN_ORBIT_FACTOR), planets[i], visible);
                    }
                }
            }
        }
    }

    /**
     * The orbit radius is the sun width plus orbit spacing times the registered orbit index; a
     * 30-wide sun, spacing 30 and index 2 give 90. The picture size is MEAN_PLANET_SIZE plus a
     * fifth of the planet's size.
     */
    private void addPlanet(final int leftCentre, final int topCentre, final int orbitIndexFactor, final PlanetDelegate pd, final boolean visible) throws ApplicationError {
        final GalaxyOrbitDescription orbitDescription = GalaxyAnimationRegister.getOrbitFor(pd.getName(), pd.getSolarSystem().getName());

        final int orbitIndex = orbitDescription.getOrbitIndex();
        final int planetOrbit = orbitIndexFactor + (getOrbitSpacing() * orbitIndex);

        final int planetSize = (int) (MEAN_PLANET_SIZE + pd.getSize() / 5);

        final GalaxyMapPlanet ar = new GalaxyMapPlanet(pd, leftCentre, topCentre, orbitDescription, planetOrbit, planetSize);

        objects.add(ar);

        ar.setVisible(visible);

        // set up project
        if (pd.isViewable()) {
            // A project rectangle is created only for viewable planets that have a project; it is
            // linked to the planet so drawLabel can position and draw it.
            final ProjectDesign project = pd.getProject();

            if (project != null) {
                GalaxyMapProject gameProject = new GalaxyMapProject(ar, project);
                ar.setProject(gameProject);
                objects.add(gameProject);
            }
        }
    }

    /**
     * Add mining trail lines
     */
    private void addMiningTrails() throws ApplicationError {

        // For each planet with a mining colony, a trail runs from the colony's planet rectangle to
        // this one. Since planets are added only when zoomed in, zoomed-out maps get no mining
        // trails; an unmatched colony logs a warning.
        for (final Iterator iterator = objects.getAll(); iterator.hasNext(); ) {
            final ActiveRectangle ar = (ActiveRectangle) iterator.next();

            if (ar instanceof GalaxyMapPlanet) {
                final GalaxyMapPlanet planetRectangle = (GalaxyMapPlanet) ar;

                if (planetRectangle.getPlanet().hasMiningColony()) {
                    GalaxyMapPlanet miningColonyRectangle = findPlanetRectangle(planetRectangle.getPlanet().getMiningColonyDelegate().getName());

                    if (miningColonyRectangle != null) {
                        TrailAnimationResourceMine trail = new TrailAnimationResourceMine(miningColonyRectangle, planetRectangle, this);
                        trail.setStage(animationStage);
                        animations.add(trail);
                    } else {
                        Logger.logWarning("No Planet Active Rectangle for " + planetRectangle.getPlanet().getName());
                    }
                }
            }
        }
    }

    /**
     * Get the draggable object (the moo list scroll bar) at the given coordinate.
     *
     * @param x screen x coordinate
     * @param y screen y coordinate
     * @return the moo list scroll bar if it contains the coordinate, otherwise null.
     */
    public ActiveRectangle getDraggableObjectAt(int x, int y) {

        GalaxyMapMooList list = objects.getMooList();

        if (list != null) {
            GalaxyMapMooScrollBar scrollBar = list.getScrollBar();
            if (scrollBar != null && scrollBar.contains(x, y)) {
                return scrollBar;
            }
        }

        return null;
    }

    /**
     * A planet name match stops the search at once. A stellar match is kept, but scanning goes on,
     * so a later planet match replaces it and, among stellar matches, the last one wins. Returns
     * null when nothing matches.
     */
    private ActiveRectangle findStellarRectangle(String planetName, String stellarName) {
        ActiveRectangle target = null;

        for (final Iterator iterator = objects.getAll(); iterator.hasNext(); ) {
            final ActiveRectangle ar = (ActiveRectangle) iterator.next();

            if (planetName != null && ar instanceof GalaxyMapPlanet && Comp.same(((GalaxyMapPlanet) ar).getPlanet().getName(), planetName)) {
                target = ar;
                break;
            } else if (ar instanceof GalaxyMapStellarObject && Comp.same(((GalaxyMapStellarObject) ar).getStellarObject().getName(), stellarName)) {
                target = ar;
            }
        }

        return target;
    }

    /**
     * Returns the first planet rectangle with the given name, or null, which is always the case
     * when zoomed out.
     */
    private GalaxyMapPlanet findPlanetRectangle(String name) {
        GalaxyMapPlanet target = null;

        for (final Iterator iterator = objects.getAll(); iterator.hasNext(); ) {
            final ActiveRectangle ar = (ActiveRectangle) iterator.next();

            if (ar instanceof GalaxyMapPlanet && Comp.same(((GalaxyMapPlanet) ar).getPlanet().getName(), name)) {
                target = (GalaxyMapPlanet) ar;
                break;
            }
        }
        return target;
    }

    private int getOrbitSpacing() {
        // Ten pixels per zoom unit, truncated and capped at MAX_PLANET_RADIUS. Zoom 4.5 gives 45;
        // zoom 8 with a cap of 50 gives 50.
        float orbitSpacing = (int) ((zoomScale * 30f) / (float) ZOOM_TO_DISPLAY_PLANETS);

        if (orbitSpacing > MAX_PLANET_RADIUS) {
            orbitSpacing = MAX_PLANET_RADIUS;
        }

        return (int) orbitSpacing;
    }

    /**
     * Builds the map rectangle for one moo and, if it is travelling, a warp trail to its
     * destination.
     */
    private GalaxyMapMoo addMoo(final MoveableOwnedObjectDelegate[] moos, final MoveableOwnedObjectDelegate moo, final boolean mostVisible)
            throws ApplicationError {
        // need to set the origin and target rectangles
        final OrbitVO orbit = moo.getOrbit();
        final NavigatorVO navigator = moo.getNavigator();
        // where is ship?
        ActiveRectangle origin = null;

        int left, top;

        // A moo not in orbit sits at its scaled location shifted 10 pixels up and left.
        if (orbit == null) {
            left = (int) (moo.getLocation().getX() * zoomScale) - 10;
            top = (int) (moo.getLocation().getY() * zoomScale) - 10;
        } else {
            // find orbited object
            if (zoomScale >= ZOOM_TO_DISPLAY_PLANETS) {
                String planet = orbit.getPlanet();
                if (planet != null) {
                    origin = objects.get(planet);
                } else {
                    origin = objects.get(orbit.getStellarObject());
                }
            } else {
                origin = objects.get(orbit.getStellarObject());
            }

            if (origin != null) {
                left = origin.getLeft();
                top = origin.getTop();
            } else {
                // orbited object not found, fall back to the moo location, scaled as above
                Logger.logError("PLANETS BUILT BEFORE CRAFT", new ApplicationError());
                left = (int) (moo.getLocation().getX() * zoomScale) - 10;
                top = (int) (moo.getLocation().getY() * zoomScale) - 10;
            }
        }

        // origin is null for free moos and when the orbited rectangle was not found.
        final GalaxyMapMoo gameShip = new GalaxyMapMoo(moos, moo, left, top, mostVisible, origin, navigator);

        objects.add(gameShip);

        // does it have a target?
        if (navigator != null) {
            // The destination planet is preferred over its stellar object, as findStellarRectangle
            // does.
            ActiveRectangle stellar = findStellarRectangle(navigator.getDestination().getPlanet(), navigator.getDestination().getStellarObject());

            // do we need a trail?
            if (!animations.containsTrailAnimation(gameShip, stellar)) {

                TrailAnimationWarp trail = new TrailAnimationWarp(gameShip, stellar, this);
                trail.setStage(animationStage);
                animations.add(trail);
            }
        }
        return gameShip;
    }

    /**
     * Set the selected object to that of the object.
     *
     * @param mooDelegate the moo to select, or null to clear the moo list
     * @throws ApplicationError
     */
    public void setSelection(MoveableOwnedObjectDelegate mooDelegate) throws ApplicationError {
        // Null hides the moo list. A delegate with no map rectangle yields null, which the other
        // overload ignores.
        if (mooDelegate == null) {
            objects.setMooList(null);
        } else {
            final GalaxyMapMoo galaxyMapMoo = objects.getMoo(mooDelegate);
            setSelection(galaxyMapMoo);
        }
    }

    /**
     * Returns every moo grouped at the same location as the given one, or null if it has no map
     * rectangle.
     */
    public MoveableOwnedObjectDelegate[] getSelectionList(MoveableOwnedObjectDelegate mooDelegate) {
        final GalaxyMapMoo galaxyMapMoo = objects.getMoo(mooDelegate);
        if (galaxyMapMoo != null) {
            return galaxyMapMoo.getMoos();
        } else {
            return null;
        }
    }

    /**
     * If the current list already shows the moo, only the list's selection changes; otherwise a
     * new list is built beside the moo's rectangle.
     */
    public void setSelection(GalaxyMapMoo moo) throws ApplicationError {
        if (moo == null) {
            return;
        }

        MoveableOwnedObjectDelegate selectedMooDelegate = moo.getMoo();
        MoveableOwnedObjectDelegate[] mooList = moo.getMoos();

        // check if the mooList contains the selection.
        GalaxyMapMooList list = objects.getMooList();

        if (list != null && list.isVisibleInScrollPanel(selectedMooDelegate)) {
            list.setSelection(selectedMooDelegate);
        } else {
            ActiveRectangle target = objects.get(selectedMooDelegate);

            if (target == null) {
                return;
            }

            int left = 0, top = 0;

            // Item sizes come from the biggest craft picture: width is biggest + 2 and height is
            // biggest + 10.
            int w = GraphicsFactory.getRaceGraphicsList().getBiggestCraftSize() + 2;
            int h = GraphicsFactory.getRaceGraphicsList().getBiggestCraftSize() + 8 + 2;

            Rectangle viewportRectangle = PanelUtils.tooRectangle(scrollPane.getViewport().getViewRect());

            // If the target is within w + 10 pixels of the viewport's right edge, the list goes to
            // its left with a 5-pixel gap; near the left edge it goes to the right. Otherwise the
            // side follows the sign of the moo's x distance from the orbited object. With a
            // viewport 0–800 and w 42, a target whose right edge is at 760 puts the list at
            // target.left − 47.
            if (target.getRight() > viewportRectangle.getRight() - (w + 10)) {
                left = target.getLeft() - w - 5;
            } else if (target.getLeft() < viewportRectangle.getLeft() + (w + 10)) {
                left = target.getRight() + 5;
            } else {

                if (moo.getXDistanceFromOrbitedObject() < 0) {
                    left = target.getLeft() - w - 5;
                } else {
                    left = target.getRight() + 5;
                }
            }

            boolean positionAbove = true;
            // If the visible item rows fit below the target's top within the viewport, the list
            // starts at that top. Otherwise it is raised by the full visible item count times h,
            // and positionAbove becomes false.
            int height = Comp.min(mooList.length, GalaxyMapMooList.VISIBLE_ITEM_COUNT) * h;

            if ((target.getTop() + height) < viewportRectangle.getBottom()) {
                top = target.getTop();
            } else {
                top = target.getTop() - GalaxyMapMooList.VISIBLE_ITEM_COUNT * h;
                positionAbove = false;
            }

            list = new GalaxyMapMooList(mooList, selectedMooDelegate, left, top, w, h, positionAbove);
            objects.setMooList(list);
        }
    }

    /**
     * The list is updated at once, but the map objects are rebuilt only on the next paint.
     */
    public void updateMooList(MoveableOwnedObjectDelegate mooDelegate) throws ApplicationError {
        objects.updateMooList(mooDelegate);
        rebuildContent();
    }

    public void clearMooList() {
        objects.setMooList(null);
    }

    public boolean isShowingMooList() {
        return (objects.getMooList() != null);
    }


    /**
     * True only when a moo list is shown and its selected moo has a navigator.
     */
    public boolean isShowingMooListWithTargetDestination() throws ApplicationError {

        GalaxyMapMooList mooList = objects.getMooList();

        if (mooList != null) {
            MoveableOwnedObjectDelegate moo = mooList.getSelection();

            if (moo != null) {
                return moo.hasNavigator();
            }
        }

        return false;
    }

//---------------------------------------------------------------- ACCESSORS / MUTATORS --------------------------------------------------------------------//

    /***
     * Get the Rectangle in terms of the original coordinates that represents what is visible on screen.
     *
     * @return Region covered by galaxy map.
     */
    public Rectangle getViewArea() {
        // Converts the pixel view rectangle to map units by dividing by zoomScale and truncating.
        // A view at x 600, 900 wide at zoom 30 gives x 20 and width 30.
        java.awt.Rectangle viewRect = scrollPane.getViewport().getViewRect();

        int x = (int) ((viewRect.x) / zoomScale);
        int y = (int) ((viewRect.y) / zoomScale);

        int w = (int) ((viewRect.width) / zoomScale);
        int h = (int) ((viewRect.height) / zoomScale);

        return new Rectangle(x, y, w, h);
    }

    /**
     * Get the scroll pane that contains the map.
     *
     * @return the scroll pane wrapping this panel
     */
    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public ActiveRectangleList getObjects() {
        return objects;
    }

    @Override
    public float getZoomScale() {
        return zoomScale;
    }

    @Override
    public void setZoomScale(float zoomScale) {
        // Only stores the value; existing rectangles keep their old positions until a rebuild.
        this.zoomScale = zoomScale;
    }

    public void setOwner(String owner) {
        // Once the owner is non-null, paintComponent starts drawing map content.
        this.owner = owner;

    }

    public void rebuildContent() {
        // The request is carried out, and the flag cleared, by the next paintComponent that gets
        // past the owner check.
        rebuild = true;
    }

    public WindowShowingNotification getNowShowingNotification() {
        return nowShowingNotification;
    }

    public void setNowShowingNotification(WindowShowingNotification nowShowingNotification) {
        // The callback runs once, on the next paint, and is then cleared.
        this.nowShowingNotification = nowShowingNotification;
    }

    public GalaxyAnimationList getAnimations() {
        // This same list is emptied and refilled by every rebuild.
        return animations;
    }
}
