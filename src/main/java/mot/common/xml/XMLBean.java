package mot.common.xml;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import mot.common.util.ApplicationError;

/**
 * Base of whatever is saved as XML.
 * <p>
 * Writing: toXML opens the element, names the class in its class attribute, and calls writeXML,
 * whose default calls writeXMLContent, whose default calls writeElements, which writes nothing; a
 * subclass overrides the level it needs.
 * <p>
 * Reading (read): the class of the element is created through its no-argument constructor, and
 * each child element foo-bar is handed to the one-argument setter setFooBar, converted to the
 * setter's parameter type; a setter named after a repeated element adds to a list.
 */
public abstract class XMLBean implements XMLBeanInterface, Serializable
{
	/**
	 * The name of this bean's element.
	 */
	protected abstract String getElementName();

	/**
	 * Writes the instance as an element with its own name.
	 */
	@Override
	public void toXML(XMLWriter w) throws ApplicationError
	{
		toXML(w, getElementName());
	}

	/**
	 * Writes the instance as an element with the given name.
	 */
	@Override
	public void toXML(XMLWriter w, String elementName) throws ApplicationError
	{
		w.startElement(elementName, getClass().getName());
		writeXML(w);
		w.endElement(elementName);
	}

	/**
	 * Writes the content of the element.
	 */
	protected void writeXML(XMLWriter w) throws ApplicationError
	{
		writeXMLContent(w);
	}

	/**
	 * Writes the content of the element.
	 */
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		writeElements(w);
	}

	/**
	 * Writes the child elements; nothing by default.
	 */
	protected void writeElements(XMLWriter w) throws ApplicationError
	{
	}

	/**
	 * Reads a bean from a file.
	 */
	public static Object read(File file, Class<?> type) throws ApplicationError
	{
		return read(DomNode.parse(file), type);
	}

	/**
	 * Reads a bean from a document.
	 */
	public static Object read(InputStream in, Class<?> type) throws ApplicationError
	{
		return read(DomNode.parse(in), type);
	}

	/**
	 * Reads a value of the type from an element: text for a simple type, otherwise a bean of the
	 * class that the element names, or of the type itself.
	 */
	public static Object read(DomNode node, Class<?> type) throws ApplicationError
	{
		String className = node.getAttribute("class");
		try
		{
			Class<?> c = (className == null) ? type : Class.forName(className);
			if (isSimple(c))
			{
				return convert(node.getValue(), c);
			}
			Constructor<?> constructor = c.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object bean = constructor.newInstance();
			for (DomNode child : node.getChildren())
			{
				Method setter = findSetter(c, child);
				if (setter == null)
				{
					throw new ApplicationError("No setter for <" + child.getName() + "> in " + c.getName());
				}
				setter.invoke(bean, read(child, setter.getParameterTypes()[0]));
			}
			return bean;
		}
		catch (InvocationTargetException e)
		{
			throw new ApplicationError("Cannot read <" + node.getName() + ">: " + e.getCause(), e.getCause());
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			throw new ApplicationError("Cannot read <" + node.getName() + "> as " + type.getName(), e);
		}
	}

	private static Method findSetter(Class<?> c, DomNode child)
	{
		StringBuilder name = new StringBuilder("set");
		boolean upper = true;
		for (char ch : child.getName().toCharArray())
		{
			if (ch == '-')
			{
				upper = true;
			}
			else
			{
				name.append(upper ? Character.toUpperCase(ch) : ch);
				upper = false;
			}
		}
		// Text goes to a setter of a simple type, nested elements to a bean setter.
		boolean simple = (child.getChildren().length == 0) && (child.getAttribute("class") == null);
		Method found = null;
		for (Method m : c.getMethods())
		{
			if (m.getName().equals(name.toString()) && (m.getParameterCount() == 1))
			{
				if (isSimple(m.getParameterTypes()[0]) == simple)
				{
					return m;
				}
				found = m;
			}
		}
		return found;
	}

	private static boolean isSimple(Class<?> c)
	{
		return c.isPrimitive() || c.isEnum() || (c == String.class) || Number.class.isAssignableFrom(c) || (c == Boolean.class)
				|| (c == Character.class);
	}

	private static Object convert(String text, Class<?> c)
	{
		if ((c == int.class) || (c == Integer.class))
			return Integer.valueOf(text);
		if ((c == long.class) || (c == Long.class))
			return Long.valueOf(text);
		if ((c == double.class) || (c == Double.class))
			return Double.valueOf(text);
		if ((c == float.class) || (c == Float.class))
			return Float.valueOf(text);
		if ((c == boolean.class) || (c == Boolean.class))
			return Boolean.valueOf(text);
		if ((c == char.class) || (c == Character.class))
			return text.isEmpty() ? ' ' : text.charAt(0);
		if (c.isEnum())
			return enumValue(c, text);
		return text;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object enumValue(Class c, String text)
	{
		return Enum.valueOf(c, text);
	}
}
