package mot.common.technology;

/**
 * A planet module; its strength is the bonus it gives the planet.
 */
public class Module extends Technology
{
	@Override
	public String getKind()
	{
		// The kind name reported by every planet module.
		return "module";
	}
}
