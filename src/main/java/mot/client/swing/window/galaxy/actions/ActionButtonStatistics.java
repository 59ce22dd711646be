/*
 * A button that fetches the graph state through the proxy store and shows it in a statistics
 * window.
 */
package mot.client.swing.window.galaxy.actions;

import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.etc.StatisticsWindow;
import mot.client.swing.window.galaxy.GalaxyWindowListener;
import mot.common.bean.stats.GraphState;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Shows the graphs of every player's figures, turn by turn.
 */
public class ActionButtonStatistics extends MotButton
{
	/**
	 * Constructor.
	 */
	public ActionButtonStatistics(GalaxyWindowListener listener)
	{
		super(L.STATISTICS);
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		// The window is built in the callback, only once a result is delivered. The result arrives
		// untyped and is cast to GraphState, so a result of any other type would fail here with a
		// ClassCastException.
		ProxyStore.getInstance().fetchGraph(result -> new StatisticsWindow((GraphState)result).show(), this);
	}
}
