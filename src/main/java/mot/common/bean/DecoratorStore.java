package mot.common.bean;

/**
 * The marks of battle objects.
 */
public class DecoratorStore
{
	/**
	 * A holographic decoy; only its owner knows.
	 */
	public static final Decorator HOLO_CRAFT = new Decorator("holo-craft", false);

	/**
	 * An object that carries a detonator; only its owner knows.
	 */
	public static final Decorator DETONATOR = new Decorator("detonator", false);

	/**
	 * An object the engine controls.
	 */
	public static final Decorator AUTOMATED = new Decorator("automated", true);

	/**
	 * A craft under fire.
	 */
	public static final Decorator TARGETED = new Decorator("targeted", true);
}
