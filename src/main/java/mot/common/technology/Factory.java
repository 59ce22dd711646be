package mot.common.technology;

/**
 * A factory technology; its strength is the bonus to production.
 */
public class Factory extends Technology
{
	@Override
	public String getKind()
	{
		// The kind name reported by every factory technology.
		return "factory";
	}
}
