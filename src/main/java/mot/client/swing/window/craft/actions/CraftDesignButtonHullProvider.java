package mot.client.swing.window.craft.actions;

/**
 * Gives the automatic designer the hull to keep.
 */
public interface CraftDesignButtonHullProvider
{
	/**
	 * The name of the hull of the design being edited, or null.
	 */
	String getCurrentHullName();
}
