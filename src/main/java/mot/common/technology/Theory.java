package mot.common.technology;

/**
 * A theory: it leads to other technologies and does nothing itself.
 */
public class Theory extends Technology
{
	@Override
	public String getKind()
	{
		// Prefix of the tree keys for theories, e.g. "theory , Physics".
		return "theory";
	}
}
