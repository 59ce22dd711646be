/*
 * Builds a report on another player for the owner. It holds a two-column table of the target's
 * figures, alignment, wars and alliances, the target's cached planets, and a technology list
 * filled in later. The window is shown first and only then are the stealable technologies asked of
 * the proxy. Its callback fills the list, so the list stays empty until the answer arrives.
 */
package mot.client.swing.window.empire;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.proxy.ProxyStore;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.MotBorder;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.common.actions.CloseButton;
import mot.common.command_results.TechnologyListCR;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.Formatter;
import mot.common.util.ValidationError;

/**
 * What the owner's spies have learnt of another race: its economy, wars and alliances, planets
 * and technologies (these are asked of the engine).
 */
public class EspionageReportWindow extends MotInternalWindow
{
	/**
	 * A field rather than a local, because the proxy callback fills it after the constructor has
	 * returned.
	 */
	private final JList<Technology> technologyList = new JList<Technology>();

	/**
	 * Constructor: shows the window.
	 */
	public EspionageReportWindow(RelationsWindow parent, UserPlayerDelegate user, PlayerDelegate target) throws ApplicationError, ValidationError
	{
		super(user, parent, L.ESPIONAGE_REPORT_TITLE + target.getName(), null);
		final String alignment = target.getAlignment();
		// Each row is a label and its text; a null alignment shows the no-alignment text, and
		// enemy and ally names go through names().
		final String[][] rows = { { L.ALIGNMENT, alignment == null ? L.NO_ALIGNMENT : alignment },
				{ L.POPULATION, Formatter.whole(target.getTotalPopulation()) }, { L.RESEARCH, Formatter.whole(target.getTotalResearch()) },
				{ L.TOTAL_INCOME, Formatter.whole(target.getTotalIncome(true)) },
				{ L.TOTAL_MAINTENANCE, Formatter.whole(target.getTotalMaintenanceCost()) }, { L.NET_INCOME, Formatter.whole(target.getNetIncome()) },
				{ L.FUNDS, Formatter.whole(target.getFunds()) }, { L.BORALIUM, Formatter.whole(target.getBoralium()) },
				{ L.SPIES, Formatter.whole(target.getQtySpies()) }, { L.AT_WAR_WITH, names(target.getEnemyPlayers()) },
				{ L.ALLIED_WITH, names(target.getAlliances()) } };
		final ComponentTable stats = new ComponentTable("R,-", rows.length, 2, 3, 10, 3);
		// Each row adds two cells, label then value, to the table built for rows.length rows.
		for (String[] row : rows)
		{
			stats.add(row[0] + " :");
			stats.add(row[1]);
		}

		final PlanetDelegate[] planets = DeligateCacheManager.getPlanets(target);
		// Planets come from the client cache; null becomes an empty array so the JList always gets
		// an array.
		final JScrollPane planetPane = new JScrollPane(new JList<PlanetDelegate>(planets == null ? new PlanetDelegate[0] : planets));
		final JScrollPane technologyPane = new JScrollPane(technologyList);
		planetPane.setPreferredSize(new Dimension(200, 250));
		technologyPane.setPreferredSize(new Dimension(250, 250));
		final JPanel lists = new JPanel(new GridLayout(1, 2, 5, 0));
		lists.add(new MotBorder(planetPane, L.PLANETS));
		lists.add(new MotBorder(technologyPane, L.TECHNOLOGIES));

		final JPanel content = new JPanel(new BorderLayout(0, 5));
		content.add(stats, BorderLayout.NORTH);
		content.add(lists);
		final JPanel buttonPanel = new JPanel();
		buttonPanel.add(new CloseButton(this));
		getContentPane().add(wrapContent(content));
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		show();
		// Sent after show(), so the window is already on screen while the engine answers; the
		// result is cast to a technology list result and its array replaces the list's data.
		ProxyStore.getInstance().fetchStealableTechnology(target, user, result -> technologyList
				.setListData(((TechnologyListCR)result).getResultAsList().getAllAsArray()), this);
	}

	private static String names(String[] names)
	{
		// Null or empty gives the no-treaties text; otherwise two names A and B become "A, B".
		return (names == null || names.length == 0) ? L.NO_TREATIES : String.join(", ", names);
	}
}
