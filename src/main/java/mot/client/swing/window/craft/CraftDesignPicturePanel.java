/*
 * Shows a craft design as a picture panel, with slots for hull, engine, computer, scanner,
 * shields, weapons and specials placed at fixed fractions of the panel size over a swappable
 * background image. The constructors build the labels and lists, and setDesign fills them from a
 * CraftDesign. When a CraftDelegate is given, setDesign also adds damage and build quality, and
 * the painter draws a hull thumbnail with a damage bar. Clicks are turned into slot choices for a
 * TechnologyTypeSelectionListener by testing them against a second set of fractional hit areas.
 * The select methods swap the background and repaint, and the is methods test which constant is
 * current.
 */
package mot.client.swing.window.craft;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.common.ImageUtils;
import mot.client.swing.common.PanelUtils;
import mot.client.swing.config.ImageConfig;
import mot.client.swing.config.ImageConfigFactory;
import mot.client.swing.icons.TargetIcon;
import mot.client.swing.labels.TechnologyLabel;
import mot.client.swing.labels.TechnologyLabelClickListener;
import mot.client.swing.lists.FakeTechnologyLabelList;
import mot.client.swing.panels.BackgroundImagePanel;
import mot.client.swing.renderers.CellRendererTechnologyLabel;
import mot.common.bean.CraftDesignStatistics;
import mot.common.bean.CraftGraphics;
import mot.common.bean.Rectangle;
import mot.common.bean.Size;
import mot.common.designs.CraftDesign;
import mot.common.factory.GraphicsFactory;
import mot.common.lang.L;
import mot.common.technology.WeaponBundle;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.Formatter;
import mot.common.util.Logger;
import mot.common.util.PropertyManager;
import mot.common.util.ValidationError;

public class CraftDesignPicturePanel extends BackgroundImagePanel
{
	private static final ImageConfig BACKGROUND_IMAGE = ImageConfigFactory.getImageConfigNoError("CraftDesignPictureBackground");
	private static final ImageConfig BACKGROUND_IMAGE_HULL = ImageConfigFactory.getImageConfigNoError("CraftDesignPictureBackgroundHull");
	private static final ImageConfig BACKGROUND_IMAGE_ENGINE = ImageConfigFactory.getImageConfigNoError("CraftDesignPictureBackgroundEngine");
	private static final ImageConfig BACKGROUND_IMAGE_COMPUTER = ImageConfigFactory.getImageConfigNoError("CraftDesignPictureBackgroundComputer");
	private static final ImageConfig BACKGROUND_IMAGE_SCANNER = ImageConfigFactory.getImageConfigNoError("CraftDesignPictureBackgroundScanner");
	private static final ImageConfig BACKGROUND_IMAGE_SHIELDS = ImageConfigFactory.getImageConfigNoError("CraftDesignPictureBackgroundShields");
	private static final ImageConfig BACKGROUND_IMAGE_SPECIALS = ImageConfigFactory.getImageConfigNoError("CraftDesignPictureBackgroundSpecials");
	private static final ImageConfig BACKGROUND_IMAGE_WEAPONS = ImageConfigFactory.getImageConfigNoError("CraftDesignPictureBackgroundWeapons");

	public static final ImageConfig BACKGROUND_IMAGE_SPACE_STATION = ImageConfigFactory.getImageConfigNoError("SpaceStationDesignPictureBackground");
	public static final ImageConfig BACKGROUND_IMAGE_NO_SPACE_STATION = ImageConfigFactory.getImageConfigNoError("NoSpaceStationDesignPictureBackground");
	public static final ImageConfig BACKGROUND_IMAGE_NO_BATTLE_STATION = ImageConfigFactory.getImageConfigNoError("NoBattleStationDesignPictureBackground");

	/**
	 * Starts as the generic background. The is methods compare it by reference with the static
	 * constants, so an ImageConfig passed to setBackgroundImage only matches one of them if it is
	 * that same constant.
	 */
	private ImageConfig selectedBackgroundImage = BACKGROUND_IMAGE;

	public void selectHullBackground()
	{
		selectedBackgroundImage = BACKGROUND_IMAGE_HULL;
		repaint();
	}

	public void selectEngineBackground()
	{
		selectedBackgroundImage = BACKGROUND_IMAGE_ENGINE;
		repaint();
	}

	public void selectComputerBackground()
	{
		selectedBackgroundImage = BACKGROUND_IMAGE_COMPUTER;
		repaint();
	}

	public void selectScannerBackground()
	{
		selectedBackgroundImage = BACKGROUND_IMAGE_SCANNER;
		repaint();
	}

	public void selectShieldsBackground()
	{
		selectedBackgroundImage = BACKGROUND_IMAGE_SHIELDS;
		repaint();
	}

	public void selectSpecialsBackground()
	{
		selectedBackgroundImage = BACKGROUND_IMAGE_SPECIALS;
		repaint();
	}

	public void selectWeaponsBackground()
	{
		selectedBackgroundImage = BACKGROUND_IMAGE_WEAPONS;
		repaint();
	}

	public boolean isHullBackgroundSelected() throws ApplicationError, ValidationError
	{
		return selectedBackgroundImage == BACKGROUND_IMAGE_HULL;
	}

	public boolean isEngineBackgroundSelected()
	{
		return selectedBackgroundImage == BACKGROUND_IMAGE_ENGINE;
	}

	public boolean isComputerBackgroundSelected()
	{
		return selectedBackgroundImage == BACKGROUND_IMAGE_COMPUTER;
	}

	public boolean isScannerBackgroundSelected()
	{
		return selectedBackgroundImage == BACKGROUND_IMAGE_SCANNER;
	}

	public boolean isShieldsBackgroundSelected()
	{
		return selectedBackgroundImage == BACKGROUND_IMAGE_SHIELDS;
	}

	public boolean isSpecialsBackgroundSelected()
	{
		return selectedBackgroundImage == BACKGROUND_IMAGE_SPECIALS;
	}

	public boolean isWeaponsBackgroundSelected()
	{
		return selectedBackgroundImage == BACKGROUND_IMAGE_WEAPONS;
	}

	@Override
	protected String getBackgroundImage()
	{
		return selectedBackgroundImage.getImage();
	}

	/**
	 * Unlike the select methods this does not repaint, so the new image appears on the next
	 * repaint from elsewhere.
	 */
	public void setBackgroundImage(ImageConfig selectedBackgroundImage)
	{
		this.selectedBackgroundImage = selectedBackgroundImage;
	}

	private PlayerDelegate owner;
	private TechnologyLabelClickListener listener;
	private FakeTechnologyLabelList weaponsList;
	private FakeTechnologyLabelList shieldsList;
	private FakeTechnologyLabelList specialsList;
	private FakeTechnologyLabelList computerList;
	private FakeTechnologyLabelList scannerList;
	private TechnologyLabel engineLabel;
	private TechnologyLabel hullLabel;
	/**
	 * Set only in the constructor. When false, setDesign clears image, so paintBackground draws no
	 * hull thumbnail.
	 */
	private boolean showHullThumb;
	private BuildQualityPanel buildQualityPanel;
	private TechnologyTypeSelectionPanel techTypeSelectionPanel;
	/**
	 * Picture path and its size are set together in setDesign, so size is never read while image
	 * is null.
	 */
	private String image;
	private Size size;
	/**
	 * Static, so every panel uses the same text colour for its labels, lists and build quality
	 * panel.
	 */
	private static Color textColour = Color.BLACK;
	private Timer flashTimer;
	private CraftDelegate craft;

	/**
	 * The full constructor sets the generic background first. This one then overrides it, so a
	 * null design shows the no-space-station picture and any other design shows the space station
	 * picture.
	 */
	public CraftDesignPicturePanel(PlayerDelegate owner, PlayerDelegate delegate, CraftDesign design) throws ApplicationError
	{
		this(owner, delegate, design, null, null, null, null, false, false, false);

		if (design == null)
		{
			selectedBackgroundImage = BACKGROUND_IMAGE_NO_SPACE_STATION;
		}
		else
		{
			selectedBackgroundImage = BACKGROUND_IMAGE_SPACE_STATION;
		}
	}

	public CraftDesignPicturePanel(PlayerDelegate owner, PlayerDelegate delegate, CraftDesign design, CraftDesignStatistics statistics, TechnologyLabelClickListener listener, TechnologyTypeSelectionListener typeListener, CraftDelegate craft, boolean showBuildQuality, boolean showHullThumb, boolean showToolTips) throws ApplicationError
	{
		this.owner = owner;
		this.listener = listener;
		this.craft = craft;
		this.showHullThumb = showHullThumb;
		selectedBackgroundImage = BACKGROUND_IMAGE;
		// The target icon is only used when there is a click listener to act on it.
		TargetIcon icon = listener == null ? null : TargetIcon.getInstance();
		// One renderer instance is shared by all five lists, so they render alike.
		CellRendererTechnologyLabel renderer = new CellRendererTechnologyLabel(false, false, false, null, true, 0, false, textColour, icon, false, listener, null);
		weaponsList = new FakeTechnologyLabelList(renderer);
		shieldsList = new FakeTechnologyLabelList(renderer);
		specialsList = new FakeTechnologyLabelList(renderer);
		computerList = new FakeTechnologyLabelList(renderer);
		scannerList = new FakeTechnologyLabelList(renderer);
		engineLabel = new TechnologyLabel(listener, false, true);
		engineLabel.setForeground(textColour);
		hullLabel = new TechnologyLabel(listener, false, true);
		hullLabel.setForeground(textColour);
		if (showBuildQuality)
		{
			buildQualityPanel = new BuildQualityPanel(textColour);
		}

		weaponsList.setOpaque(false);
		shieldsList.setOpaque(false);
		specialsList.setOpaque(false);

		if (showToolTips)
		{
			hullLabel.setToolTipText(L.hullToolTip);
			engineLabel.setToolTipText(L.engineToolTip);
			computerList.setToolTipText(L.computerToolTip);
			scannerList.setToolTipText(L.scannerToolTip);
			weaponsList.setToolTipText(L.weaponsToolTip);
			shieldsList.setToolTipText(L.shieldsToolTip);
			specialsList.setToolTipText(L.specialsToolTip);
		}

		// Fills the slots before they are added to the panel. With a null design the slots stay
		// empty until setDesign is called.
		if (design != null)
		{
			setDesign(design, delegate, statistics);
		}

		// Computer and scanner lists are added directly, while the other three lists go in through
		// their scroll panes, which are transparent and have no border.
		add(makeScrollPaneTransparent(shieldsList.getScrollPane()));
		add(makeScrollPaneTransparent(weaponsList.getScrollPane()));
		add(makeComponentTransparent(computerList));
		add(makeComponentTransparent(scannerList));
		add(makeScrollPaneTransparent(specialsList.getScrollPane()));
		add(makeComponentTransparent(engineLabel));
		add(makeComponentTransparent(hullLabel));
		if (buildQualityPanel != null)
		{
			add(makeComponentTransparent(buildQualityPanel));
		}
		if (typeListener != null)
		{
			techTypeSelectionPanel = new TechnologyTypeSelectionPanel(typeListener);
			add(makeComponentTransparent(techTypeSelectionPanel));
		}

		setTransparent(true);
	}

	/**
	 * Only the shields scroll pane is checked here. The point must be in this panel's coordinates
	 * because it is compared with component bounds.
	 */
	public void selectAreaAt(Point point)
	{
		if (isPointWithin(point, shieldsList.getScrollPane()))
		{
			selectShieldsBackground();
		}
	}

	private boolean isPointWithin(Point point, Component component)
	{
		return component.getBounds().contains(point);
	}

	/**
	 * Works in screen coordinates: each area is converted to the screen before testing. Every area
	 * is tested rather than stopping at the first hit, so a point inside several areas calls each
	 * matching select method in this order. The listener must not be null.
	 */
	public void handleGlobalMouseClick(MouseEvent event, TechnologyTypeSelectionListener listener) throws ApplicationError, ValidationError
	{
		Point locationOnScreen = event.getLocationOnScreen();
		if (Comp.contained(locationOnScreen, PanelUtils.tooOnScreen(getShieldsArea(), this)))
		{
			listener.selectShields();
		}
		if (Comp.contained(locationOnScreen, PanelUtils.tooOnScreen(getHullArea(), this)))
		{
			listener.selectHull();
		}
		if (Comp.contained(locationOnScreen, PanelUtils.tooOnScreen(getComputerArea(), this)))
		{
			listener.selectComputer();
		}
		if (Comp.contained(locationOnScreen, PanelUtils.tooOnScreen(getWeaponsArea(), this)))
		{
			listener.selectWeapons();
		}
		if (Comp.contained(locationOnScreen, PanelUtils.tooOnScreen(getScannerArea(), this)))
		{
			listener.selectScanner();
		}
		if (Comp.contained(locationOnScreen, PanelUtils.tooOnScreen(getSpecialsArea(), this)))
		{
			listener.selectSpecials();
		}
		if (Comp.contained(locationOnScreen, PanelUtils.tooOnScreen(getEngineArea(), this)))
		{
			listener.selectEngine();
		}
	}

	/**
	 * Hit areas use the same four-fraction form as layoutComponents but are not the same boxes.
	 * For example, the shields hit area ends in 0.73, 0.26 while its layout uses 0.76, 0.2.
	 */
	private Rectangle getShieldsArea()
	{
		return createArea(0.11, 0.1, 0.73, 0.26);
	}

	private Rectangle getHullArea()
	{
		return createArea(0.16, 0.2, 0.01, 0.2);
	}

	private Rectangle getComputerArea()
	{
		return createArea(0.33, 0.1, 0.15, 0.4);
	}

	private Rectangle getWeaponsArea()
	{
		return createArea(0.41, 0.15, 0.3, 0.45);
	}

	private Rectangle getScannerArea()
	{
		return createArea(0.33, 0.1, 0.58, 0.4);
	}

	private Rectangle getSpecialsArea()
	{
		return createArea(0.62, 0.2, 0.3, 0.45);
	}

	private Rectangle getEngineArea()
	{
		return createArea(0.925, 0.07, 0.5, 0.30);
	}

	/**
	 * Positions each slot, then lays out the lists and their scroll panes so their contents follow
	 * the new bounds. The type selection panel exists only when a type listener was given to the
	 * constructor.
	 */
	@Override
	protected void layoutComponents()
	{
		layoutComponent(shieldsList.getScrollPane(), 0.11, 0.1, 0.76, 0.2);
		layoutComponent(hullLabel, 0.23, 0.05, 0.02, 0.15);
		layoutComponent(computerList, 0.33, 0.2, 0.2, 0.3);
		layoutComponent(weaponsList.getScrollPane(), 0.41, 0.15, 0.37, 0.3);
		layoutComponent(scannerList, 0.33, 0.1, 0.62, 0.3);
		layoutComponent(specialsList.getScrollPane(), 0.62, 0.2, 0.37, 0.3);
		layoutComponent(engineLabel, 0.925, 0.07, 0.57, 0.1);
		if (buildQualityPanel != null)
		{
			layoutComponent(buildQualityPanel, 0.011, 0.05, 0.405, 0.2);
		}
		shieldsList.doLayout();
		weaponsList.doLayout();
		specialsList.doLayout();
		shieldsList.getScrollPane().doLayout();
		weaponsList.getScrollPane().doLayout();
		specialsList.getScrollPane().doLayout();
		computerList.doLayout();
		scannerList.doLayout();
		if (buildQualityPanel != null)
		{
			buildQualityPanel.doLayout();
		}
		if (techTypeSelectionPanel != null)
		{
			layoutComponent(techTypeSelectionPanel, 0.5, 0.5, 0, 0.15);
			techTypeSelectionPanel.doLayout();			
		}
	}

	/**
	 * The thumbnail is centred on the scaled point (0.11, 0.12) at 1.5 times its configured size.
	 * For a 40x20 hull that gives 60x30, so the bar starts 30 px left of centre, 2 px below the
	 * image bottom. At 25% damage the bar is 15 px wide and 4 px high.
	 */
	@Override
	protected void paintBackground(Graphics2D g)
	{
		if (image != null)
		{
			int x = scaleX(0.11);
			int y = scaleY(0.12);
			int imageWidth = (int) (size.getX() * 1.5);
			int imageHeight = (int) (size.getY() * 1.5);
			ImageUtils._drawImageCenteredAt(this, g, image, x, y, imageWidth, imageHeight);
			if (craft != null)
			{
				try
				{
					double damageAsPercent = craft.getDamageAsPercent();
					if (damageAsPercent > 0)
					{
						// Damage bar drawn just below the hull picture
						g.setColor(PropertyManager.getMandatoryAsColor("damagebar.color"));
						g.fillRect(x - imageWidth/2, y + imageHeight/2 + 2, (int)(imageWidth * damageAsPercent), 4);
					}
				}
				catch (ApplicationError e)
				{
					Logger.logError("Unable to paint damage bar", e);
				}
			}
		}
	}

	private JScrollPane makeScrollPaneTransparent(JScrollPane pane)
	{
		pane.setOpaque(false);
		// The border is removed only when a viewport exists.
		if (pane.getViewport() != null)
		{
			pane.getViewport().setOpaque(false);
			pane.setBorder(null);
		}
		return pane;
	}

	private JComponent makeComponentTransparent(JComponent component)
	{
		component.setOpaque(false);
		return component;
	}

	public void updateDesign(CraftDesign design, PlayerDelegate delegate, CraftDesignStatistics statistics) throws ApplicationError
	{
		setDesign(design, delegate, statistics);
	}

	/**
	 * The design must not be null. Weapons are cleared with removeAll and refilled only when
	 * weapon bays exist, so a design without bays shows an empty weapons list. The other lists are
	 * replaced directly.
	 */
	public void setDesign(CraftDesign design, PlayerDelegate delegate, CraftDesignStatistics statistics) throws ApplicationError
	{
		weaponsList.removeAll();
		if (design.getWeaponBays() != null)
		{
			WeaponBundle[] distinctWeapons = design.getWeaponBays().getDistinctWeapons();
			weaponsList.setContent(distinctWeapons, null);
		}
		weaponsList.validate();
		shieldsList.setContent(design.getShieldTechs(), null);
		specialsList.setContent(design.getSpecialTechs(), null);
		computerList.setContent(design.getComputerTechs(), null);
		scannerList.setContent(design.getScannerTechs(), null);

		// A missing engine or hull shows "-" with no technology.
		if (design.getEngine() == null)
		{
			engineLabel.setTechnology("-", null);
		}
		else
		{
			engineLabel.setTechnology(design.getEngine(), design.getEngineTech());
		}
		if (design.getHull() == null)
		{
			hullLabel.setTechnology("-", null);
		}
		else
		{
			String hull = design.getHull();
			if (craft != null)
			{
				// Unlike in paintBackground, an ApplicationError here is not caught and leaves
				// setDesign part done.
				double damageAsPercent = craft.getDamageAsPercent();
				if (damageAsPercent > 0 && statistics != null)
				{
					int maxDamage = statistics.getMaxDamage();
					// With maxDamage 200 and damage 0.25 this appends the damage label and "50 of
					// 200" to the hull name.
					hull += " [ " + L.damageLabel + " " + Formatter.whole(maxDamage * damageAsPercent) + " of " + maxDamage + "]";
				}
			}
			hullLabel.setTechnology(hull, design.getHullTech());
		}
		if (showHullThumb && owner.getName() != null && design.getHull() != null)
		{
			CraftGraphics hullGraphics = GraphicsFactory.getRaceGraphicsList().getHullGraphics(owner.getName(), design.getHull());
			// If no graphics are found for this owner and hull, image and size keep their earlier
			// values.
			if (hullGraphics != null)
			{
				image = "images/crafts/" + hullGraphics.getPictureNormal() + hullGraphics.getFileExtension();
				size = hullGraphics.getSize();
			}
		}
		else
		{
			image = null;
		}

		// With a craft, quality comes from the craft itself. Otherwise a user player's quality for
		// this design name is shown, and other owners show 0.0. If the owner name or hull is null,
		// the panel is left unchanged.
		if (buildQualityPanel != null)
		{
			if (craft != null)
			{
				buildQualityPanel.setContent(craft);
			}
			else
			{
				if (owner.getName() != null && design.getHull() != null)
				{
					if (owner instanceof UserPlayerDelegate)
					{
						double buildQuality = ((UserPlayerDelegate) owner).getBuildQuality(design.getName());
						buildQualityPanel.setContent(buildQuality);
					}
					else
					{
						buildQualityPanel.setContent(0.0);
					}
				}
			}
		}
		// Invalidating and laying out at once is needed because the new content can change how the
		// list slots are sized.
		invalidate();
		doLayout();
		repaint();
	}

	/**
	 * Only the lists and the engine and hull labels are cleared. The hull thumbnail, damage bar
	 * and build quality panel keep their current values until the next setDesign.
	 */
	public void clearDesign() throws ApplicationError
	{
		weaponsList.clearContent();
		shieldsList.clearContent();
		specialsList.clearContent();
		computerList.clearContent();
		scannerList.clearContent();
		engineLabel.setTechnology(null);
		hullLabel.setTechnology(null);

		invalidate();
		doLayout();
		repaint();
	}

	private JScrollPane scrollPanel;

	/**
	 * Created lazily on first call and reused after that. It wraps this panel, so callers add the
	 * scroll pane rather than the panel itself.
	 */
	public JScrollPane getScrollPane()
	{
		if (scrollPanel == null)
		{
			scrollPanel = new JScrollPane(this, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
		return scrollPanel;
	}

	/**
	 * Null when the full constructor got no type listener, and always null from the three-argument
	 * constructor.
	 */
	public TechnologyTypeSelectionPanel getTechTypeSelectionPanel()
	{
		return techTypeSelectionPanel;
	}
}
