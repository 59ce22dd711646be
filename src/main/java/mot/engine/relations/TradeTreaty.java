package mot.engine.relations;

import mot.common.lang.L;
import mot.common.xml.XMLWriter;

/**
 * Two states trade: each earns a part of the other's income each turn.
 */
public class TradeTreaty extends Treaty {
    /**
     * A trade treaty has no fields of its own; only its element is written.
     */
    @Override
    protected void writeFields(XMLWriter writer) {
    }

    @Override
    protected String getElementName() {
        // The XML element name of this treaty.
        return "trade-treaty";
    }

    @Override
    public String getName() {
        return L.tradeTreaty;
    }
}
