package mot.common.vo;

/**
 * Tells the client to forget the crafts and fleets of its player it holds, as the ones still
 * available follow.
 */
public class FlushCraftCacheVO implements ValueObject
{
}
