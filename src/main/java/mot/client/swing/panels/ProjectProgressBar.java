/*
 * Progress bar for a planet's current build project, with the project name in a label laid out
 * inside the bar. updateStatus uses the planet's production as progress and the project's cost,
 * which depends on the owner's salvage from MainWindow, as the maximum. With no project, or after
 * clear, it resets to 0 of 0, so the bar shows only the remaining colour.
 */
package mot.client.swing.panels;

import java.awt.Dimension;

import javax.swing.BoxLayout;

import mot.client.deligates.PlanetDelegate;
import mot.client.swing.common.MotLabel;
import mot.client.swing.window.main.MainWindow;
import mot.common.designs.ProjectDesign;
import mot.common.lang.L;
import mot.common.util.ApplicationError;

public class ProjectProgressBar extends ProgressBarPanel
{
    private MotLabel   projectNameLabel = new MotLabel();

    public ProjectProgressBar() throws ApplicationError
    {
        projectNameLabel.setOpaque(false);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(projectNameLabel);
        setMinimumSize(new Dimension(50, 20));
        setPreferredSize(new Dimension(50, 20));
    }

    public void updateStatus(PlanetDelegate planet) throws ApplicationError
    {
        ProjectDesign project = planet.getProject();
        if (project != null)
        {
            // The cost depends on salvage, so the maximum can change between calls even for the
            // same project.
            updateStatus(project.getCostToBuildOnPlanet(MainWindow.getOwner().getSalvage()), planet.getProduction());
            projectNameLabel.setText(project.getName());
        }
        else
        {
            updateStatus(0, 0);
            projectNameLabel.setText(L.noProject);
        }
    }

    public void clear(String text) throws ApplicationError
    {
        updateStatus(0, 0);
        projectNameLabel.setText(text);
    }
}
