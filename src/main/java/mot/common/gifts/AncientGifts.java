package mot.common.gifts;

import java.util.ArrayList;

import mot.common.util.ApplicationError;
import mot.common.util.Utils;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * Every ancient gift the game knows.
 */
public class AncientGifts extends XMLBean
{
	private final ArrayList<AncientGift> gifts = new ArrayList<AncientGift>();

	/**
	 * Adds a gift (one per element read).
	 */
	public void setAncientGift(AncientGift gift)
	{
		// Kept in file order; names are not checked for repeats.
		gifts.add(gift);
	}

	/**
	 * The gift of that name; an ApplicationError when there is none.
	 */
	public AncientGift getAncientGift(String name) throws ApplicationError
	{
		for (AncientGift g : gifts)
		{
			// When names repeat, the first gift read wins.
			if (g.getName().equals(name))
			{
				return g;
			}
		}
		throw new ApplicationError("No ancient gift named " + name);
	}

	/**
	 * A gift drawn at random, for the galaxy generator to place.
	 */
	public AncientGift getRandomAncientGift()
	{
		// The same shared gift may be drawn more than once.
		return gifts.get(Utils.randomInt(gifts.size()));
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		for (AncientGift g : gifts)
		{
			g.toXML(w);
		}
	}

	@Override
	protected String getElementName()
	{
		return "ancient-gifts";
	}
}
