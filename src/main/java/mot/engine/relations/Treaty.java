package mot.engine.relations;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.common.xml.XMLWriter;

/**
 * A treaty between two players.
 */
public abstract class Treaty extends XMLBean {

    /**
     * The treaty's name as shown to the players.
     */
    public abstract String getName();

    /**
     * Writes the treaty's own fields.
     */
    protected abstract void writeFields(XMLWriter writer) throws ApplicationError;

    /**
     * The content of every treaty is only what its subclass writes in writeFields().
     */
    @Override
    protected void writeXMLContent(XMLWriter w) throws ApplicationError {
        writeFields(w);
    }
}
