/*
 * Draws a line chart of one chosen statistic for every player in a GraphState. The combo box lists
 * the figure names of the first player's graph, and picking one repaints the chart panel, which
 * calls paintChart with its current size. All players share one scale: dates run across from the
 * earliest first date to the latest last date, values run up from zero to the largest value.
 */
package mot.client.swing.window.etc;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.common.actions.CloseButton;
import mot.client.swing.window.main.MainWindow;
import mot.common.bean.stats.GraphPlayerState;
import mot.common.bean.stats.GraphState;
import mot.common.bean.stats.Line;
import mot.common.bean.stats.Statistic;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;

/**
 * The figures of every player turn by turn: one graph for the figure chosen, a line per player in
 * the player's colour.
 */
public class StatisticsWindow extends MotInternalWindow
{
	private static final int MARGIN = 40;

	private final GraphState state;

	private final JComboBox<String> figure;

	/**
	 * Constructor; show() puts it on screen.
	 */
	public StatisticsWindow(GraphState state) throws ApplicationError
	{
		super(MainWindow.getOwner(), null, L.STATISTICS, null);
		this.state = state;
		// Names come from the first player's graph only; a player whose graph lacks the chosen
		// name draws no line.
		figure = new JComboBox<String>(state.getPlayers()[0].getGraph().getLines().keySet().toArray(new String[0]));
		JPanel chart = new JPanel()
		{
			@Override
			protected void paintComponent(Graphics g)
			{
				super.paintComponent(g);
				paintChart((Graphics2D)g, getWidth(), getHeight());
			}
		};
		chart.setPreferredSize(new Dimension(600, 400));
		figure.addActionListener(e -> chart.repaint());
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.add(figure, BorderLayout.NORTH);
		content.add(chart);
		content.add(new CloseButton(this), BorderLayout.SOUTH);
		getContentPane().add(wrapContent(content));
	}

	/**
	 * Draws each player's line of the chosen figure, dates across and values up, with the players'
	 * names in their colours.
	 */
	private void paintChart(Graphics2D g, int width, int height)
	{
		String name = (String)figure.getSelectedItem();
		int firstDate = Integer.MAX_VALUE;
		int lastDate = Integer.MIN_VALUE;
		// Starting at 1 keeps the divisor in y() above zero when every value is zero.
		long top = 1;
		for (GraphPlayerState p : state.getPlayers())
		{
			firstDate = Math.min(firstDate, p.getGraph().getMinimumDate());
			lastDate = Math.max(lastDate, p.getGraph().getLastDate());
			top = Math.max(top, p.getGraph().getMaximumValue(name));
		}
		// At least 1, so a graph covering a single date does not divide by zero in x().
		int days = Math.max(1, lastDate - firstDate);
		g.setColor(Color.GRAY);
		g.drawLine(MARGIN, height - MARGIN, width - MARGIN, height - MARGIN);
		g.drawLine(MARGIN, MARGIN, MARGIN, height - MARGIN);
		g.drawString(Long.toString(top), 2, MARGIN);
		g.drawString(firstDate + "", MARGIN, height - MARGIN / 3);
		g.drawString(lastDate + "", width - 2 * MARGIN, height - MARGIN / 3);
		g.setStroke(new BasicStroke(2));
		// Legend x position: each name is drawn along the top, and the next one starts its width
		// plus 20 pixels further right.
		int legend = MARGIN;
		for (GraphPlayerState p : state.getPlayers())
		{
			try
			{
				g.setColor(DeligateCacheManager.getPlayer(p.getPlayerName()).getColor().getColor());
			}
			catch (ApplicationError e)
			{
				Logger.logError("StatisticsWindow.paintChart() " + p.getPlayerName(), e);
			}
			g.drawString(p.getPlayerName(), legend, MARGIN / 2);
			legend += g.getFontMetrics().stringWidth(p.getPlayerName()) + 20;
			Line line = p.getGraph().getLines().get(name);
			Statistic[] stats = (line == null) ? new Statistic[0] : line.getStatsData();
			// Starts at 1 so that each point is joined to the one before; a line with one point
			// draws nothing.
			for (int i = 1; i < stats.length; i++)
			{
				g.drawLine(x(stats[i - 1], firstDate, days, width), y(stats[i - 1], top, height), x(stats[i], firstDate, days, width), y(stats[i], top, height));
			}
		}
	}

	private static int x(Statistic s, int firstDate, int days, int width)
	{
		// Widened to long so the product of day offset and plot width cannot overflow an int. With
		// width 600, first date 10, days 20 and a date of 15: 40 + 5 * 520 / 20 = 170.
		return MARGIN + (int)((long)(s.getDate() - firstDate) * (width - 2 * MARGIN) / days);
	}

	private static int y(Statistic s, long top, int height)
	{
		// Screen y grows downward, so the value is measured up from the bottom margin: height 400,
		// top 1000 and value 250 give 400 - 40 - 250 * 320 / 1000 = 280.
		return height - MARGIN - (int)(s.getValue() * (height - 2 * MARGIN) / top);
	}
}
