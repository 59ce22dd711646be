package mot.client.swing.window.common;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

import mot.client.swing.common.ComponentTable;

/**
 * A panel showing a message wrapped to a number of characters a line.
 */
public class MessagePanel extends ComponentTable
{
	private final JLabel label = new JLabel();

	private final int charsPerLine;

	/**
	 * Constructor.
	 * 
	 * @param font   The font, or null for the usual one.
	 * @param colour The text colour, or null for the usual one.
	 */
	public MessagePanel(String text, int charsPerLine, Font font, Color colour)
	{
		this(text, charsPerLine, font, colour, "HV");
	}

	/**
	 * Constructor.
	 * 
	 * @param cellSpec How the message fills the panel, as ComponentTable reads it.
	 */
	public MessagePanel(String text, int charsPerLine, Font font, Color colour, String cellSpec)
	{
		super(cellSpec, 1, 1, 0, 0, 0);
		this.charsPerLine = charsPerLine;
		if (font != null)
		{
			label.setFont(font);
		}
		if (colour != null)
		{
			label.setForeground(colour);
		}
		add(label);
		setHTMLText(text);
	}

	/**
	 * Shows the text, wrapped.
	 */
	public void setHTMLText(String text)
	{
		// Null text clears the label. Otherwise the text is wrapped with no title and not centred.
		label.setText(text == null ? null : toHtml(null, text, charsPerLine, false).getHtmlString());
	}

	/**
	 * Wraps a title and a text into HTML lines of about that many characters.
	 * 
	 * @param title    Shown bold on a line of its own, or null.
	 * @param centered True to centre the lines.
	 */
	public static SplitHtmlResult toHtml(String title, String text, int charsPerLine, boolean centered)
	{
		StringBuilder html = new StringBuilder(centered ? "<html><div align=center>" : "<html><div>");
		int lines = 0;
		if (title != null)
		{
			html.append("<b>").append(escape(title)).append("</b><br>");
			// The title counts as one of the returned lines.
			lines++;
		}
		StringBuilder line = new StringBuilder();
		// Null text is treated as empty, which yields one empty word and so zero lines.
		for (String word : (text == null ? "" : text).split("\\s+"))
		{
			// A break comes when the line plus the word would reach charsPerLine; the joining
			// space is not counted. With 10, "aaaa bbbb cc" wraps to "aaaa bbbb" and "cc". A
			// longer word stands alone and is never split, and a limit of 0 or less puts each word
			// on its own line.
			if (line.length() > 0 && line.length() + word.length() >= Math.max(1, charsPerLine))
			{
				html.append(escape(line.toString())).append("<br>");
				lines++;
				line.setLength(0);
			}
			line.append(line.length() > 0 ? " " : "").append(word);
		}
		if (line.length() > 0)
		{
			html.append(escape(line.toString()));
			lines++;
		}
		return new SplitHtmlResult(html.append("</div></html>").toString(), lines);
	}

	private static String escape(String s)
	{
		// Replacing & first keeps the entities added by the later replacements from being escaped
		// again.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
