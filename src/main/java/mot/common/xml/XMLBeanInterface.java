package mot.common.xml;

import mot.common.util.ApplicationError;

/**
 * Something that writes itself as XML.
 */
public interface XMLBeanInterface
{
	/**
	 * Writes the instance as an element with its own name.
	 */
	void toXML(XMLWriter w) throws ApplicationError;

	/**
	 * Writes the instance as an element with the given name.
	 */
	void toXML(XMLWriter w, String elementName) throws ApplicationError;
}
