/*
 * Edits the shared Settings instance: whether orbit rings are drawn on the galaxy map, and the
 * weapons left out of fire-all, shown as one comma-separated line. Only OK writes to the settings,
 * so Cancel leaves them unchanged.
 */
package mot.client.swing.window.etc;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.common.actions.CloseButton;
import mot.client.swing.window.main.MainWindow;
import mot.common.bean.Settings;
import mot.common.lang.L;
import mot.common.util.ApplicationError;

/**
 * The settings the program reads; OK keeps them for the next start.
 */
public class SettingsWindow extends MotInternalWindow
{
	/**
	 * Constructor; show() puts it on screen.
	 */
	public SettingsWindow() throws ApplicationError
	{
		super(MainWindow.getOwner(), null, L.settingsButton, null);
		Settings settings = Settings.getInstance();
		JCheckBox orbitRings = new JCheckBox(L.drawOrbitRings, settings.isDrawOrbitRingsInGalaxyMap());
		// The list is joined with ", "; OK passes the trimmed text back to the settings as one
		// string.
		JTextField weapons = new JTextField(String.join(", ", settings.getWeaponsToExcludeFromFireAll()), 30);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(new MotButton(L.ok)
		{
			@Override
			protected void doAction() throws ApplicationError
			{
				settings.setDrawOrbitRingsInGalaxyMap(orbitRings.isSelected());
				settings.setWeaponsToExcludeFromFireAll(weapons.getText().trim());
				// Saved before hiding so the values last to the next start; the main window
				// repaint then redraws the map with the new ring setting.
				settings.save();
				SettingsWindow.this.hide();
				MainWindow.getExestingInstance().repaint();
			}
		});
		buttons.add(new CloseButton(L.CANCEL, this));
		JPanel content = new JPanel(new GridLayout(0, 1, 4, 4));
		content.add(orbitRings);
		content.add(new JLabel(L.weaponsExcludedFromFireAll));
		content.add(weapons);
		content.add(buttons);
		getContentPane().add(wrapContent(content));
	}
}
