package mot.client.deligates;

/**
 * A delegate known by its name; two delegates of the same name are the same object.
 */
public interface NamedObjectDelegate extends Delegate
{
	/**
	 * Access method.
	 */
	String getName();

	/**
	 * True when the other delegate has the same name.
	 */
	boolean equals(NamedObjectDelegate other);
}
