/*
 * Shows a picture or summary of the project a planet is currently building, or a shared
 * "NoProject" image when there is nothing to show. setProject(planet, flag) reads the owner,
 * origin and project from the planet and hands them to showDesign. showDesign picks a typed
 * setProject overload by the design's runtime class. Each overload builds a fresh panel and passes
 * it to showComponent, which replaces whatever was displayed. The placeholder image is looked up
 * once into a static field by the first instance built and is reused by every later instance and
 * by showComponent(null).
 */
package mot.client.swing.window.solarsystem;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.swing.config.ImageConfigFactory;
import mot.client.swing.panels.ImagePanel;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.craft.CraftDesignPicturePanel;
import mot.common.designs.AsteroidDesign;
import mot.common.designs.BattleStationDesign;
import mot.common.designs.ConstructPlanetDesign;
import mot.common.designs.CraftDesign;
import mot.common.designs.CraftUpgradeDesign;
import mot.common.designs.OutpostDesign;
import mot.common.designs.ProjectDesign;
import mot.common.designs.ScannerDesign;
import mot.common.designs.ShieldDesign;
import mot.common.designs.SpaceStationDesign;
import mot.common.designs.TransportDesign;
import mot.common.designs.WeaponDesign;
import mot.common.technology.Hull;
import mot.common.technology.Scanner;
import mot.common.technology.Shield;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class ProjectImagePanel extends JPanel {

	/**
	 * Static, so the image config lookup is done on the first construction only and all instances
	 * share the result; showComponent(null) depends on it having been set by a constructor.
	 */
	private static String NO_PROJECT_IMAGE = null;

	private MotInternalWindow parent = null; // never used



	public ProjectImagePanel(MotInternalWindow parent) throws ApplicationError {
		this.parent = parent;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		if (NO_PROJECT_IMAGE == null) {
			NO_PROJECT_IMAGE = ImageConfigFactory.getInstance().getImageConfig("NoProject").getImage();
		}
		// The panel starts in the empty state, the same view showComponent(null) produces.
		add(new ImagePanel(NO_PROJECT_IMAGE));
	}



        /**
         * When planet is null or showTechnologyDetails is false, the placeholder image is shown,
         * so the project is hidden without even reading it from the planet.
         */
        public void setProject(PlanetDelegate planet, boolean showTechnologyDetails) throws ApplicationError, ValidationError {
            if (planet != null && showTechnologyDetails) {
                PlayerDelegate owner = planet.getOwner();
                PlayerDelegate origin = planet.getOrigin();
                ProjectDesign design = planet.getProject();
                this.showDesign(owner, origin, design);
            } else {
                this.showComponent(null);
            }
        }



	/**
	 * The instanceof checks run top to bottom, so the first matching type wins if a design fits
	 * more than one. A null design and any type not listed both end in the placeholder image.
	 */
	private void showDesign(PlayerDelegate owner, PlayerDelegate origin, ProjectDesign design) throws ApplicationError {
		if (design == null) {
			this.showComponent(null);
		} else if (design instanceof TransportDesign) {
			setProject((TransportDesign) design);
		} else if (design instanceof CraftDesign) {
			setProject(owner, origin, (CraftDesign) design);
		} else if (design instanceof CraftUpgradeDesign) {
			// An upgrade is shown through the craft design it wraps, so it renders the same way as
			// a new craft of that design.
			setProject(owner, origin, (CraftUpgradeDesign) design);
		} else if (design instanceof WeaponDesign) {
			WeaponDesign wDesign = (WeaponDesign) design;
			setProject(wDesign.getWeapon());
		} else if (design instanceof ShieldDesign) {
			ShieldDesign sDesign = (ShieldDesign) design;
			setProject(sDesign.getShield());
        } else if (design instanceof ScannerDesign) {
            ScannerDesign sDesign = (ScannerDesign) design;
            setProject(sDesign.getScanner());
		} else if (design instanceof BattleStationDesign) {
			BattleStationDesign bsDesign = (BattleStationDesign) design;
			setProject(bsDesign.getBattleStation());
		} else if (design instanceof SpaceStationDesign) {
			SpaceStationDesign ssDesign = (SpaceStationDesign) design;
			setProject(ssDesign.getSpaceStation());
		} else if (design instanceof OutpostDesign) {
			OutpostDesign oDesign = (OutpostDesign) design;
			setProject(oDesign.getOutpost());
		} else if (design instanceof ConstructPlanetDesign) {
			ConstructPlanetDesign cpDesign = (ConstructPlanetDesign) design;
			// The whole design is passed, because the ConstructPlanetDesign overload extracts the
			// planet construction tech itself.
			setProject(cpDesign);
		} else if (design instanceof AsteroidDesign) {
			setProject((AsteroidDesign) design);
		} else if (design instanceof TransportDesign) {
			setProject((TransportDesign) design);
		} else {
			this.showComponent(null);
		}
	}



	public void setProject(TransportDesign design){
		TransportOverviewPanel panel = new TransportOverviewPanel(design);
		this.showComponent(panel);
	}

	public void setProject(PlayerDelegate owner, PlayerDelegate origin, CraftDesign design) throws ApplicationError {
		CraftDesignPicturePanel panel = new CraftDesignPicturePanel(owner, origin, design, null, null, null, null, true, true, true);
		// The picture panel's scroll pane is what gets added, not the panel, so large craft
		// pictures scroll inside this panel.
		this.showComponent(panel.getScrollPane());
	}

	/**
	 * Same view as the CraftDesign overload, built from the design the upgrade refers to.
	 */
	public void setProject(PlayerDelegate owner, PlayerDelegate origin, CraftUpgradeDesign designUpgrade) throws ApplicationError {
		CraftDesign design = designUpgrade.getDesign();
		CraftDesignPicturePanel panel = new CraftDesignPicturePanel(owner, origin, design, null, null, null, null, true, true, true);
		this.showComponent(panel.getScrollPane());
	}

	public void setProject(Weapon weapon){
		WeaponOverviewPanel panel = new WeaponOverviewPanel(weapon);
		this.showComponent(panel);
	}

	public void setProject(Shield shield){
		ShieldOverviewPanel panel = new ShieldOverviewPanel(shield);
		this.showComponent(panel);
	}

	public void setProject(Scanner scanner){
		ScannerOverviewPanel panel = new ScannerOverviewPanel(scanner);
		this.showComponent(panel);
	}



	public void setProject(Hull hull){
		HullOverviewPanel panel = new HullOverviewPanel(hull);
		this.showComponent(panel);
	}

	public void setProject(ConstructPlanetDesign design) throws ApplicationError {
		// getPlanetConstructionTech is called here, so any ApplicationError from building the
		// panel reaches the caller of setProject.
		PlanetConstructionPanel panel = new PlanetConstructionPanel(design.getPlanetConstructionTech());
		this.showComponent(panel);
	}

	public void setProject(AsteroidDesign design) throws ApplicationError {
		// The asteroid view is built from the design's asteroids rather than from the design
		// itself.
		AsteroidConstructionPanel panel = new AsteroidConstructionPanel(design.getAsteroids());
		this.showComponent(panel);
	}



	/**
	 * Clears every child first so only one view is ever present. validate then lays out the newly
	 * added child, and repaint redraws the area the removed component used; without them Swing
	 * would keep the old layout on screen. A null component shows the shared placeholder image.
	 */
	private void showComponent(JComponent component){
		removeAll();

		if (component == null) {
			add(new ImagePanel(NO_PROJECT_IMAGE));

		} else {
			add(component);
		}

		validate();
		repaint();
	}

}
