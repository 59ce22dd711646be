package mot.common.vo;

/**
 * A crisis on a planet. The engine has no crises yet, so no planet carries one.
 */
public class PlanetCrisisVO implements ValueObject
{
}
