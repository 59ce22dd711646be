package mot.client.deligates;

/**
 * A black hole: a stellar object that helps research.
 */
public interface BlackHoleDelegate extends StellarObjectDelegate
{
	/**
	 * The share added to the research of crafts studying it.
	 */
	double getResearchBonus();

	/**
	 * True when crafts can jump through it.
	 */
	boolean hasSpaceJumpAbility();
}
