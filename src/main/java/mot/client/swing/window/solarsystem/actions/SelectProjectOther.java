/*
 * A project-list button labelled with a miscellaneous technology's name. It builds one project
 * design at construction, choosing the design's kind from the technology's type. Each press then
 * hands that design to the selection window.
 */
package mot.client.swing.window.solarsystem.actions;

import mot.client.swing.buttons.MotLabelButton;
import mot.client.swing.window.solarsystem.SelectProjectWindow;
import mot.common.designs.AsteroidDesign;
import mot.common.designs.ConstructPlanetDesign;
import mot.common.designs.ProjectDesign;
import mot.common.technology.AsteroidFieldConstruction;
import mot.common.technology.MiscTechnology;
import mot.common.technology.PlanetConstruction;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * An entry of the project list: a planet construction (a new planet in the planet's solar system)
 * or an asteroid field construction.
 */
public class SelectProjectOther extends MotLabelButton
{
	private final SelectProjectWindow window;

	private final ProjectDesign design;

	/**
	 * Constructor.
	 */
	public SelectProjectOther(SelectProjectWindow window, MiscTechnology technology)
	{
		super(technology.getName());
		this.window = window;
		// Precondition: technology is a PlanetConstruction or an AsteroidFieldConstruction. Any
		// other subtype fails the cast in the else branch with a ClassCastException.
		if (technology instanceof PlanetConstruction)
		{
			// The new planet goes in the solar system of the window's planet, which is read once,
			// here.
			design = new ConstructPlanetDesign((PlanetConstruction)technology, window.getPlanet().getSolarSystemName());
		}
		else
		{
			design = new AsteroidDesign((AsteroidFieldConstruction)technology);
		}
	}

	@Override
	protected void doAction() throws ApplicationError, ValidationError
	{
		window.changeDesignsSelection(design);
	}
}
