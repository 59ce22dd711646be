package mot.client.swing.window.solarsystem;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.lists.FakeTechnologyLabelList;
import mot.client.swing.renderers.CellRendererTechnologyLabel;
import mot.common.bean.Size;
import mot.common.designs.Orbital;
import mot.common.technology.GeneralTechnologyList;
import mot.common.util.ApplicationError;

/**
 * The defences of a planet: its weapons, shields and scanners with their counts, and the hull of
 * its orbital.
 */
public class PlanetDefensePanel extends JPanel
{
	private final FakeTechnologyLabelList list = new FakeTechnologyLabelList(new CellRendererTechnologyLabel(false, true, false, new Size(20, 20), true,
			0, false, null, null, true, null, 16));

	/**
	 * Constructor.
	 */
	public PlanetDefensePanel()
	{
		super(new BorderLayout());
		// The list is shown through its own scroll pane.
		add(list.getScrollPane());
	}

	/**
	 * Shows the defences of the planet as the player sees them.
	 */
	public void selectPlanet(PlanetDelegate planet, UserPlayerDelegate owner) throws ApplicationError
	{
		// Rebuilt on every call, so a planet selected after another shows none of the earlier
		// one's defences.
		GeneralTechnologyList defences = new GeneralTechnologyList();
		// Each kind is added only when present; a planet with none shows an empty list.
		if (planet.getWeapons() != null)
		{
			defences.add(planet.getWeapons());
		}
		if (planet.getShields() != null)
		{
			defences.add(planet.getShields());
		}
		if (planet.getScanners() != null)
		{
			defences.add(planet.getScanners());
		}
		Orbital orbital = planet.getOrbital();
		if (orbital != null)
		{
			// The orbital is listed as its hull technology.
			defences.add(orbital.getHullTech());
		}
		list.setContent(defences, null);
	}
}
