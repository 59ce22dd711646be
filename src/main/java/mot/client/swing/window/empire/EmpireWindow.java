/*
 * Builds the empire summary window for a player. It stacks four bordered rows: moral choices, a
 * statistics grid with icons, a properties row (race picture, salvage list, character description,
 * flag), and alignment with leader panels, plus a button bar. fillStatistics builds everything
 * from the player delegate, and update clears the content pane and rebuilds it from getOwner.
 * Salvage can be sold by clicking it. The list's renderer gets sellSalvageListener, which sends a
 * one-item SalvageList to ProxyStore. SalvageSaleCallback then removes the item from the owner's
 * salvage list, refreshes salvageList and shows the sale income.
 */
package mot.client.swing.window.empire;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import mot.client.deligates.UserPlayerDelegate;
import mot.client.proxy.CompletedCallback;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotClickTechnologyLabelAction;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.MotBorder;
import mot.client.swing.common.MotLabel;
import mot.client.swing.common.PanelUtils;
import mot.client.swing.labels.HtmlLabel;
import mot.client.swing.lists.FakeList;
import mot.client.swing.lists.FakeTechnologyLabelList;
import mot.client.swing.lists.MoralChoiceFakeList;
import mot.client.swing.panels.AncientRacePanel;
import mot.client.swing.panels.IconPanel;
import mot.client.swing.panels.IconPanelBoralium;
import mot.client.swing.panels.IconPanelMoney;
import mot.client.swing.panels.IconPanelPopulation;
import mot.client.swing.panels.IconPanelResearch;
import mot.client.swing.panels.RacePicturePanel;
import mot.client.swing.renderers.CellRendererTechnologyLabel;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.common.actions.CloseButton;
import mot.client.swing.window.common.actions.OpenBalanceSheetWindowButton;
import mot.client.swing.window.common.actions.OpenPlanetsWindowButton;
import mot.client.swing.window.main.MainWindow;
import mot.common.bean.PlayerCharacterBasic;
import mot.common.bean.SalvageList;
import mot.common.bean.Size;
import mot.common.lang.L;
import mot.common.leaders.GeneralLeader;
import mot.common.leaders.GovenorLeader;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.Formatter;
import mot.common.util.ValidationError;

public class EmpireWindow extends MotInternalWindow
{
	/**
	 * Kept as a field so SalvageSaleCallback can refresh the list; each fillStatistics run
	 * replaces it with a new list.
	 */
	private FakeTechnologyLabelList salvageList;
	/**
	 * One listener instance is reused across rebuilds, because it reads the owner through
	 * EmpireWindow.this when clicked rather than storing it.
	 */
	private SalvageSellListener sellSalvageListener = new SalvageSellListener ();
// ---------------------------------------------------
// Constructors
// ---------------------------------------------------
	public EmpireWindow (UserPlayerDelegate owner) throws ApplicationError,ValidationError
	{
		this (null,owner);
	}
	public EmpireWindow (MotInternalWindow parent,UserPlayerDelegate player) throws ApplicationError,ValidationError
	{
		super (player,parent,L.EMPIRE_TITLE,null);

		// The content is filled before show so the window first appears complete.
		fillStatistics (player);

		show ();
	}
	private void fillStatistics (UserPlayerDelegate player) throws ApplicationError
	{
		// Population, income and research are cast to int, which drops any fraction before display
		// and before building the icons.
		final int pop = (int) player.getTotalPopulation ();
		final int income = (int) player.getTotalIncome (true);
		final int maint = player.getTotalMaintenanceCost ();
		final int net = player.getNetIncome ();
		final int research = (int) player.getTotalResearch ();
		final int boralium = player.getBoralium ();
		final IconPanel populationIcon = new IconPanelPopulation (pop);
		final IconPanel researchIcon = new IconPanelResearch (research,0);
		final IconPanel moneyIcon = new IconPanelMoney (income);
		final IconPanel maintIcon = new IconPanelMoney (maint);
		final IconPanel netIcon = new IconPanelMoney (net);
		final IconPanel boraliumIcon = new IconPanelBoralium (boralium);
		boraliumIcon.setVAlignment(JLabel.TOP);

		// The grid has six rows of label, value and icon, filled in add order; DIM below gives
		// every row label the same 50 by 25 size.
		final ComponentTable statsTable = new ComponentTable ("TH,T,THV",6,3,3,3,3);
		final Dimension DIM = new Dimension (50,25);
		statsTable.add (new MotLabel (L.POPULATION,JLabel.CENTER,DIM,null,JLabel.LEFT,false,L.POPULATION_TOOLTIP));
		// Population is printed with plain string concatenation, while the other values go through
		// Formatter.whole.
		statsTable.add (new MotLabel (pop+"",L.POPULATION_TOOLTIP));
		statsTable.add (populationIcon);

		statsTable.add (new MotLabel (L.RESEARCH,JLabel.CENTER,DIM,null,JLabel.LEFT,false,L.RESEARCH_TOOLTIP));
		statsTable.add (new MotLabel (Formatter.whole (research),L.RESEARCH_TOOLTIP));
		statsTable.add (researchIcon);

		statsTable.add (new MotLabel (L.TOTAL_INCOME,JLabel.CENTER,DIM,null,JLabel.LEFT,false,L.INCOME_TOOLTIP));
		statsTable.add (new MotLabel (Formatter.whole (income),L.INCOME_TOOLTIP));
		statsTable.add (moneyIcon);

		statsTable.add (new MotLabel (L.TOTAL_MAINTENANCE,JLabel.CENTER,DIM,null,JLabel.LEFT,false,L.MAINTENANCE_TOOLTIP));
		statsTable.add (new MotLabel (Formatter.whole (maint),L.MAINTENANCE_TOOLTIP));
		statsTable.add (maintIcon);

		statsTable.add (new MotLabel (L.NET_INCOME,JLabel.CENTER,DIM,null,JLabel.LEFT,false,L.NET_INCOME_TOOLTIP));
		statsTable.add (new MotLabel (Formatter.whole (net),L.NET_INCOME_TOOLTIP));
		statsTable.add (netIcon);

		statsTable.add (new MotLabel (L.BORALIUM,JLabel.CENTER,DIM,null,JLabel.LEFT,false,L.BORALIUM_TOOLTIP));
		statsTable.add (new MotLabel (Formatter.whole (boralium),L.BORALIUM_TOOLTIP));
		statsTable.add (boraliumIcon);

		populationIcon.setToolTipText (L.POPULATION_TOOLTIP);
		researchIcon.setToolTipText (L.RESEARCH_TOOLTIP);
		moneyIcon.setToolTipText (L.INCOME_TOOLTIP);
		maintIcon.setToolTipText (L.MAINTENANCE_TOOLTIP);
		netIcon.setToolTipText (L.NET_INCOME_TOOLTIP);
		boraliumIcon.setToolTipText (L.BORALIUM_TOOLTIP);

		final RacePicturePanel racePanel = new RacePicturePanel (player,true);
		PanelUtils.setTheBloodySize (racePanel,100,100);

		final FlagPicturePanel flagPanel = new FlagPicturePanel (player);
		PanelUtils.setTheBloodySize (flagPanel,100,100);

		// The renderer receives sellSalvageListener, and that is how a click on a salvage cell
		// reaches the sale code.
		salvageList = new FakeTechnologyLabelList (
			player.getSalvage (),
			null,
			new CellRendererTechnologyLabel (false,true,false,new Size(30,30),true,Integer.valueOf(2),false,null,null,true,sellSalvageListener,null));
		salvageList.setToolTipText (L.SALVAGE_TOOLTIP);

		final PlayerCharacterBasic character = player.getPlayerCharacter ();

		FakeList fakeList = new FakeList ();
		fakeList.setContent (character.getDescription (player.getPlayerResources ()),null);
		fakeList.setToolTipText (L.CHARACTER_TOOLTIP);

		// A single row of four cells: race picture, salvage list, character description and flag,
		// in add order.
		final ComponentTable propertiesTable = new ComponentTable ("HV,HVP,HVP,HV",1,4,3,10,3);
		propertiesTable.add (racePanel);
		propertiesTable.add (PanelUtils.createNamedControlV (L.SALVAGE,salvageList.getScrollPane ()));
		propertiesTable.add (PanelUtils.createNamedControlV (player.getName () + L.CHARACTER_SUFFIX,fakeList.getScrollPane ()));
		propertiesTable.add (flagPanel);

		AncientRacePanel ancientRacePanel = new AncientRacePanel (player,false);
		PanelUtils.setTheBloodySize (ancientRacePanel,80,80);

		final String alignment = player.getAlignment ();
		JLabel alignmentLabel = new HtmlLabel ("",JLabel.CENTER);
		// A null alignment shows the L.NO_ALIGNMENT text instead of an empty label.
		if (alignment!=null) alignmentLabel.setText (alignment);
			else alignmentLabel.setText (L.NO_ALIGNMENT);

		final GeneralLeader generalLeader = player.getGeneralLeader ();
		final GovenorLeader govLeader = player.getGovenorLeader ();

		LeaderGeneralPanel generalPanel = new LeaderGeneralPanel (generalLeader);
		LeaderGovenorPanel govPanel = new LeaderGovenorPanel (govLeader);
		PanelUtils.setTheBloodySize (generalPanel,80,80);
		PanelUtils.setTheBloodySize (govPanel,80,80);

		JLabel generalLabel, govLabel;

		// A missing leader shows a placeholder; otherwise the text is centered HTML such as
		// "<center>" + name + L.LEVEL_PREFIX + "3 ]</center>" for a level 3 leader.
		if (generalLeader==null) generalLabel = new HtmlLabel (L.NO_GENERAL,JLabel.CENTER);
		else
		{
			String genString = "<center>" + generalLeader.getName () + L.LEVEL_PREFIX + generalLeader.getLevel () + " ]</center>";
			generalLabel = new HtmlLabel (genString,JLabel.CENTER);
		}

		if (govLeader==null) govLabel = new HtmlLabel (L.NO_GOVERNOR,JLabel.CENTER);
		else
		{
			String govString = "<center>" + govLeader.getName () + L.LEVEL_PREFIX + govLeader.getLevel () + " ]</center>";
			govLabel = new HtmlLabel (govString,JLabel.CENTER);
		}
		// The minimum and preferred sizes keep the leader captions readable when the window is
		// narrowed.
		generalLabel.setMinimumSize (new Dimension (100,60));
		generalLabel.setPreferredSize (new Dimension (250,80));
		govLabel.setMinimumSize (new Dimension (100,60));
		govLabel.setPreferredSize (new Dimension (250,80));

		// Two rows of three: the three pictures on top and their matching captions below, in add
		// order.
		final ComponentTable alignmentAndLeaders = new ComponentTable ("P,P,P",2,3,3,3,3);
		alignmentAndLeaders.add (ancientRacePanel);
		alignmentAndLeaders.add (generalPanel);
		alignmentAndLeaders.add (govPanel);
		alignmentAndLeaders.add (alignmentLabel,"HV");
		alignmentAndLeaders.add (generalLabel,"HV");
		alignmentAndLeaders.add (govLabel,"HV");

		MoralChoiceFakeList choicesList = new MoralChoiceFakeList (player.getMoralChoices ());
		final JScrollPane choicesPane = choicesList.getScrollPaneNoBorder (3);
		// Horizontal scrolling is turned off, so the moral choices stay within the pane's width.
		choicesPane.setHorizontalScrollBarPolicy (ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		choicesPane.setMinimumSize (new Dimension (500,100));
		choicesPane.setPreferredSize (new Dimension (1000,100));

		// The grid heights 100, 400, 250 and 200 apply to the four bordered sections in the order
		// they are added.
		final ComponentTable table = new ComponentTable ("HV",4,1,3,0,5);
		table.setGridHeights ("100,400,250,200");
		table.add (new MotBorder (choicesPane,L.MORAL_CHOICES));
		table.add (new MotBorder (statsTable,L.STATISTICS));
		table.add (new MotBorder (propertiesTable,L.PROPERTIES));
		table.add (new MotBorder (alignmentAndLeaders,L.ALIGNMENT_AND_LEADERS));

		JPanel buttonPanel = new JPanel ();
		buttonPanel.add (new CloseButton (this),null);
		buttonPanel.add (new OpenPlanetsWindowButton (this),null);
		buttonPanel.add (new OpenBalanceSheetWindowButton (this),null);

		getContentPane ().add (buttonPanel,"South");
		getContentPane ().add (wrapContent (table),null);
	}
	public void update () throws ApplicationError
	{
		// removeAll is needed because fillStatistics adds components again; without it every
		// update would stack a second copy of the content. validate then lays out the new
		// components.
		getContentPane ().removeAll ();
		fillStatistics (getOwner ());
		getContentPane ().validate ();
	}
	/**
	 * Holds the exact SalvageList object and item captured at click time, so the list the removal
	 * changes is the one the owner delegate returned.
	 */
	private class SalvageSaleCallback implements CompletedCallback
	{
		private SalvageList salvage;
		private Technology technology;

		public SalvageSaleCallback (SalvageList salvage,Technology technology)
		{
			this.salvage = salvage;
			this.technology = technology;
		}
		@Override
		public void complete (Object result) throws ApplicationError
		{
	/*
		On result
			remove salvage from list
			show message
	*/
			if (result==null || !(result instanceof Integer)) return;

			// Only an Integer result gets this far; any other result leaves the list unchanged and
			// shows no message. The value is the income reported for the sale.
			final int income = ((Integer) result).intValue ();

			// The item is removed locally only after the request completes, and then the view is
			// re-pointed at the changed list and repainted.
			salvage.remove (technology);
			salvageList.setContent (salvage,null);
			salvageList.repaint ();

			MainWindow.getInstance ()
				.showMessageGalaxy (L.SALVAGE_SOLD + technology.getFullNameSpaceSeperated () + L.SALVAGE_SOLD_FOR + income,true);
		}
	}
	private class SalvageSellListener extends MotClickTechnologyLabelAction
	{
		@Override
		protected void clickTechnology (Technology technology) throws ApplicationError,ValidationError
		{
			// The owner and its salvage are read at click time, so a click after update still acts
			// on current data.
			final UserPlayerDelegate owner = EmpireWindow.this.owner;
			final SalvageList salvage = owner.getSalvage ();

			// Clicks are ignored when there is no salvage or the item is no longer in it, for
			// example after an earlier sale of the same item completed.
			if (salvage==null || !salvage.contains (technology)) return;

			final SalvageSaleCallback callback = new SalvageSaleCallback (salvage,technology);
			// Only the clicked item is sent, wrapped in a new one-item SalvageList; the local list
			// is not touched until the callback runs.
			ProxyStore.getInstance ().sellSavlage (new SalvageList (technology),callback,null);
		}
	}
}
