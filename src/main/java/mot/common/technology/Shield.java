package mot.common.technology;

/**
 * A shield, for crafts and planets; its strength is the damage it absorbs.
 */
public class Shield extends Technology
{
	@Override
	public String getKind()
	{
		// The kind name reported by every shield.
		return "shield";
	}
}
