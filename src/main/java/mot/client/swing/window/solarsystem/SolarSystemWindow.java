/*
 * Lists a solar system's planets sorted by name in a table on the left, and on the right the
 * selected planet's picture, its project and a button to change that project. The state object
 * holds the system and the selected planet, and is shared with the espionage button. update
 * rebuilds every row from the delegates and then picks the planet to select, keeping the previous
 * selection when it is still there. selectPlanet redraws the right-hand side and marks the
 * matching name button. Ticks go only to the selected planet's picture, and changing a project
 * opens a selection window and then rebuilds the rows.
 */
package mot.client.swing.window.solarsystem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.SolarSystemDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.buttons.MotLabelButton;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.MotBorder;
import mot.client.swing.common.MotLabel;
import mot.client.swing.common.PanelUtils;
import mot.client.swing.panels.ImagePanel;
import mot.client.swing.panels.ProjectProgressBar;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.common.actions.CloseButton;
import mot.client.swing.window.common.actions.UpdatableContainer;
import mot.client.swing.window.empire.actions.EspionageSolarSystemButton;
import mot.common.bean.Size;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Formatter;
import mot.common.util.ValidationError;

/**
 * The planets of a solar system, one row each (picture, name, size, population, owner, production
 * and the project with its progress), and the selected planet with its project; the owner of the
 * selected planet may change its project. The window shows itself.
 */
public class SolarSystemWindow extends MotInternalWindow implements UpdatableContainer
{
	private static final Dimension SIZE = new Dimension(900, 520);

	/**
	 * Shown wherever the player may not see a value.
	 */
	private static final String UNKNOWN = "-";

	private final SolarSystemWindowState state;

	private final JPanel planetsPanel = new JPanel(new BorderLayout());

	private final JPanel selectionPanel = new JPanel(new BorderLayout());

	private final ProjectImagePanel projectImage;

	private final MotButton projectButton;

	/**
	 * Refilled on each update; selectPlanet walks it to mark the selected planet's button by name.
	 */
	private final ArrayList<MotLabelButton> planetButtons = new ArrayList<MotLabelButton>();

	/**
	 * Replaced on each selection and null when none is selected, so ticks reach only the visible
	 * picture.
	 */
	private PlanetAnimationPanelWithDescription picture;

	/**
	 * Shows the solar system with the player's first planet there (or its first planet) selected.
	 */
	public SolarSystemWindow(MotInternalWindow parent, SolarSystemDelegate solarSystem, UserPlayerDelegate owner) throws ApplicationError, ValidationError
	{
		super(owner, parent, solarSystem.getName(), SIZE);
		state = new SolarSystemWindowState(solarSystem);
		projectImage = new ProjectImagePanel(this);
		projectButton = new MotButton(L.changeProject)
		{
			@Override
			protected void doAction() throws ApplicationError, ValidationError
			{
				changeProject();
			}
		};
		projectButton.setToolTipText(L.changeProjectTip);

		JPanel selected = new JPanel(new BorderLayout(0, 5));
		selected.add(selectionPanel, BorderLayout.NORTH);
		selected.add(new MotBorder(projectImage, L.planetProject));
		selected.add(projectButton, BorderLayout.SOUTH);
		selected.setPreferredSize(new Dimension(300, 0));

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(new EspionageSolarSystemButton(this, state));
		buttons.add(new CloseButton(this));

		JPanel content = new JPanel(new BorderLayout(8, 8));
		content.add(new JScrollPane(planetsPanel));
		content.add(selected, BorderLayout.EAST);
		content.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(wrapContent(content));
		// update also selects a planet, so the window is complete before it is shown.
		update();
		show();
	}

	/**
	 * Shows the planet's solar system with the planet selected.
	 */
	public SolarSystemWindow(MotInternalWindow parent, PlanetDelegate planet, UserPlayerDelegate owner) throws ApplicationError, ValidationError
	{
		this(parent, planet.getSolarSystem(), owner);
		// The delegated constructor has already selected a default; this replaces it with the
		// given planet.
		selectPlanet(planet);
	}

	/**
	 * Reads the planets again and shows them.
	 */
	@Override
	public void update() throws ApplicationError
	{
		PlanetDelegate[] planets = state.getSolarSystem().getPlanets();
		planetButtons.clear();
		planetsPanel.removeAll();
		PlanetDelegate selected = null;
		if (planets == null)
		{
			planetsPanel.add(new MotLabel(L.NO_PLANETS), BorderLayout.NORTH);
		}
		else
		{
			// Rows appear in name order, e.g. Beta, Alpha, Gamma become Alpha, Beta, Gamma.
			Arrays.sort(planets, Comparator.comparing(PlanetDelegate::getName));
			// One extra row for the header; seven cells per row, matching the seven added below.
			ComponentTable table = new ComponentTable("C,H,R,R,H,R,HP", planets.length + 1, 7, 5, 10, 4);
			// Empty header cell above the picture column.
			table.add(new MotLabel(""));
			for (String header : new String[] { L.PLANET, L.planetSize, L.POPULATION, L.planetOwner, L.planetProduction, L.planetProject })
			{
				table.add(new MotLabel(header, 0, SwingConstants.LEFT, true));
			}
			for (PlanetDelegate planet : planets)
			{
				addRow(table, planet);
				// The stored selection always wins, because it can replace an earlier match;
				// otherwise the first owned planet in name order is chosen. E.g. Alpha owned and
				// Beta stored gives Beta; with nothing stored it gives Alpha.
				if (planet.equals(state.getSelectedPlanet()) || (selected == null && planet.isOwnedBy(owner)))
				{
					selected = planet;
				}
			}
			planetsPanel.add(table, BorderLayout.NORTH);
			if (selected == null)
			{
				// With no stored or owned planet, the first planet by name is selected; with no
				// planets, null is selected.
				selected = planets[0];
			}
		}
		planetsPanel.revalidate();
		try
		{
			selectPlanet(selected);
		}
		catch (ValidationError e)
		{
			// update declares only ApplicationError, so a ValidationError from selection is
			// wrapped, keeping its message.
			throw new ApplicationError(e.getMessage(), e);
		}
	}

	private void addRow(ComponentTable table, final PlanetDelegate planet) throws ApplicationError
	{
		// Production and project are shown only for planets that are both viewable and owned.
		boolean viewable = planet.isViewable() && planet.hasOwner();
		MotLabelButton name = new MotLabelButton(planet.getName())
		{
			@Override
			protected void doAction() throws ApplicationError, ValidationError
			{
				selectPlanet(planet);
			}
		};
		planetButtons.add(name);
		ProjectProgressBar project = new ProjectProgressBar();
		PanelUtils.setTheBloodySize(project, 120, 20);
		// Mining colonies show the unknown mark instead of a project, even when viewable.
		if (viewable && !planet.isMiningColony())
		{
			project.updateStatus(planet);
		}
		else
		{
			project.clear(UNKNOWN);
		}
		table.add(new ImagePanel(planet.getImageForPlanet(), new Size(30, 30)));
		table.add(name);
		table.add(new MotLabel(String.valueOf(planet.getSize())));
		// Population and owner need only an owner; production needs full viewability.
		table.add(new MotLabel(planet.hasOwner() ? Formatter.whole(planet.getPopulation()) : UNKNOWN));
		table.add(new MotLabel(planet.hasOwner() ? planet.getOwnerName() : UNKNOWN));
		table.add(new MotLabel(viewable ? Formatter.whole(planet.getProductionOutput()) : UNKNOWN));
		table.add(project);
	}

	/**
	 * Shows the planet (null for none) as the selected one: its picture and its project.
	 */
	public void selectPlanet(PlanetDelegate planet) throws ApplicationError, ValidationError
	{
		state.setSelectedPlanet(planet);
		for (MotLabelButton b : planetButtons)
		{
			b.setBorderPainted(planet != null && b.getText().equals(planet.getName()));
		}
		selectionPanel.removeAll();
		// Cleared first so that a null planet leaves no stale picture receiving ticks.
		picture = null;
		if (planet != null)
		{
			picture = new PlanetAnimationPanelWithDescription(planet);
			selectionPanel.add(picture);
		}
		projectImage.setProject(planet, planet != null && planet.isViewable());
		// Only the player's own planets may change their project.
		projectButton.setEnabled(planet != null && planet.isOwnedBy(owner));
		selectionPanel.revalidate();
		repaint();
	}

	/**
	 * Lets the player choose the selected planet's project, then shows the planets again.
	 */
	private void changeProject() throws ApplicationError, ValidationError
	{
		new SelectProjectWindow(this, state.getSelectedPlanet());
		// Rebuilds the rows so the table shows the project just chosen.
		update();
	}

	@Override
	public void handleTick() throws ApplicationError
	{
		if (picture != null)
		{
			picture.handleTick();
		}
	}
}
