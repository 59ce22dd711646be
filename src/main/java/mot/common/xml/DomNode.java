package mot.common.xml;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import mot.common.util.ApplicationError;

/**
 * An element of an XML document read with the JDK's DOM parser.
 */
public class DomNode
{
	private final Element element;

	/**
	 * Constructor.
	 */
	public DomNode(Element element)
	{
		this.element = element;
	}

	/**
	 * Reads the document of a file and returns its root element.
	 */
	public static DomNode parse(File file) throws ApplicationError
	{
		try
		{
			// Any parser failure, input or syntax, is wrapped in ApplicationError naming the file,
			// so callers catch a single type.
			return new DomNode(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement());
		}
		catch (Exception e)
		{
			throw new ApplicationError("Cannot read XML " + file, e);
		}
	}

	/**
	 * Reads a document and returns its root element.
	 */
	public static DomNode parse(InputStream in) throws ApplicationError
	{
		try
		{
			return new DomNode(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
		}
		catch (Exception e)
		{
			throw new ApplicationError("Cannot read XML", e);
		}
	}

	/**
	 * The element's name.
	 */
	public String getName()
	{
		return element.getTagName();
	}

	/**
	 * The element's text, trimmed.
	 */
	public String getValue()
	{
		// getTextContent joins the text of all descendants, so an element with child elements
		// gives their text run together.
		return element.getTextContent().trim();
	}

	/**
	 * The value of an attribute, or null when it is absent.
	 */
	public String getAttribute(String name)
	{
		// DOM's getAttribute cannot tell a missing attribute from an empty one; the hasAttribute
		// test makes absence come back as null.
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	/**
	 * The child elements, in document order.
	 */
	public DomNode[] getChildren()
	{
		ArrayList<DomNode> children = new ArrayList<DomNode>();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
		{
			// Text, comment and whitespace nodes between elements are skipped.
			if (n instanceof Element)
			{
				children.add(new DomNode((Element)n));
			}
		}
		return children.toArray(new DomNode[children.size()]);
	}

	/**
	 * The first child element with the name, or null.
	 */
	public DomNode getChild(String name)
	{
		// The child array is built afresh on each call, so repeated lookups rescan the element.
		for (DomNode child : getChildren())
		{
			if (child.getName().equals(name))
			{
				return child;
			}
		}
		return null;
	}

	/**
	 * The text of the first child element with the name, or null when there is none.
	 */
	public String getNodeValueByName_String(String name)
	{
		DomNode child = getChild(name);
		return (child == null) ? null : child.getValue();
	}
}
