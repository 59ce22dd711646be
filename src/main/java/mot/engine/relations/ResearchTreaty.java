package mot.engine.relations;

import mot.common.lang.L;
import mot.common.xml.XMLWriter;

/**
 * Two states share a part of their research each turn.
 */
public class ResearchTreaty extends Treaty {
    /**
     * A research treaty has no fields of its own; only its element is written.
     */
    @Override
    protected void writeFields(XMLWriter writer) {
    }

    @Override
    protected String getElementName() {
        // The XML element name of this treaty.
        return "research-treaty";
    }

    @Override
    public String getName() {
        return L.researchTreaty;
    }
}
