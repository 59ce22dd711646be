package mot.common.technology;

/**
 * A craft computer; its strength is its accuracy.
 */
public class Computer extends Technology
{
	@Override
	public String getKind()
	{
		// The kind name reported by every computer.
		return "computer";
	}
}
