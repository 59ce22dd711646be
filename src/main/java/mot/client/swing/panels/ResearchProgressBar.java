/*
 * Progress bar for the player's current research, showing work done against the technology's
 * research cost, with the technology name in a label inside the bar. The description is set as the
 * tooltip on both the label and the bar, so hovering over either shows it. With no research
 * project everything resets to 0 of 0 progress, and null text and tooltips clear what was shown
 * before.
 */
package mot.client.swing.panels;

import java.awt.Dimension;

import javax.swing.BoxLayout;

import mot.client.deligates.ResearchProjectDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.common.MotLabel;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public class ResearchProgressBar extends ProgressBarPanel
{
    private MotLabel   technologyNameLabel;

    public ResearchProgressBar() throws ApplicationError
    {
        technologyNameLabel = new MotLabel();
        technologyNameLabel.setOpaque(false);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(technologyNameLabel);
        setMinimumSize(new Dimension(50, 20));
        setPreferredSize(new Dimension(50, 20));
    }

    public void updateStatus(UserPlayerDelegate player) throws ApplicationError, ValidationError
    {
        ResearchProjectDelegate technology = player.getResearchProject();
        if (technology != null)
        {
            // Example: a cost of 400 with 100 work done fills a quarter of the bar's width.
            updateStatus(technology.getTechnology().getCostToResearch(), technology.getWork());
            technologyNameLabel.setText(technology.getTechnology().getName());
            technologyNameLabel.setToolTipText(technology.getTechnology().getDescription());
            this.setToolTipText(technology.getTechnology().getDescription());
        }
        else
        {
            updateStatus(0, 0);
            technologyNameLabel.setText(null);
            technologyNameLabel.setToolTipText(null);
            this.setToolTipText(null);
        }
    }
}
