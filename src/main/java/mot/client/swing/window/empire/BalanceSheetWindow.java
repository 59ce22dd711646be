/*
 * Builds an internal window that shows the owner's expenses beside their income, as two colored
 * tables under header labels, inside a scroll pane with a close button. The constructor runs
 * buildContent, which reads three mandatory colors and asks createCostPanel and createIncomePanel
 * for the two columns. Both panels read planets through DeligateCacheManager for the inherited
 * owner field and sum the item rows into local subtotals. The bottom total of each panel is read
 * from the owner delegate and is not computed from the rows above it.
 */
package mot.client.swing.window.empire;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import mot.client.deligates.CraftDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.MotLabel;
import mot.client.swing.common.PadPanel;
import mot.client.swing.common.PanelUtils;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.common.actions.CloseButton;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.BasicNameValueList;
import mot.common.util.Formatter;
import mot.common.util.NameValuePair;
import mot.common.util.PropertyManager;

public class BalanceSheetWindow extends MotInternalWindow
{
	/**
	 * The content is built before show so the window appears already filled; any ApplicationError
	 * from reading colors or cached data stops construction before the window is shown.
	 */
	public BalanceSheetWindow (MotInternalWindow parent,UserPlayerDelegate owner) throws ApplicationError
	{
		super (owner,parent,L.BALANCE_SHEET_TITLE,null);
		buildContent ();
		show ();
	}
	/**
	 * Wraps a colored label in a FlowLayout panel with the given background, so the color fills
	 * the whole cell and not just the text area.
	 */
	private JPanel createColoredPanel (String text,Color fg,Color bg,int alignment)
	{
		JLabel label = new JLabel (text);
		label.setForeground (fg);

		JPanel panel = new JPanel (new FlowLayout (alignment));
		panel.setBackground (bg);
		panel.add (label);

		return panel;
	}
	private JLabel createColoredLabel (String text,Color fg)
	{
		JLabel label = new JLabel (text);
		label.setForeground (fg);
		return label;
	}
	private void buildContent () throws ApplicationError
	{
		// The three colors are read from property keys; a failure here stops buildContent before
		// any component is added.
		final Color bgExpenses = PropertyManager.getMandatoryAsColor ("window.balancesheet.expenses.background");
		final Color bgIncome = PropertyManager.getMandatoryAsColor ("window.balancesheet.income.background");
		final Color bgHeader = PropertyManager.getMandatoryAsColor ("window.balancesheet.header.background");

		final MotLabel costsLabel = new MotLabel (L.EXPENSES,JLabel.LEFT,null,null,0,true);
		final MotLabel incomeLabel = new MotLabel (L.INCOME,JLabel.LEFT,null,null,0,true);

		// A plain Swing JLabel is not opaque by default, so setOpaque(true) is what makes the
		// header background actually paint.
		costsLabel.setBackground (bgHeader);
		costsLabel.setOpaque(true);

		incomeLabel.setBackground (bgHeader);
		incomeLabel.setOpaque(true);

		// This is a 2 by 2 grid filled in add order: the two headers form the first row and the
		// two panels sit below them, expenses on the left and income on the right.
		final ComponentTable table = new ComponentTable ("-,-",2,2,0,0,0);
		table.add (costsLabel,"PHT");
		table.add (incomeLabel,"PHT");
		table.add (createCostPanel (bgExpenses),"PHVS");
		table.add (createIncomePanel (bgIncome),"PHVS");

		final JPanel buttonPanel = new JPanel ();
		buttonPanel.add (new CloseButton(this),null);

		final JScrollPane scrollPane = new JScrollPane (
			new PadPanel (table),
			ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
			ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		getContentPane ().add (wrapContent(scrollPane),null);
		getContentPane ().add (buttonPanel,"South");
	}
	public JPanel createCostPanel (Color bg) throws ApplicationError
	{
		final PlanetDelegate[] planets = DeligateCacheManager.getPlanets (owner);
		final CraftDelegate[] crafts = DeligateCacheManager.getCrafts (owner);

		// A null array counts as zero so the row count below can still be computed, and the loops
		// are skipped.
		final int numberOfPlanets = planets==null?0:planets.length;
		final int numberOfCrafts = crafts==null?0:crafts.length;

		// The extra six rows hold the planet subtotal, craft subtotal, spy maintenance, spy
		// recruitment, divider and total; for example, 3 planets and 2 crafts give 11 rows.
		final ComponentTable table = new ComponentTable ("RT,RPT",numberOfPlanets+numberOfCrafts+6,2,5,5,0);
		table.setBackground (bg);
		{
			// Each brace block keeps its own total, so planet and craft subtotals never mix.
			int total = 0;
			if (planets!=null && planets.length>0)
			{
				for (int i=0;i<planets.length;i++)
				{
					final int fig = planets [i].getMaintenanceCost ();
					// The two leading spaces indent item names under their subtotal line.
					table.add (new JLabel ("  " + planets [i].getName ()));
					table.add (new JLabel (""+fig));
					total += fig;
				}
			}
			// The subtotal row is added even with no planets and then shows 0.
			table.add (L.PLANETS_SUBTOTAL);
			table.add (""+total);
		}
		{
			int total = 0;
			if (crafts!=null && crafts.length>0)
			{
				for (int i=0;i<crafts.length;i++)
				{
					final int fig = crafts [i].getMaintenanceCost ();
					table.add (new JLabel ("  " + crafts [i].getName ()));
					table.add (new JLabel (""+fig));
					total += fig;
				}
			}
			table.add (L.CRAFTS_SUBTOTAL);
			table.add (""+total);
		}
		table.add (new JLabel (L.SPIES_MAINTENANCE));
		table.add (new JLabel (""+owner.getSpiesMaintenanceCost ()));
		table.add (new JLabel (L.SPY_RECRUITMENT));
		table.add (new JLabel (""+owner.getSpyRecruitEfortPerTurn ()));

		table.add (new JLabel ("------------------------"));
		table.add (new JLabel ("--------"));
		table.add (PanelUtils.createLabel (L.TOTAL_MAINTENANCE),"RT");
		// This total comes from the owner delegate, not from the subtotals above.
		table.add (PanelUtils.createLabel (Formatter.whole (owner.getTotalMaintenanceCost ())),"RPT");
		return table;
	}
	public JPanel createIncomePanel (Color bg) throws ApplicationError
	{
		final PlanetDelegate[] planets = DeligateCacheManager.getPlanets (owner);
		final BasicNameValueList tradePactInfo = owner.getTraders ();

		final int numberOfPlanets = planets==null?0:planets.length;
		final int numberOfTraderPacts = tradePactInfo==null?0:tradePactInfo.getSize ();

		// The row count is the number of planets plus trade pacts, plus a fixed allowance for the
		// subtotal, divider and total rows.
		final ComponentTable table = new ComponentTable ("RT,RPT",numberOfPlanets+numberOfTraderPacts+5,2,5,5,0);
		table.setBackground (bg);
		{
			int total = 0;
			if (planets!=null && planets.length>0)
			{
				for (int i=0;i<planets.length;i++)
				{
					// The cast narrows the output to int, so a fractional value loses its
					// fraction; for example, 12.7 is shown and summed as 12.
					final int fig = (int) planets [i].getMoneyOutput ();
					table.add ("  " + planets [i].getName ());
					table.add (""+fig);
					total += fig;
				}
			}
			table.add (L.PLANETS_SUBTOTAL);
			table.add (""+total);
		}
		{
			int total = 0;
			if (tradePactInfo!=null && tradePactInfo.getSize ()>0)
			{
				NameValuePair[] pairs = tradePactInfo.getAsArray ();
				for (int i=0;i<pairs.length;i++)
				{
					NameValuePair pair = pairs [i];
					table.add ("  " + pair.getName ());
					// The pact's value string is shown exactly as stored, whether or not it is
					// numeric.
					table.add (pair.getValue ());

					// Only values that parse as int add to the traders subtotal; "15" adds 15,
					// while a non-numeric value is still shown but adds nothing.
					try
					{
						final int fig = Integer.parseInt (pair.getValue ());
						total += fig;
					}
					catch (NumberFormatException e)
					{
						// Ignore
					}
				}
			}
			table.add (L.TRADERS_SUBTOTAL);
			table.add (""+total);
		}
		table.add ("--------------------");
		table.add ("--------");
		table.add (PanelUtils.createLabel (L.GRAND_TOTAL_INCOME),"RTS");
		table.add (PanelUtils.createLabel (Formatter.whole (owner.getTotalIncome (true))),"RPTS");
		return table;
	}
}
