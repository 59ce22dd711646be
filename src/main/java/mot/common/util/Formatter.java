package mot.common.util;

/**
 * Static formatting of numbers for display.
 */
public class Formatter
{
	/**
	 * The number rounded to a whole number.
	 */
	public static String whole(double value)
	{
		// Halves round up: 2.5 gives "3", -2.5 gives "-2".
		return Long.toString(Math.round(value));
	}

	/**
	 * The number rounded up to a whole number.
	 */
	public static String wholeRoundedUp(double value)
	{
		return Long.toString((long)Math.ceil(value));
	}

	/**
	 * A fraction as a signed percentage, e.g. 0.25 as "+25%".
	 */
	public static String percentLabel(double fraction)
	{
		// Zero shows as "+0%"; -0.125 gives "-12%".
		return String.format("%+d%%", Math.round(fraction * 100));
	}

	/**
	 * A fraction as a percentage, e.g. 0.25 as "25%".
	 */
	public static String percentLabelNoSign(double fraction)
	{
		return Math.round(fraction * 100) + "%";
	}

	/**
	 * A change with its sign and one decimal, e.g. " +0.5".
	 */
	public static String fractionWithSign(double value)
	{
		// The leading space is kept; the decimal mark follows the default locale.
		return String.format(" %+.1f", value);
	}
}
