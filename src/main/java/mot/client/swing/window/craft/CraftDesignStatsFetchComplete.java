/*
 * Holds a design and the friendly and enemy players until the fetched statistics arrive, then
 * passes all four to the panel's updateDesign.
 */
package mot.client.swing.window.craft;

import mot.client.deligates.PlayerDelegate;
import mot.client.proxy.CompletedCallback;
import mot.common.bean.CraftDesignStatistics;
import mot.common.designs.CraftDesign;
import mot.common.util.ApplicationError;

/**
 * Shows the statistics the engine worked out for a design in the design's panel.
 */
public class CraftDesignStatsFetchComplete implements CompletedCallback
{
	private final CraftDesign design;

	private final CraftDesignPanel panel;

	private final PlayerDelegate friendly, enemy;

	/**
	 * Constructor.
	 */
	public CraftDesignStatsFetchComplete(CraftDesign design, CraftDesignPanel panel, PlayerDelegate friendly, PlayerDelegate enemy)
	{
		this.design = design;
		this.panel = panel;
		this.friendly = friendly;
		this.enemy = enemy;
	}

	@Override
	public void complete(Object result) throws ApplicationError
	{
		// The result is cast without a check; a result of any other type throws ClassCastException
		// here.
		panel.updateDesign(design, (CraftDesignStatistics)result, friendly, enemy);
	}
}
