package mot.common.vo;

/**
 * A space station in orbit of a stellar object.
 */
public class SpaceStationVO extends StellarObjectOrbitalVO
{
	/**
	 * Constructor.
	 */
	public SpaceStationVO(String owner, String hull, String scanner)
	{
		// Everything a station carries is held by StellarObjectOrbitalVO; this type only names the
		// kind.
		super(owner, hull, scanner);
	}
}
