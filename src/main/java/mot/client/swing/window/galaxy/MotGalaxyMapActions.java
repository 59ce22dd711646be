package mot.client.swing.window.galaxy;

/**
 * Marks the classes that act on the galaxy map: its listener and the buttons that start a game on
 * it.
 */
public interface MotGalaxyMapActions
{
}
