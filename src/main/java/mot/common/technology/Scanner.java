package mot.common.technology;

/**
 * A scanner, for crafts and planets; its strength is its range.
 */
public class Scanner extends Technology
{
	@Override
	public String getKind()
	{
		// The kind name reported by every scanner.
		return "scanner";
	}
}
