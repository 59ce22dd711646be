/*
 * Shows a craft's build quality as a coloured percentage label and a damage bar. setContent takes
 * a fraction from 0 to 1, either directly or from a CraftDelegate. It writes the label and fills
 * the bar with the shortfall from full quality.
 */
package mot.client.swing.window.craft;

import java.awt.Color;

import javax.swing.SwingConstants;

import mot.client.deligates.CraftDelegate;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.MotLabel;
import mot.client.swing.panels.DamageBarPanel;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.Formatter;
import mot.common.util.PropertyManager;

public class BuildQualityPanel extends ComponentTable
{

    private DamageBarPanel damageBarPanel;
    private MotLabel label;

    public BuildQualityPanel(Color barColor) throws ApplicationError
    {
        super("HV", 2, 1, 3, 0, 2);
        label = new MotLabel("", SwingConstants.CENTER);
        label.setForeground(barColor);
        // The bar starts with zero damage and takes its colour from the mandatory property
        // buildqualitybar.color, while the label uses the barColor argument.
        damageBarPanel = new DamageBarPanel(0.0, 12, PropertyManager.getMandatoryAsColor("buildqualitybar.color"), Color.GRAY);
        add(label);
        add(damageBarPanel);
        setToolTipText(L.buildQualityTooltip);
    }

    public void setContent(CraftDelegate craftDelegate) throws ApplicationError
    {
        // The delegate's value is passed on unchanged and treated below as a fraction.
        setContent(craftDelegate.getBuildQualityAsPercent());
    }

    public void setContent(double buildQuality)
    {
        String text = L.buildQuality + ": " + Formatter.whole(buildQuality * 100) + "%";
        label.setText(text);
        // The bar shows damage, so it gets the complement: a quality of 0.85 is labelled 85% and
        // sets damage to 0.15.
        double damagePercent = 1.0 - buildQuality;
        damageBarPanel.setDamagePercent(damagePercent);
        repaint();
    }
}
