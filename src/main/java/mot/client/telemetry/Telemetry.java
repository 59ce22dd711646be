package mot.client.telemetry;

/**
 * Counters of the galaxy map's drawing work, kept when the system property mot.telemetry is true.
 */
public class Telemetry
{
	/** True when the counters are kept. */
	public static boolean enabled = Boolean.getBoolean("mot.telemetry");

	/** Paints of the whole map. */
	public static int mapPaintCount;

	/** Labels drawn. */
	public static int labelPaintCount;

	/** Craft markers drawn. */
	public static int mooPaintCount;
}
