package mot.common.xml;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import sun.reflect.ReflectionFactory;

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
 * <p>
 * A whole object graph, such as a game, is saved field by field (saveGraph) and read back the
 * same way (loadGraph).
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
		// read uses the class attribute to choose the class to create, so a subclass written here
		// is read back as that subclass.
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
			// Without a class attribute the declared type is used, such as the setter's parameter
			// type of the parent.
			Class<?> c = (className == null) ? type : Class.forName(className);
			if (isSimple(c))
			{
				return convert(node.getValue(), c);
			}
			// A no-argument constructor is required, though it may be private; without one the
			// read fails with an ApplicationError.
			Constructor<?> constructor = c.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object bean = constructor.newInstance();
			for (DomNode child : node.getChildren())
			{
				// Every child must match a public one-argument setter; an unknown element fails
				// the whole read rather than being skipped.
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
			// An exception thrown inside a setter or constructor is unwrapped, so the message
			// shows its own cause.
			throw new ApplicationError("Cannot read <" + node.getName() + ">: " + e.getCause(), e.getCause());
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			throw new ApplicationError("Cannot read <" + node.getName() + "> as " + type.getName(), e);
		}
	}

	/**
	 * Saves the object and all it holds, field by field, as an element of that name in the file;
	 * static and transient fields are left out. An object met again is written as a reference to
	 * the id of its first element.
	 */
	public static void saveGraph(Object root, String elementName, File file) throws ApplicationError
	{
		// Indented UTF-8 with no comment. The file is written only once the whole graph is in
		// memory, so a failure leaves any existing file untouched.
		XMLWriter w = new XMLWriter(null, null, null, true);
		try
		{
			// Identity, not equals, decides whether an object was met, so two equal but distinct
			// objects are both written in full.
			writeGraph(w, elementName, root, new IdentityHashMap<Object, String>());
		}
		catch (IllegalAccessException | RuntimeException e)
		{
			throw new ApplicationError("Cannot save " + file, e);
		}
		w.save(file);
	}

	private static void writeGraph(XMLWriter w, String name, Object value, IdentityHashMap<Object, String> ids) throws IllegalAccessException
	{
		if (value == null)
		{
			// null is written as an empty element marked null="true"; readGraph only checks that
			// the attribute is present.
			w.addTextElement(name, null, "null", "true");
			return;
		}
		// An enum constant with a body is its own subclass; the declaring class keeps Enum.valueOf
		// working on load.
		Class<?> c = (value instanceof Enum) ? ((Enum<?>)value).getDeclaringClass() : value.getClass();
		if (isSimple(c))
		{
			// Simple values carry their class so readGraph can convert the text back, e.g. an
			// Integer 5 as <x class="java.lang.Integer">5</x>.
			w.addTextElement(name, (value instanceof Enum) ? ((Enum<?>)value).name() : value.toString(), "class", c.getName());
			return;
		}
		// An object met again is written as a ref to its first element's id, which also ends the
		// recursion on cycles.
		if (ids.containsKey(value))
		{
			w.addTextElement(name, null, "ref", ids.get(value));
			return;
		}
		// Ids count up from 1 in the order objects are first met, so the root is always 1.
		String id = Integer.toString(ids.size() + 1);
		// Registered before the content is written, so a path leading back to this object becomes
		// a ref.
		ids.put(value, id);
		w.openElement(name, "class", c.getName(), "id", id);
		if (c.isArray())
		{
			for (int i = 0; i < Array.getLength(value); i++)
			{
				writeGraph(w, "i", Array.get(value, i), ids);
			}
		}
		else if (value instanceof Collection)
		{
			for (Object item : (Collection<?>)value)
			{
				writeGraph(w, "i", item, ids);
			}
		}
		else if (value instanceof Map)
		{
			for (Map.Entry<?, ?> e : ((Map<?, ?>)value).entrySet())
			{
				// Keys and values alternate as k and v children; readGraph reads them back in
				// pairs.
				writeGraph(w, "k", e.getKey(), ids);
				writeGraph(w, "v", e.getValue(), ids);
			}
		}
		else
		{
			for (Map.Entry<String, Field> f : fields(c).entrySet())
			{
				// Field names become element names; readGraph maps them back through the same
				// fields method.
				writeGraph(w, f.getKey(), f.getValue().get(value), ids);
			}
		}
		w.endElement(name);
	}

	/**
	 * Reads back an object that saveGraph wrote. After an object is read, its readResolve method,
	 * where it has one, may put another in its place, as in Java serialisation.
	 */
	public static Object loadGraph(DomNode node) throws ApplicationError
	{
		try
		{
			return readGraph(node, new HashMap<String, Object>());
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			throw new ApplicationError("Cannot read <" + node.getName() + ">", e);
		}
	}

	@SuppressWarnings("unchecked")
	private static Object readGraph(DomNode node, HashMap<String, Object> ids) throws ReflectiveOperationException
	{
		// A ref resolves only to an element already read. Ids are filled in document order, which
		// is the order they were written.
		if (node.getAttribute("ref") != null)
		{
			return ids.get(node.getAttribute("ref"));
		}
		if (node.getAttribute("null") != null)
		{
			return null;
		}
		// Every element that is neither a ref nor null must carry a class attribute.
		Class<?> c = Class.forName(node.getAttribute("class"));
		if (isSimple(c))
		{
			return convert(node.getValue(), c);
		}
		DomNode[] children = node.getChildren();
		Object value;
		if (c.isArray())
		{
			// An array is sized from the child count, since each entry is written as one child.
			value = Array.newInstance(c.getComponentType(), children.length);
		}
		else if (Collection.class.isAssignableFrom(c) || Map.class.isAssignableFrom(c))
		{
			value = newContainer(c);
		}
		else
		{
			// No constructor runs, as in Java serialisation: every saved field is set below.
			value = ReflectionFactory.getReflectionFactory().newConstructorForSerialization(c, Object.class.getDeclaredConstructor()).newInstance();
		}
		// Registered before the children are read, so children that refer back get this instance.
		// Refs read before readResolve runs keep the unresolved one.
		ids.put(node.getAttribute("id"), value);
		Map<String, Field> fields = (c.isArray() || value instanceof Collection || value instanceof Map) ? null : fields(c);
		// Children are read in order; for a map the loop consumes two per entry, the key then the
		// value.
		for (int i = 0; i < children.length; i++)
		{
			Object item = readGraph(children[i], ids);
			if (c.isArray())
			{
				Array.set(value, i, item);
			}
			else if (value instanceof Collection)
			{
				((Collection<Object>)value).add(item);
			}
			else if (value instanceof Map)
			{
				((Map<Object, Object>)value).put(item, readGraph(children[++i], ids));
			}
			else
			{
				// An element name with no matching field throws NullPointerException, which
				// loadGraph reports as an ApplicationError.
				fields.get(children[i].getName()).set(value, item);
			}
		}
		// Only the nearest readResolve up the hierarchy runs, and its result replaces the id's
		// entry for later refs.
		for (Class<?> k = c; k != null; k = k.getSuperclass())
		{
			try
			{
				Method resolve = k.getDeclaredMethod("readResolve");
				resolve.setAccessible(true);
				value = resolve.invoke(value);
				ids.put(node.getAttribute("id"), value);
				break;
			}
			catch (NoSuchMethodException e)
			{
				// none at this level
			}
		}
		return value;
	}

	/**
	 * A new container of the class, or of the plain kind where the class cannot be made.
	 */
	private static Object newContainer(Class<?> c)
	{
		try
		{
			// Needs a public no-argument constructor; otherwise a HashMap, HashSet or ArrayList of
			// the same family is used.
			return c.getConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			return Map.class.isAssignableFrom(c) ? new HashMap<Object, Object>() : Set.class.isAssignableFrom(c) ? new HashSet<Object>()
					: new ArrayList<Object>();
		}
	}

	/**
	 * The fields a saved object holds, by element name: those of its class and superclasses, less
	 * static and transient ones; a field hidden by a subclass's field of the same name is named
	 * Class.field.
	 */
	private static Map<String, Field> fields(Class<?> c)
	{
		LinkedHashMap<String, Field> fields = new LinkedHashMap<String, Field>();
		// The walk stops at java.* classes, so fields of JDK superclasses are never saved.
		for (Class<?> k = c; k != null && !k.getName().startsWith("java."); k = k.getSuperclass())
		{
			for (Field f : k.getDeclaredFields())
			{
				if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0)
				{
					f.setAccessible(true);
					// $ is not allowed in an XML name, so nested-class field names write it as -.
					String name = f.getName().replace('$', '-');
					// The subclass is walked first, so its field keeps the plain name and the
					// hidden superclass field becomes Class.field.
					fields.put(fields.containsKey(name) ? k.getSimpleName() + "." + name : name, f);
				}
			}
		}
		return fields;
	}

	private static Method findSetter(Class<?> c, DomNode child)
	{
		StringBuilder name = new StringBuilder("set");
		boolean upper = true;
		// foo-bar becomes setFooBar: each hyphen is dropped and the letter after it is
		// upper-cased.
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
				// A setter whose parameter kind matches the child wins at once; otherwise the last
				// same-named one found is the fallback.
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
		// Wrappers other than Boolean and Character count through Number; any enum counts, since
		// it is written by name.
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
		// An unknown constant name throws IllegalArgumentException.
		return Enum.valueOf(c, text);
	}
}
