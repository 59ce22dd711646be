package mot.engine.relations;

import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;
import mot.engine.MotEngine;

/**
 * Represents an non aggression pact.
 * 
 */
public class NonAgressionTreaty extends Treaty {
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
     * Creates an non aggression pact with a date started of 0.
     */
    public NonAgressionTreaty() {
    }

    /**
     * Creates an non aggression pact and sets the date started.
     * 
     * @param dateStarted the new date started to use.
     */
    public NonAgressionTreaty(int dateStarted) {
        this.dateStarted = dateStarted;
    }

    @Override
    protected void writeFields(XMLWriter writer) throws ApplicationError {
        // Only the start date is written, which is all the state this treaty holds.
        writer.addElement("date-started", dateStarted);
    }

    @Override
    protected String getElementName() {
        // This element name is spelled with a single g, matching the class name, so it must stay
        // that way for the written XML to keep the same element.
        return "non-agression-treaty";
    }

    @Override
    public String getName() {
        return L.nonAgressionTreaty;
    }

    /**
     * Returns true if this treaty has been in place for longer than <code>MIN_TIME</code>.
     * 
     * @return true if this treaty has been in place for longer than <code>MIN_TIME</code>
     */   
    public boolean isOutOfDate() {
        // The check is strict, so a treaty started at date 20 is out of date only from date 71
        // onward. A treaty made with the no-argument constructor counts from date 0.
        return MotEngine.instance.getDate() > dateStarted + MIN_TIME;
    }
}
