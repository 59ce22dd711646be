package mot.client.swing.window.solarsystem;

import java.awt.Dimension;

import mot.client.swing.panels.TechnologyPicturePanel;
import mot.common.technology.AsteroidFieldConstruction;
import mot.common.util.ApplicationError;

/**
 * The picture and description of an asteroid field construction; the project picture stands in for a missing technology picture.
 */
public class AsteroidConstructionPanel extends TechnologyPicturePanel
{
	private static final String IMAGE = "images/backgrounds/project_asteroid_construction.jpg";

	/**
	 * Constructor.
	 */
	public AsteroidConstructionPanel(AsteroidFieldConstruction construction) throws ApplicationError
	{
		super(null, false, true, true, false, construction, null);
		// Preferred size 400 by 300, as in the other overview panels.
		setPreferredSize(new Dimension(400, 300));
	}

	@Override
	protected String getBackgroundImage()
	{
		// The superclass's picture comes first; this project picture is used only when it returns
		// null.
		String image = super.getBackgroundImage();
		return (image == null) ? IMAGE : image;
	}
}
