package mot.client.animation;

/**
 * Where a planet circles its sun on the galaxy map: its orbit, counted from 1 outwards, and its
 * angle, which turns with time.
 */
public class GalaxyOrbitDescription
{
	/**
	 * Set once when the class loads. Every orbit measures time from this one moment, so planets
	 * keep their relative places.
	 */
	private static final long START = System.currentTimeMillis();

	private final int orbitIndex;
	private final double startAngle;
	private final double speed;

	/**
	 * Constructor.
	 * 
	 * @param startAngle the angle at the start, in radians
	 * @param speed radians per second
	 */
	public GalaxyOrbitDescription(int orbitIndex, double startAngle, double speed)
	{
		this.orbitIndex = orbitIndex;
		this.startAngle = startAngle;
		this.speed = speed;
	}

	/**
	 * Access method.
	 */
	public int getOrbitIndex()
	{
		return orbitIndex;
	}

	/**
	 * The planet's angle about its sun now, in radians.
	 */
	public double getRotation()
	{
		// The angle is not wrapped. At 0.05 rad/s, 20 s later the angle is 1 rad past the start.
		return startAngle + speed * (System.currentTimeMillis() - START) / 1000d;
	}
}
