package mot.client.swing.window.galaxy;

/**
 * A panel drawn at a zoom scale (pixels per galaxy unit).
 */
public interface GalaxyZoomedPanel
{
	/**
	 * Access method.
	 */
	float getZoomScale();

	/**
	 * Property Access method.
	 */
	void setZoomScale(float zoomScale);
}
