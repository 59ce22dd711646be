/*
 * Shows the details of one selected planet in the galaxy window's context area. This covers an
 * animated planet view, the current project and its progress, the population, production, research
 * and money figures, and a defence list. setSelection stores the planet and rebuilds every part
 * from it, choosing what to show by whether the planet is null, viewable, a mining colony or
 * owned. updateSelection repeats this for the stored planet, and handleTick forwards ticks to the
 * planet view that setSelection created.
 */
package mot.client.swing.window.galaxy;

import javax.swing.JPanel;

import mot.client.actions.SimpleAction;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.MotBorder;
import mot.client.swing.common.MotLabel;
import mot.client.swing.common.PadPanel;
import mot.client.swing.config.ImageConfigFactory;
import mot.client.swing.lists.FakeTechnologyLabelList;
import mot.client.swing.panels.ImagePanel;
import mot.client.swing.panels.ProjectProgressBar;
import mot.client.swing.renderers.CellRendererTechnologyLabel;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.solarsystem.PlanetAnimationPanelWithDescription;
import mot.common.bean.Size;
import mot.common.designs.Orbital;
import mot.common.designs.ProjectDesign;
import mot.common.lang.L;
import mot.common.technology.GeneralTechnologyList;
import mot.common.technology.Scanners;
import mot.common.technology.Shields;
import mot.common.technology.TechnologyList;
import mot.common.technology.Weapons;
import mot.common.util.ApplicationError;
import mot.common.util.Formatter;
import mot.common.util.Logger;
import mot.common.util.ValidationError;

public class GalaxyWindowContextPlanetPanel extends ComponentTable implements GalaxyWindowStateHoldingPanel {
	private GalaxyWindowListener listener;
	private PlanetDelegate selectedPlanet;
	private MotLabel populationLabel = new MotLabel();
	private MotLabel productionLabel = new MotLabel();
	private MotLabel researchLabel = new MotLabel();
	private MotLabel moneyLabel = new MotLabel();
	/**
	 * One renderer draws every entry of the defence list. Field initializers run in textual order,
	 * so this field must come before defenceList, which receives it in its own initializer.
	 */
	private CellRendererTechnologyLabel renderer = new CellRendererTechnologyLabel(false, true, false, new Size(30, 30),
			true, 0, false, null, null, true, null, 16);
	private FakeTechnologyLabelList defenceList = new FakeTechnologyLabelList(this.renderer);
	private ComponentTable planetPanel;
	private PlanetAnimationPanelWithDescription planetPanelContent;
	private ProjectProgressBar projectProgress;
	private MotLabel projectLabel = new MotLabel();

	public GalaxyWindowContextPlanetPanel(GalaxyWindowListener listener) throws ApplicationError {
		// The 8 passed to the superclass equals the eight components added at the end of this
		// constructor.
		super("HV", 8, 1, 0, 0, 0);
		this.listener = listener;
		ComponentTable statsPanel = new ComponentTable("HV,HVSP", 5, 2, 0, 4, 3);
		statsPanel.add(new ImagePanel(ImageConfigFactory.getImageForConfig("Man"), new Size(15, 20)));
		statsPanel.add(this.populationLabel);
		statsPanel.add(new ImagePanel(ImageConfigFactory.getImageForConfig("Hammer"), new Size(15, 20)));
		statsPanel.add(this.productionLabel);
		statsPanel.add(new ImagePanel(ImageConfigFactory.getImageForConfig("Tube"), new Size(15, 20)));
		statsPanel.add(this.researchLabel);
		statsPanel.add(new ImagePanel(ImageConfigFactory.getImageForConfig("Gold"), new Size(15, 20)));
		statsPanel.add(this.moneyLabel);

		this.projectProgress = new ProjectProgressBar();
		this.planetPanel = new ComponentTable("-", 1, 1, 0, 0, 0);
		add(this.planetPanel);
		add(this.projectLabel);
		add(this.projectProgress);
		add(new PadPanel(5));
		add(new MotBorder(statsPanel, L.ce));
		add(new PadPanel(5));
		add(new MotBorder(this.defenceList, L.gK));
		add(new JPanel(), "HVPS");
	}

	public void setSelection(PlanetDelegate planet) throws ApplicationError {
		this.selectedPlanet = planet;

		// The old animation view is dropped even when the new planet is null, so handleTick stops
		// forwarding to it and the holder stays empty.
		this.planetPanel.removeAll();
		this.planetPanelContent = null;
		if (planet != null) {
			this.planetPanelContent = new PlanetAnimationPanelWithDescription(planet);
			this.planetPanel.add(this.planetPanelContent);
		}

		// A viewable planet shows real figures. A mining colony has none of its own, so its
		// figures come from the mining totals of the planet that owns the station.
		if ((planet != null) && (planet.isViewable())) {
			if (!planet.isMiningColony()) {
				double popu = planet.getPopulation();
				double popuGrowth = planet.getPopulationGrowth();
				int prod = planet.getProductionOutput();
				int rs = planet.getResearchOutput();
				long money = planet.getMoneyOutput();
				this.populationLabel.setText(Formatter.whole(popu) + Formatter.fractionWithSign(popuGrowth));
				this.productionLabel.setText(Formatter.whole(prod));
				this.researchLabel.setText(Formatter.whole(rs));
				this.moneyLabel.setText(Formatter.whole(money));

				ProjectDesign project = planet.getProject();
				this.projectProgress.updateStatus(planet);
				if (project != null) {
					// For example, 3 turns gives "Complete in 3 turns". A value of 1, and also 0
					// or less, takes the singular "turn".
					int requiredTurns = planet.getTurnsToCompleteProject();
					String projectString = "Complete in " + requiredTurns;
					if (requiredTurns > 1) {
						projectString = projectString + " turns";
					} else
						projectString = projectString + " turn";
					this.projectLabel.setText(projectString);
				} else {
					this.projectLabel.setText(null);
				}
			} else {
				PlanetDelegate miningPlanet = planet.getOwnerOfMiningStation();
				// With no owner there are no figures to read, so a warning is logged and the
				// method returns at once. This skips the defence list, the click action and the
				// revalidate below.
				if (miningPlanet == null) {
					Logger.logWarning("Station around planet " + planet.getName() + " does not have an owner");
					return;
				}
				int popu = miningPlanet.getMiningPopulation();
				int prod = miningPlanet.getMiningProduction();
				int rs = miningPlanet.getMiningResearch();
				long money = miningPlanet.getMiningMoney();
				this.populationLabel.setText(Formatter.whole(popu));
				this.productionLabel.setText(Formatter.whole(prod));
				this.researchLabel.setText(Formatter.whole(rs));
				this.moneyLabel.setText(Formatter.whole(money));

				// No project is read for a station; the bar is cleared with "N/A" and the turn
				// label is emptied.
				this.projectProgress.clear("N/A");
				this.projectLabel.setText(null);
			}
		} else if ((planet != null) && (planet.hasOwner())) {
			double popu = planet.getPopulation();
			double popuGrowth = planet.getPopulationGrowth();

			this.populationLabel.setText(Formatter.whole(popu) + Formatter.fractionWithSign(popuGrowth));
			this.productionLabel.setText(L.ow);
			this.researchLabel.setText(L.ow);
			this.moneyLabel.setText(L.ow);

			this.projectProgress.clear("Unknown Project");
			this.projectLabel.setText(null);
		} else {
			this.populationLabel.setText("N/A");
			this.productionLabel.setText("N/A");
			this.researchLabel.setText("N/A");
			this.moneyLabel.setText("N/A");

			this.projectProgress.clear("Not Colonised");
			this.projectLabel.setText(null);
		}

		// defence stays null until the first entry qualifies, and that null sends the code to the
		// fallback text below. Weapons, shields and scanners count only with a quantity above
		// zero, while any orbital adds its hull technology.
		TechnologyList defence = null;
		if ((planet != null) && (planet.isViewable())) {
			Weapons weapons = planet.getWeapons();
			if ((weapons != null) && (weapons.getQuantity() > 0)) {
				if (defence == null) {
					defence = new GeneralTechnologyList();
				}
				defence.add(weapons);
			}

			Shields shields = planet.getShields();
			if ((shields != null) && (shields.getQuantity() > 0)) {
				if (defence == null) {
					defence = new GeneralTechnologyList();
				}
				defence.add(shields);
			}

			Scanners scanners = planet.getScanners();
			if ((scanners != null) && (scanners.getQuantity() > 0)) {
				if (defence == null) {
					defence = new GeneralTechnologyList();
				}
				defence.add(scanners);
			}

			Orbital orbital = planet.getOrbital();
			if (orbital != null) {
				if (defence == null) {
					defence = new GeneralTechnologyList();
				}
				defence.add(orbital.getHullTech());
			}
		}

		// The fallback depends on what is known. A viewable planet with nothing listed shows L.cA.
		// A hidden planet whose solar system gives a non-null getCraftsAt result for the window
		// owner shows L.cz if it has defences, else L.cA. Otherwise an owned planet shows L.ow and
		// an unowned one shows "N/A", while a null planet leaves the list empty.
		if (defence != null)
			this.defenceList.setContent(defence, null);
		else {
			if ((planet != null) && (planet.isViewable())) {
				this.defenceList.setContent(new MotLabel(L.cA));
			} else if (planet != null) {
				if (DeligateCacheManager.getCraftsAt(MainWindow.getOwner(), planet.getSolarSystem()) != null) {
					String label = L.cA;
					if (planet.hasDefences()) {
						label = L.cz;
					}
					this.defenceList.setContent(new MotLabel(label));
				} else if (planet.hasOwner()) {
					this.defenceList.setContent(new MotLabel(L.ow));
				} else {
					this.defenceList.setContent(new MotLabel("N/A"));
				}
			} else {
				this.defenceList.clearContent();
			}
		}

		// The action is attached only for viewable planets. It reads selectedPlanet when clicked
		// instead of capturing the parameter.
		if ((this.planetPanelContent != null) && (planet != null) && (planet.isViewable())) {
			SimpleAction openSolarSystemAction = new SimpleAction() {
				@Override
				public void select() throws ApplicationError, ValidationError {
					MainWindow.getExestingInstance().getGalaxyMapListener().openSolarSystemWindow(
							GalaxyWindowContextPlanetPanel.this.selectedPlanet);
				}
			};
			this.planetPanelContent.setClickAction(openSolarSystemAction);
		}

		revalidate();
	}

	@Override
	public void clearState() throws ApplicationError {
		// Only the defence list is emptied; the labels and the planet view keep their last values.
		this.defenceList.clearContent();
	}

	@Override
	public void handleTick() throws ApplicationError {
		// No planet view exists while the selection is null.
		if (this.planetPanelContent != null)
			this.planetPanelContent.handleTick();
	}

	public PlanetDelegate getSelection() {
		return this.selectedPlanet;
	}

	public void updateSelection() throws ApplicationError {
		// Rebuilds everything from the stored planet, picking up changed figures on the same
		// delegate.
		setSelection(this.selectedPlanet);
	}
}
