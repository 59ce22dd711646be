/*
 * Paints a horizontal two-colour bar whose filled share is currentValue out of maxValue. Both
 * colours are read once in the constructor from mandatory properties, and those lookups can throw
 * ApplicationError. updateStatus stores the pair and requests a repaint, and the paintProgress
 * hook draws from the stored values.
 */
package mot.client.swing.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import mot.client.swing.common.PaintedPanel;
import mot.common.util.ApplicationError;
import mot.common.util.PropertyManager;

// FIXME make a properer progress bar
public class ProgressBarPanel extends PaintedPanel
{
    private Color progressBarDoneColour;

    private Color progressBarRemainingColour;

    /**
     * Zero means no progress is known; paintProgress then fills the whole bar with the remaining
     * colour.
     */
    private int   maxValue     = 0;

    private int   currentValue;

    public ProgressBarPanel() throws ApplicationError
    {
        progressBarDoneColour = PropertyManager.getMandatoryAsColor("progressbar.done.color");
        progressBarRemainingColour = PropertyManager.getMandatoryAsColor("progressbar.remaining.color");
        // Not opaque, so whatever the bar does not paint shows the parent behind it.
        setOpaque(false);
    }

    public void updateStatus(int maxValue, int currentValue) throws ApplicationError
    {
        this.maxValue = maxValue;
        this.currentValue = currentValue;
        repaint();
    }

    @Override
    protected void paintProgress(Graphics2D g) throws ApplicationError
    {
        Dimension size = getSize();
        int height = (int) size.getHeight();
        int width = (int) size.getWidth();

        if (maxValue > 0)
        {
            // Multiplied in double before truncating, so the product cannot overflow int. Example:
            // width 200, current 30, max 120 gives 50 pixels done.
            int doneWidth = (int) ((double) width * currentValue / maxValue);

            g.setColor(progressBarDoneColour);
            g.fillRect(0, 0, doneWidth, height);

            g.setColor(progressBarRemainingColour);
            g.fillRect(doneWidth, 0, width, height);
        }
        else
        {
            g.setColor(progressBarRemainingColour);
            g.fillRect(0, 0, width, height);
        }
    }

}
