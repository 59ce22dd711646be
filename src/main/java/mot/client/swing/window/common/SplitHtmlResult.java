package mot.client.swing.window.common;

/**
 * Text wrapped into HTML lines, with the number of lines.
 */
public class SplitHtmlResult
{
	/**
	 * Fixed at construction; only lineCount can change afterwards.
	 */
	private final String htmlString;

	/** The number of lines. */
	public int lineCount;

	/**
	 * Constructor.
	 */
	public SplitHtmlResult(String htmlString, int lineCount)
	{
		this.htmlString = htmlString;
		this.lineCount = lineCount;
	}

	/**
	 * Access method.
	 */
	public String getHtmlString()
	{
		return htmlString;
	}
}
