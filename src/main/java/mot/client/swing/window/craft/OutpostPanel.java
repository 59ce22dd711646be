/*
 * Stacks an orbital's scanner strength label above a 40 by 40 station animation, and handleTick
 * forwards each tick to the animation so it advances.
 */
package mot.client.swing.window.craft;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import mot.client.deligates.StellarObjectOrbitalDelegate;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.PanelUtils;
import mot.client.swing.panels.StationAnimationPanel;
import mot.client.swing.window.common.MotInternalWindow;
import mot.common.lang.L;
import mot.common.technology.Scanner;
import mot.common.util.ApplicationError;

/**
 * Shows an animated outpost together with its scanner strength.
 */
public class OutpostPanel extends ComponentTable {

    private StationAnimationPanel stationPanel;

    public OutpostPanel(MotInternalWindow parent, StellarObjectOrbitalDelegate m) throws ApplicationError {
        super("HV", 2, 1, 0, 0, 0);

        Scanner scanner = m.getOrbital().getScannerTech();

        // Without scanner tech no label is added, and the animation is the only child.
        if (scanner != null) {
            JPanel panel = createLabelPanel(L.scannerStrengthLabel + scanner.getStrength());
            add(panel);
        }

        stationPanel = new StationAnimationPanel(parent, m.getOwner(), m.getOrbital());
        PanelUtils.setTheBloodySize(stationPanel, 40, 40);
        add(stationPanel, "CV");
    }

    /**
     * Wraps the label in a left-aligned flow panel with no gaps, made opaque so it paints its own
     * background.
     */
    private JPanel createLabelPanel(String text) {
        JLabel label = PanelUtils.createLabel(text);
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(label);
        panel.setOpaque(true);
        return panel;
    }

    public void handleTick() throws ApplicationError {
        if (stationPanel != null) {
            stationPanel.handleTick();
        }
    }
}
