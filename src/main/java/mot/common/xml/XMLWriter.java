package mot.common.xml;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

import mot.common.util.ApplicationError;

/**
 * Writes an XML document into memory, to be saved to a file or read as text.
 */
public class XMLWriter
{
	private final StringBuilder out;

	private final String encoding;

	private final boolean indent;

	private int depth;

	/**
	 * Constructor.
	 * 
	 * @param buffer   Where the XML goes; null for a new buffer.
	 * @param encoding The encoding of the document; null for UTF-8.
	 * @param comment  A comment written at the top, or null.
	 * @param indent   True to write one element a line, indented.
	 */
	public XMLWriter(StringBuilder buffer, String encoding, String comment, boolean indent)
	{
		this.out = (buffer == null) ? new StringBuilder() : buffer;
		this.encoding = (encoding == null) ? "UTF-8" : encoding;
		this.indent = indent;
		// The declaration names the same encoding that save uses for the bytes, so the two agree.
		out.append("<?xml version=\"1.0\" encoding=\"").append(this.encoding).append("\"?>");
		if (comment != null)
		{
			newLine();
			out.append("<!-- ").append(escape(comment)).append(" -->");
		}
	}

	/**
	 * Opens an element; the class name, when given, tells the reader which class to create.
	 */
	public void startElement(String name, String className)
	{
		openElement(name, "class", className);
	}

	/**
	 * Opens an element with attributes given as name and value pairs; a null value is left out.
	 */
	public void openElement(String name, String... attributes)
	{
		newLine();
		out.append('<').append(name);
		appendAttributes(attributes);
		out.append('>');
		// depth counts open elements for indenting; every openElement needs a matching endElement.
		depth++;
	}

	/**
	 * Writes an element holding the text, with attributes given as name and value pairs; with a
	 * null text the element is empty.
	 */
	public void addTextElement(String name, String text, String... attributes)
	{
		newLine();
		out.append('<').append(name);
		appendAttributes(attributes);
		if (text == null)
		{
			// A null text gives a self-closed element, which reads back as empty text.
			out.append("/>");
		}
		else
		{
			out.append('>').append(escape(text)).append("</").append(name).append('>');
		}
	}

	private void appendAttributes(String[] attributes)
	{
		for (int i = 0; i < attributes.length; i += 2)
		{
			// Attributes come as name and value pairs; a null value drops the pair, and an odd
			// count throws ArrayIndexOutOfBoundsException.
			if (attributes[i + 1] != null)
			{
				out.append(' ').append(attributes[i]).append("=\"").append(escape(attributes[i + 1])).append('"');
			}
		}
	}

	/**
	 * Closes an element.
	 */
	public void endElement(String name)
	{
		// Decremented before the newline, so the closing tag lines up with its opening tag.
		depth--;
		newLine();
		out.append("</").append(name).append('>');
	}

	/**
	 * Writes an element holding text; nothing when the value is null.
	 */
	public void addElement(String name, String value)
	{
		if (value != null)
		{
			addTextElement(name, value);
		}
	}

	/**
	 * Writes an element holding a number.
	 */
	public void addElement(String name, int value)
	{
		addElement(name, Integer.toString(value));
	}

	/**
	 * Writes an element holding a number.
	 */
	public void addElement(String name, long value)
	{
		addElement(name, Long.toString(value));
	}

	/**
	 * Writes an element holding a number.
	 */
	public void addElement(String name, double value)
	{
		addElement(name, Double.toString(value));
	}

	/**
	 * Writes an element holding true or false.
	 */
	public void addElement(String name, boolean value)
	{
		addElement(name, Boolean.toString(value));
	}

	/**
	 * Writes an element holding a character.
	 */
	public void addElement(String name, char value)
	{
		addElement(name, String.valueOf(value));
	}

	/**
	 * Saves the document to the file, making its folder when it is missing.
	 */
	public void save(File file) throws ApplicationError
	{
		try
		{
			File folder = file.getAbsoluteFile().getParentFile();
			if (folder != null)
			{
				// The result of mkdirs is not checked; a folder that cannot be made shows up as
				// the write's IOException.
				folder.mkdirs();
			}
			// Files.write creates the file or truncates an existing one.
			Files.write(file.toPath(), toString().getBytes(Charset.forName(encoding)));
		}
		catch (IOException e)
		{
			throw new ApplicationError("Cannot save " + file, e);
		}
	}

	/**
	 * The document written so far.
	 */
	@Override
	public String toString()
	{
		return out.toString();
	}

	private void newLine()
	{
		if (indent)
		{
			out.append('\n');
			for (int i = 0; i < depth; i++)
			{
				out.append('\t');
			}
		}
	}

	private static String escape(String text)
	{
		// & is replaced first, so the entities added by the later replacements are not escaped
		// twice. Apostrophes stay as they are, since attributes are written in double quotes.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
