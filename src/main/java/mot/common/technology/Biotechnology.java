package mot.common.technology;

/**
 * A biotechnology; its strength is the bonus to population growth.
 */
public class Biotechnology extends Technology
{
	@Override
	public String getKind()
	{
		// The kind name reported by every biotechnology.
		return "biotechnology";
	}
}
