/*
 * Declares a treaty kind with no state of its own, giving only its XML element name and localized
 * display name.
 */
package mot.engine.relations;

import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

/**
 * Represents peace between two states.
 * 
 */
public class PeaceTreaty extends Treaty {
    /**
     * Adds no child elements, since a peace treaty stores no fields of its own.
     */
    @Override
    protected void writeFields(XMLWriter writer) throws ApplicationError {
    }

    @Override
    protected String getElementName() {
        return "peace-treaty";
    }

    @Override
    public String getName() {
        return L.peaceTreaty;
    }
}
