/*
 * Lays out nine name labels, each followed by its value label, in a grid. setDesign fills every
 * value label's text and tool tip from arrays built in the same order as NAMES, so the figures and
 * their explanations line up by index.
 */
package mot.client.swing.window.craft;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.common.bean.CraftDesignStatistics;
import mot.common.designs.CraftDesign;
import mot.common.lang.L;
import mot.common.util.Formatter;

/**
 * The figures of a craft design the engine worked out (speeds, damage, bonuses...), each with its
 * explanation as tool tip; empty until they arrive.
 */
public class CraftDesignStatsPanel extends JPanel
{
	/**
	 * The order here must match the order of the value and tip arrays in setDesign, because the
	 * three are joined only by index.
	 */
	private static final String[] NAMES = { L.battleSpeed, L.warpSpeed, L.manoeuvrability, L.maxDamage, L.cloak, L.psiLevel, L.assaultBonus,
			L.initiative, L.attackBonus };

	private final JLabel[] values = new JLabel[NAMES.length];

	/**
	 * Constructor.
	 */
	public CraftDesignStatsPanel(UserPlayerDelegate user, PlayerDelegate friendly, PlayerDelegate enemy, CraftDesign design,
			CraftDesignStatistics stats)
	{
		// Three rows of six cells give 18 cells, exactly the nine name-and-value pairs.
		super(new GridLayout(3, 6, 8, 2));
		for (int i = 0; i < NAMES.length; i++)
		{
			add(new JLabel(NAMES[i] + ":"));
			add(values[i] = new JLabel());
		}
		setDesign(design, friendly, enemy, stats);
	}

	/**
	 * Shows the statistics of the design; null statistics blank the figures.
	 */
	public void setDesign(CraftDesign design, PlayerDelegate friendly, PlayerDelegate enemy, CraftDesignStatistics s)
	{
		// When the statistics are null these arrays stay full of nulls, so each label gets null
		// text and a null tool tip. The figure shows blank and no tip appears.
		String[] v = new String[NAMES.length];
		String[] tips = new String[NAMES.length];
		if (s != null)
		{
			// Only the assault bonus goes through Formatter.whole and the attack bonus through
			// Formatter.percentLabel; every other figure is plain string concatenation.
			v = new String[] { "" + s.getBattleSpeed(), "" + s.getWarpSpeed(), "" + s.getManouverability(), "" + s.getMaxDamage(), "" + s.getCloak(),
					"" + s.getPsi(), Formatter.whole(s.getAssaultBonus()), "" + s.getInitiative(), Formatter.percentLabel(s.getAttackBonus()) };
			tips = new String[] { s.getBattleSpeedDescription(), s.getWarpSpeedDescription(), s.getManouverabilityDescription(),
					s.getMaxDamageDescription(), s.getCloakDescription(), s.getPsiDescription(), s.getAssaultBonusDescription(),
					s.getInitiativeDescription(), s.getAttackBonusDescription() };
		}
		for (int i = 0; i < NAMES.length; i++)
		{
			values[i].setText(v[i]);
			values[i].setToolTipText(tips[i]);
		}
	}
}
