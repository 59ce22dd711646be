package mot.common.vo;

/**
 * A value object of a named engine object; the client keeps it under that name.
 */
public interface NamedValueObject extends ValueObject
{
	/**
	 * The name of the object.
	 */
	String getName();
}
