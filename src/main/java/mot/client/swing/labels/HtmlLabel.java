package mot.client.swing.labels;

import javax.swing.JLabel;

/**
 * A label whose text is HTML; the text is wrapped in html tags when it has none.
 */
public class HtmlLabel extends JLabel
{
	/**
	 * Constructor.
	 */
	public HtmlLabel(String html, int horizontalAlignment)
	{
		super(html, horizontalAlignment);
	}

	@Override
	public void setText(String text)
	{
		// JLabel's constructor calls setText, so constructor text is wrapped too. Null passes
		// through; the prefix check is case-sensitive.
		super.setText((text == null || text.startsWith("<html>")) ? text : "<html>" + text + "</html>");
	}
}
