/*
 * Shows the full details of a project design. setProject(owner, origin, design) dispatches on the
 * design's runtime type to an overload that builds a matching panel: mostly two-tab
 * overview-and-table panels, or a CraftDesignPanel for craft. Every overload ends in
 * showComponent, which swaps the new panel in as the only child. A null or unmatched design shows
 * a ProjectNonePanel instead of staying blank.
 */
package mot.client.swing.window.solarsystem;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.window.craft.CraftDesignPanel;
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
import mot.common.technology.AsteroidFieldConstruction;
import mot.common.technology.Hull;
import mot.common.technology.Module;
import mot.common.technology.PlanetConstruction;
import mot.common.technology.Scanner;
import mot.common.technology.Shield;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Shows details of a project design.
 */
public class ProjectPanel extends JPanel {

        public ProjectPanel() {
                setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        }


	/**
	 * A null design fails every instanceof test and reaches the final else. Checks run in order,
	 * so a design matching several types uses the first branch.
	 */
	public void setProject(UserPlayerDelegate owner, PlayerDelegate origin, ProjectDesign design) throws ApplicationError, ValidationError {
		if (design instanceof TransportDesign) {
			setProject((TransportDesign) design);

		} else if (design instanceof CraftDesign) {
			setProject(owner, origin, (CraftDesign) design);

		} else if (design instanceof CraftUpgradeDesign) {
                    // Upgrades are shown as the craft design they wrap.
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
			// Construction and asteroid designs are unwrapped here, so those overloads take the
			// technology object and not the design.
			setProject(cpDesign.getPlanetConstructionTech());

		} else if (design instanceof AsteroidDesign) {
			AsteroidDesign aDesign = (AsteroidDesign) design;
			setProject(aDesign.getAsteroids());

		} else {
			this.showComponent(new ProjectNonePanel(), false);

		}

	}



	public void setProject(TransportDesign design){
		ProjectTransportPanel panel = new ProjectTransportPanel(design);
		this.showComponent(panel, false);
	}


	public void setProject(UserPlayerDelegate owner, PlayerDelegate origin, CraftDesign design) throws ApplicationError, ValidationError {
		// The owner is passed in both of the first two positions; the remaining nulls and false
		// are forwarded unchanged.
		CraftDesignPanel panel = new CraftDesignPanel(owner, owner, origin, design, false, null, null, null, null);
		this.showComponent(panel, false);
	}


	public void setProject(UserPlayerDelegate owner, PlayerDelegate origin, CraftUpgradeDesign upgradeDesign) throws ApplicationError, ValidationError {
		CraftDesign design = upgradeDesign.getDesign();
                CraftDesignPanel panel = new CraftDesignPanel(owner, owner, origin, design, false, null, null, null, null);
		this.showComponent(panel, false);
	}


	public void setProject(Weapon weapon){
		ProjectWeaponPanel weaponPanel = new ProjectWeaponPanel(weapon);
		this.showComponent(weaponPanel, false);
	}

	public void setProject(Shield shield){
		ProjectShieldPanel shieldPanel = new ProjectShieldPanel(shield);
		this.showComponent(shieldPanel, false);
	}

	public void setProject(Scanner scanner){
		ProjectScannerPanel scannerPanel = new ProjectScannerPanel(scanner);
		this.showComponent(scannerPanel, false);
	}

	/**
	 * Any Hull argument is shown with ProjectBattleStationPanel, whichever design getter supplied
	 * it.
	 */
	public void setProject(Hull hull){
		ProjectBattleStationPanel hullPanel = new ProjectBattleStationPanel(hull);
		this.showComponent(hullPanel, false);
	}

	public void setProject(Module module){
		ProjectModulePanel modulePanel = new ProjectModulePanel(module);
		this.showComponent(modulePanel, false);
	}


	public void setProject(PlanetConstruction construction){
		ProjectConstructPlanetPanel projectConstructPlanetPanel = new ProjectConstructPlanetPanel(construction);
		this.showComponent(projectConstructPlanetPanel, false);
	}

	public void setProject(AsteroidFieldConstruction construction){
		ProjectConstructAsteroidsPanel projectConstructAsteroidsPanel = new ProjectConstructAsteroidsPanel(construction);
		this.showComponent(projectConstructAsteroidsPanel, false);
	}




	/**
	 * When scrollable is true the component is wrapped in a new JScrollPane; otherwise it is added
	 * directly and relies on the scroll panes inside its own tabs. removeAll, validate and repaint
	 * together replace the old view with the new one.
	 */
	private void showComponent(JComponent component, boolean scrollable){
		removeAll();

		if (scrollable) {
			add(new JScrollPane(component));
		} else {
			add(component);
		}

		validate();
		repaint();
	}



}
