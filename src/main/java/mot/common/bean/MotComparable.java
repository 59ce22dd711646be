package mot.common.bean;

/**
 * Something that can tell whether another object holds the same content.
 */
public interface MotComparable
{
	/**
	 * True when the other object holds the same content.
	 */
	boolean same(MotComparable other);
}
