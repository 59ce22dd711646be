/*
 * A blocking internal window for choosing what a planet builds. It fills a scrollable list with
 * the projects the player can start on this planet, chosen from the player's craft designs and
 * technologies and the planet's current equipment. Picking an entry through
 * changeDesignsSelection, or through the craft designs window, replaces the shared project field
 * and refreshes the cost, turns and detail views. The command buttons send that project and the
 * repeat count through ProxyStore, and the window hides itself only when the command's completion
 * callback runs. The constructor does not return until the window is closed.
 */
package mot.client.swing.window.solarsystem;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.proxy.CompletedCallback;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.buttons.MotLabelButton;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.MotBorder;
import mot.client.swing.common.MotLabel;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.craft.CraftDesignsWindow;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.solarsystem.actions.ProjectChangeListener;
import mot.client.swing.window.solarsystem.actions.SelectProjectCraft;
import mot.client.swing.window.solarsystem.actions.SelectProjectOther;
import mot.client.swing.window.solarsystem.actions.SelectProjectScanner;
import mot.client.swing.window.solarsystem.actions.SelectProjectShield;
import mot.client.swing.window.solarsystem.actions.SelectProjectStation;
import mot.client.swing.window.solarsystem.actions.SelectProjectTransport;
import mot.client.swing.window.solarsystem.actions.SelectProjectWeapon;
import mot.common.bean.SalvageList;
import mot.common.designs.ConstructPlanetDesign;
import mot.common.designs.CraftDesign;
import mot.common.designs.CraftDesigns;
import mot.common.designs.ProjectDesign;
import mot.common.designs.WeaponDesign;
import mot.common.lang.L;
import mot.common.technology.AsteroidFieldConstruction;
import mot.common.technology.Hull;
import mot.common.technology.Hulls;
import mot.common.technology.MiscTechnologies;
import mot.common.technology.MiscTechnology;
import mot.common.technology.PlanetConstruction;
import mot.common.technology.Scanner;
import mot.common.technology.Scanners;
import mot.common.technology.Shield;
import mot.common.technology.Shields;
import mot.common.technology.Technologies;
import mot.common.technology.Weapon;
import mot.common.technology.Weapons;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.ValidationError;

public class SelectProjectWindow extends MotInternalWindow implements ProjectChangeListener 
{	
	/**
	 * Passed to every header MotLabel built here, so all headers share one size.
	 */
	private static final int HEADER_FONT_SIZE_INCREASE = 5;
	private PlanetDelegate planet;
	
	/**
	 * Starts as the planet's current project and is replaced by a list choice or a craft design
	 * pick; null means nothing is chosen, and the display then clears.
	 */
	public ProjectDesign project;
	/**
	 * Only the repeat button raises this, and only for weapon or craft designs; it is sent with
	 * both set-project commands and is shown in repeatLabel.
	 */
	private int repeat = 0; 
	private String transportName; 

	private JLabel buildCostLabel = new MotLabel("", HEADER_FONT_SIZE_INCREASE, 2, true);
	private JLabel turnsLabel = new MotLabel("", HEADER_FONT_SIZE_INCREASE, 2, true);
	private JLabel repeatLabel = new MotLabel("", HEADER_FONT_SIZE_INCREASE, 2, true);
	private ProjectList list = new ProjectList();
	private ProjectPanel detailsPanel;
	
	/**
	 * Shows the planet's defenses in the top of the first column; it is filled by selectPlanet in
	 * the constructor.
	 */
	private PlanetDefensePanel defenceList = new PlanetDefensePanel(); 
	
	public SelectProjectWindow(MotInternalWindow aParentWindow, PlanetDelegate aPlanet) throws ApplicationError, ValidationError 
	{
		// The window's owner comes from the planet's owner, cast to the user player type; the
		// title joins the label text with the planet name.
		super((UserPlayerDelegate) aPlanet.getOwner(), aParentWindow, L.selectProjectFor+(aPlanet==null?"":aPlanet.getName()), null);
		
		planet = aPlanet;
		// Seeding the field from the planet lets the first display show the project already under
		// way.
		project=planet.getProject();
		
		buildLayout();
		// updateProjectList is called for us in above method... 
		defenceList.selectPlanet(planet, owner);
		
		// Throwing here stops the window before it is shown, so a planet with no owner never
		// reaches the displays that read owner.
		if (owner==null)
		{
			throw new ApplicationError("SelectProjectWindow.SelectProjectWindow() Owner is null for planet "+planet.getName());
		}
		// After the display is filled, show and waitUntilClosed block the caller until the window
		// is hidden by a button or by a command callback.
		updateProjectDisplay();
		show();
		waitUntilClosed();
	}
	
	/**sets up the layout
	 * 
	 */
	private void buildLayout() throws ApplicationError
	{
		defenceList.setPreferredSize(new Dimension(100, 150));
		
		final ComponentTable mainTable = new ComponentTable("H", 3, 1, 3, 3, 3);
				
		mainTable.add(new MotBorder(defenceList, L.planetDefenses));
		mainTable.add(new MotLabel(L.projects, HEADER_FONT_SIZE_INCREASE, 2, true));
		mainTable.add(list.getScrollPane(), "HVS");
		mainTable.setPreferredSize(new Dimension(100, 2000));
		mainTable.setMaximumSize(new Dimension(100, 2000));
		
		// The list is filled while the layout is built, so the constructor does not need to call
		// it again.
		updateProjectList();
		
		// A row of three label and value pairs for cost, turns and repeat; updateProjectDisplay
		// writes the value labels.
		ComponentTable projectTable = new ComponentTable("R,R,R,R,R,R", 1, 6, 2,  5, 0);
		
		projectTable.add(new MotLabel(L.buildCost, HEADER_FONT_SIZE_INCREASE, 2, true));
		projectTable.add(buildCostLabel, "HP");

		projectTable.add(new MotLabel(L.turns, HEADER_FONT_SIZE_INCREASE, 2, true));
		projectTable.add(turnsLabel, "HP");
		
		projectTable.add(new MotLabel(L.repeat, HEADER_FONT_SIZE_INCREASE, 2, true));
		projectTable.add(repeatLabel, "HP");
		
		detailsPanel =new ProjectPanel();

		//button table
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(new MotButton(L.close)
		{
			@Override
			protected void doAction() throws ApplicationError, ValidationError
			{
				hideWindow();
			}
		});
		buttonPanel.add(new MotButton(L.setProject)
		{
			{
				setToolTipText(L.setProjectTip);
			}
			@Override
			protected void doAction() throws ApplicationError, ValidationError
			{
				// Sends the chosen project and repeat count with the flag false; the window stays
				// open until the server reply calls the hide callback.
				ProxyStore.getInstance().setProjectCmd(planet, project, repeat, false, new HideOnCompleteCallback(), this);
			}
		});
		buttonPanel.add(new MotButton(L.setProjectAlternative)
		{
			{
				setToolTipText(L.setProjectAlternativeTip);
			}
			@Override
			protected void doAction() throws ApplicationError, ValidationError
			{
				// Same as the set-project button, but with the flag true.
				ProxyStore.getInstance().setProjectCmd(planet, project, repeat, true, new HideOnCompleteCallback(), this);
			}
		});
		buttonPanel.add(new MotButton(L.repeat)
		{
			{
				setToolTipText(L.repeatTip);
			}
			@Override
			protected void doAction() throws ApplicationError, ValidationError
			{
				// Other kinds of project ignore the press. For example, three presses while a
				// craft design is selected make repeat 3, and the label shows "3".
				if (project != null && (project instanceof WeaponDesign || project instanceof CraftDesign))
				{
					repeat++;
					repeatLabel.setText("" + repeat);
				}
			}
		});
		buttonPanel.add(new MotButton(L.noProject)
		{
			{
				setToolTipText(L.noProjectTip);
			}
			@Override
			protected void doAction() throws ApplicationError, ValidationError
			{
				// Asks for no project on this planet and hides the window once the command
				// completes.
				ProxyStore.getInstance().setPlanetWantsNoProjectCmd(planet, true, new HideOnCompleteCallback(), this);
			}
		});
		
		buttonPanel.add(new MotButton(L.craftDesigns)
		{
			@Override
			protected void doAction() throws ApplicationError, ValidationError
			{				
				// Inside the anonymous button, this means the button, so the helper supplies the
				// enclosing window as the parent.
				SelectProjectWindow aWindow = getSelfWindow(); 
				CraftDesignsWindow designsWindow = new CraftDesignsWindow(aWindow, owner, planet.getOrigin());
				// Blocks until the designs window closes, then reads its selection.
				designsWindow.waitUntilClosed();
				try
				{
					CraftDesign design = designsWindow.getSelectedCraftDesign();
					if (design != null)
					{
						setProject(design);
						updateProjectDisplay();
					}
					// The list is rebuilt whatever the selection, since designs may have been
					// added or removed in that window; a ValidationError from reading the
					// selection leaves the project unchanged.
					updateProjectList();
					updateProjectDisplay();
				} catch (ValidationError e)
				{
					;// do nothing
				}
			}
		});
		
		final ComponentTable leftTable = new ComponentTable("HV", 3, 1, 3, 0, 0);
		leftTable.add(new MotBorder(projectTable));
		
		leftTable.add(detailsPanel, "HVS");
		
		leftTable.add(buttonPanel);
		
		// Two columns 100 and 450 wide: mainTable with defenses and the project list, then
		// leftTable with the details and buttons.
		ComponentTable componentTable = new ComponentTable("HV,HV", 1, 2, 0, 0, 5);
		componentTable.setGridWidths("100,450");
		componentTable.add(mainTable);
		componentTable.add(leftTable);
		getContentPane().add(wrapContent(componentTable), null);
	}
	/**
	 * hides the window
	 * 
	 */
	private void hideWindow()
	{
		hide();
	}

	private SelectProjectWindow getSelfWindow()
	{
		return this; 
	}
	
	/**The turns needed for the project to be built
	 */
	private int getTurnsToComplete()
	{
		// Returns 0 when nothing is chosen and -1 when the planet cannot work out the turns;
		// either value is shown as it is in turnsLabel.
		if(project == null)
			return 0;
		try
		{
			return planet.getTurnsToCompleteProject(project);
		}
		catch(ApplicationError e)
		{
			Logger.logError("", e);
			return -1;
		}
	}
	
	
	/**Updates the view inside the details panel
	 * 
	 */
	public void updateProjectDisplay() throws ApplicationError, ValidationError
	{
		// Build cost is worked out from the owner's salvage. The repeat label is cleared only when
		// there is no project; otherwise it keeps its last text.
		if(project != null)
		{
			detailsPanel.setProject(owner, planet.getOrigin(), project);
			detailsPanel.invalidate();
			detailsPanel.repaint();
			
			turnsLabel.setText("" + getTurnsToComplete());
	
			if (project != null)
			{
				SalvageList salvage = owner.getSalvage();
				buildCostLabel.setText("" + project.getCostToBuildOnPlanet(salvage));
			}
			else
			{
				buildCostLabel.setText("");
			}
		}
		else
		{
			turnsLabel.setText("");
			buildCostLabel.setText("");
			repeatLabel.setText("");
			detailsPanel.setProject(owner, planet.getOrigin(), (ProjectDesign)null);
		}
	}
	/**Sets up the names and costs of the projects to appear in the project list
	 * 
	 */
	public void updateProjectList() throws ApplicationError
	{
		// Entries come from the main window's player, while the planet-specific checks below read
		// this window's planet.
		UserPlayerDelegate aPlayer= MainWindow.getOwner(); 
		ArrayList<MotLabelButton> buttonList = new ArrayList<MotLabelButton>();
		final CraftDesigns craftDesigns = aPlayer.getCraftDesigns();
		// Craft entries are added last design first, and the transport entry is offered only when
		// at least one design exists.
		if (craftDesigns != null && craftDesigns.getQuantity() > 0)
		{
			final CraftDesign[] designs = craftDesigns.getCraftDesigns();
			// A null design array returns before setContent, so the list keeps whatever it showed
			// before.
			if (designs == null)
				return; 
			for (int i=designs.length-1; i>=0; i--)
			{
				buttonList.add(new SelectProjectCraft(this, designs[i]));
			}
			buttonList.add(new SelectProjectTransport(this));
		}
		final Weapons weapons = aPlayer.getWeapons();
		if (weapons != null)
		{
			// The player's weapons are filtered against those already on the planet before being
			// listed in reverse order.
			final Weapon[] adjWeapons = weapons.getPlanetWeapons(getPlanet().getWeapons()); 
			for (int i=adjWeapons.length-1; i>=0; i--)
			{
				buttonList.add(new SelectProjectWeapon(this, adjWeapons[i]));
			}
		}
		final Shields shields = aPlayer.getShields();
		// A shield is offered only when the planet has none, and then only the most advanced one
		// in the "Shield" group.
		if (shields != null && getPlanet().getShields() == null)
		{
		  Shield shield = (Shield)shields.getMostAdvancedWithGroup("Shield"); 
			if (shield != null)
				buttonList.add(new SelectProjectShield(this, shield));
		}
		final Scanners scanners = aPlayer.getScanners();
		// Scanners follow the same rule as shields, using the "Scanner" group.
		if (scanners != null && getPlanet().getScanners() == null)
		{
		  Scanner scanner = (Scanner)scanners.getMostAdvancedWithGroup("Scanner"); 
			if (scanner != null)
				buttonList.add(new SelectProjectScanner(this, scanner));

		}
		final Hulls hulls = aPlayer.getHulls();
		if (hulls != null)
		{
			// A battle station is offered only when the planet has no orbital; outpost and space
			// station hulls are offered whenever the player has one.
			if (getPlanet().getOrbital() == null)
			{
				Hull h = hulls.getMostAdvancedBattleStationHull();
				if (h != null)
					buttonList.add(new SelectProjectStation(this, h));			
			}
			Hull h = hulls.getMostAdvancedOutpostHull();
			if (h != null)
				buttonList.add(new SelectProjectStation(this, h));
			h = hulls.getMostAdvancedSpaceStationHull();
			if (h != null)
				buttonList.add(new SelectProjectStation(this, h));
		}
		
		final MiscTechnologies miscTechs = aPlayer.getMiscTechnologies();
		if (miscTechs != null)
		{
			{
				MiscTechnology[] mts = Technologies.getMiscTechnologies().getMiscTechnology(PlanetConstruction.class);
				for (int i=0; i<mts.length; i++)
				{
					// Each planet construction needs both the technology and at least the fixed
					// boralium cost; for example, a player one short of that cost sees no entry.
					if (miscTechs.contains(mts[i]) && aPlayer.getBoralium() >= ConstructPlanetDesign.BORALIUM_COST)
						buttonList.add(new SelectProjectOther(this, mts[i]));
				}
			}
			{
				MiscTechnology[] mts = Technologies.getMiscTechnologies().getMiscTechnology(AsteroidFieldConstruction.class);
				for (int i=0; i<mts.length; i++)
				{
					// Asteroid field construction is offered only for planets that have no
					// asteroids yet.
					if (miscTechs.contains(mts[i]) && !getPlanet().hasAsteroids())
						buttonList.add(new SelectProjectOther(this, mts[i]));
				}
			}
		} 
		
		// An empty list is cleared so no stale entries remain.
		if (buttonList.size() > 0)
		{
			MotLabelButton[] buttons = buttonList.toArray(new MotLabelButton[buttonList.size()]);
			list.setContent(buttons, null);
		}
		else
		{
			list.emptyContent();
		}
	}
	/**
	 * @return Returns the project.
	 */
	public ProjectDesign getProject() {
		return project;
	}
	/**
	 * @param project The project to set.
	 */
	public void setProject(ProjectDesign project) {
		this.project = project;
	}
	/**
	 * @return Returns the planet.
	 */
	public PlanetDelegate getPlanet() {
		return planet;
	}
	/**
	 * @param planet The planet to set.
	 */
	public void setPlanet(PlanetDelegate planet) {
		this.planet = planet;
	}
	/**
	 * @return Returns the repeat.
	 */
	public int getRepeat() {
		return repeat;
	}
	/**
	 * @param repeat The repeat to set.
	 */
	public void setRepeat(int repeat) {
		this.repeat = repeat;
	}
	/**
	 * @return Returns the list.
	 */
	public ProjectList getProjectList() {
		return list;
	}
	/**
	 * @param list The list to set.
	 */
	public void setProjectList(ProjectList list) {
		this.list = list;
	}
	
	/**
	 * Passed to each server command so the window hides only after the command completes, which
	 * ends the constructor's wait.
	 */
	private class HideOnCompleteCallback implements CompletedCallback
	{
		@Override
		public void complete(Object aCallData) throws ApplicationError
		{
			hideWindow();
		}
	}

	/**
	 * Called with the design chosen in the list; it swaps the project and refreshes the display,
	 * leaving repeat as it was.
	 */
	@Override
	public void changeDesignsSelection(ProjectDesign design) throws ApplicationError, ValidationError 
	{
		setProject(design); 
		updateProjectDisplay();
	}
}
