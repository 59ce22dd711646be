package mot.common.vo;

/**
 * An outpost in orbit of a stellar object.
 */
public class OutpostVO extends StellarObjectOrbitalVO
{
	/**
	 * Constructor.
	 */
	public OutpostVO(String owner, String hull, String scanner)
	{
		// Owner, hull and scanner go to StellarObjectOrbitalVO as names.
		super(owner, hull, scanner);
	}
}
