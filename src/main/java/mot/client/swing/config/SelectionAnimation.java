package mot.client.swing.config;

/**
 * The animated ring drawn around the selected object: the frame to show now.
 */
public class SelectionAnimation
{
	private static final int FRAMES = 4;

	private static final int FRAME_MILLIS = 150;

	/**
	 * The current frame of the ring.
	 */
	public static String getImage()
	{
		return "images/animations/selection_" + getFrame() + ".png";
	}

	/**
	 * The current frame of the large ring (planets).
	 */
	public static String getImageLarge()
	{
		return "images/animations/selection_large_" + getFrame() + ".png";
	}

	private static long getFrame()
	{
		// Frames are numbered 1 to 4, each shown for 150 ms. At 1000 ms: 1000/150 = 6, 6 % 4 = 2,
		// plus 1 gives frame 3. Both ring sizes share the frame, so they stay in step.
		return 1 + (System.currentTimeMillis() / FRAME_MILLIS) % FRAMES;
	}
}
