package mot.client.swing.window.solarsystem;

import java.awt.Dimension;

import mot.client.swing.config.ImageConfigFactory;
import mot.client.swing.panels.PlainTextBackgroundImagePanel;
import mot.common.lang.L;
import mot.common.util.ApplicationError;

/**
 * The details shown while no project is chosen: the "no project" picture and text.
 */
public class ProjectNonePanel extends PlainTextBackgroundImagePanel
{
	private final String image;

	/**
	 * Constructor.
	 */
	public ProjectNonePanel() throws ApplicationError
	{
		super(L.noProject);
		// Looked up once here; getBackgroundImage returns this stored value on every paint.
		image = ImageConfigFactory.getImageForConfig("NoProject");
		// The same 400 by 300 preferred size as the other overview panels.
		setPreferredSize(new Dimension(400, 300));
	}

	@Override
	protected String getBackgroundImage()
	{
		return image;
	}
}
