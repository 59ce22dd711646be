package mot.engine.relations;

import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;
import mot.engine.MotEngine;

/**
 * Represents an alliance treaty between two states.
 * 
 */
public class AllianceTreaty extends Treaty {
    /**
     * the minimum time the treaty has to last before it is out of date.
     */
    public static final int MIN_TIME = 50;

    /**
     * result of the method <code>MotEngine.getDate()</code> when the treaty is started.
     */
    private int dateStarted;

    /**
     * Getter for date started field.
     * 
     * @return result of the method <code>MotEngine.getDate()</code> when the treaty is started.
     */
    public int getDateStarted() {
        return dateStarted;
    }

    /**
     * Sets the date started field.
     * 
     * @param dateStarted the new date started to use.
     */
    public void setDateStarted(int dateStarted) {
        this.dateStarted = dateStarted;
    }

    /**
     * This constructor leaves dateStarted at 0, so isOutOfDate() is true once the engine date
     * passes MIN_TIME unless setDateStarted is called.
     */
    public AllianceTreaty() {
    }

    /**
     * Creates an alliance treaty and sets the date started field.
     * 
     * @param dateStarted the new date started to use.
     */
    public AllianceTreaty(int dateStarted) {
        this.dateStarted = dateStarted;
    }

    @Override
    protected void writeFields(XMLWriter writer) throws ApplicationError {
        // The start date is the only field written for this treaty, under the element
        // "date-started".
        writer.addElement("date-started", dateStarted);
    }

    @Override
    protected String getElementName() {
        return "alliance-treaty";
    }

    @Override
    public String getName() {
        return L.allianceTreaty;
    }
    
    /**
     * Returns true if this treaty has been in place for longer than <code>MIN_TIME</code>.
     * 
     * @return true if this treaty has been in place for longer than <code>MIN_TIME</code>
     */
    public boolean isOutOfDate() {
        // The comparison is strict, so with dateStarted 100 the treaty becomes out of date at date
        // 151, not at 150. It is checked against the current engine date on every call, so it is
        // not cached.
        return MotEngine.instance.getDate() > dateStarted + MIN_TIME;
    }
}
