package mot.client.bean;

/**
 * The size in pixels of a name label on the galaxy map.
 */
public class GalaxyMapLabelSizeDetails
{
	/**
	 * Width and height are fixed at construction, both in pixels.
	 */
	private final int width;

	private final int height;

	/**
	 * Constructor.
	 */
	public GalaxyMapLabelSizeDetails(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	/**
	 * Access method.
	 */
	public int getWidth()
	{
		return width;
	}

	/**
	 * Access method.
	 */
	public int getHeight()
	{
		return height;
	}
}
