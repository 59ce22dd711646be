package mot.common.util;

/**
 * A list of names with values, such as the relationship value with each other race.
 */
public class NameValuePairList extends BasicNameValueList
{
}
