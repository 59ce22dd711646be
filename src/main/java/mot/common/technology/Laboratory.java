package mot.common.technology;

/**
 * A laboratory technology; its strength is the bonus to research.
 */
public class Laboratory extends Technology
{
	@Override
	public String getKind()
	{
		// The kind name reported by every laboratory technology.
		return "laboratory";
	}
}
