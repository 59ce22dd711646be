/*
 * A project-list button labelled with the weapon's name. The constructor wraps the weapon in a
 * WeaponDesign, and each press hands that design to the selection window.
 */
package mot.client.swing.window.solarsystem.actions;

import mot.client.swing.buttons.MotLabelButton;
import mot.client.swing.window.solarsystem.SelectProjectWindow;
import mot.common.designs.WeaponDesign;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * An entry of the project list: build a planet weapon.
 */
public class SelectProjectWeapon extends MotLabelButton
{
	private final SelectProjectWindow window;

	private final WeaponDesign design;

	/**
	 * Constructor.
	 */
	public SelectProjectWeapon(SelectProjectWindow window, Weapon weapon)
	{
		super(weapon.getName());
		this.window = window;
		// Made once here, so every press selects the same design instance.
		design = new WeaponDesign(weapon);
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		window.changeDesignsSelection(design);
	}
}
