/*
 * Shows a weapon's technology picture and text in a 400 by 300 panel, filled once at construction;
 * if filling fails, the error is logged with the weapon's name and the panel is kept as it is.
 */
package mot.client.swing.window.solarsystem;

import java.awt.Dimension;

import mot.client.swing.panels.TechnologyPicturePanel;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;

/**
 * The picture and description of a weapon built on a planet.
 */
public class WeaponOverviewPanel extends TechnologyPicturePanel
{
	/**
	 * Constructor.
	 */
	public WeaponOverviewPanel(Weapon weapon)
	{
		super(null, false, true, true, false, null);
		setPreferredSize(new Dimension(400, 300));
		try
		{
			// Catching the error here means the constructor declares no checked exception.
			update(weapon);
		}
		catch (ApplicationError e)
		{
			Logger.logError("WeaponOverviewPanel() " + weapon.getName(), e);
		}
	}
}
