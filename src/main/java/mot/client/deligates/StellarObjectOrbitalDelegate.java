package mot.client.deligates;

import mot.common.designs.Orbital;

/**
 * A station in orbit of a stellar object: an outpost or a space station.
 */
public interface StellarObjectOrbitalDelegate extends Delegate
{
	/**
	 * The station, with its hull and scanner.
	 */
	Orbital getOrbital();

	/**
	 * The owner, or null when the client does not know it.
	 */
	PlayerDelegate getOwner();
}
