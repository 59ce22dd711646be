package mot.common.gifts;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;

/**
 * Reads the ancient gifts from data/ancient_gifts.xml and keeps them.
 */
public class AncientGiftsFactory
{
	private static AncientGifts gifts;

	/**
	 * The gifts, read on first use.
	 */
	public static synchronized AncientGifts getAncientGifts() throws ApplicationError
	{
		if (gifts == null)
		{
			// Same class lock, so concurrent first callers read the file once.
			preLoad();
		}
		return gifts;
	}

	/**
	 * Reads the gifts from their file now, replacing any read before.
	 */
	public static synchronized void preLoad() throws ApplicationError
	{
		// A failed read leaves the previous gifts, or null, in place.
		gifts = (AncientGifts)XMLBean.read(AncientGiftsFactory.class.getResourceAsStream("/data/ancient_gifts.xml"), AncientGifts.class);
	}
}
