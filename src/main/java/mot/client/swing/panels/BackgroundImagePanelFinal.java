package mot.client.swing.panels;

import mot.client.swing.common.PanelUtils;
import mot.common.bean.Size;

/**
 * A panel of a fixed size showing one image.
 */
public class BackgroundImagePanelFinal extends BackgroundImagePanel
{
	private final String image;

	/**
	 * Constructor.
	 */
	public BackgroundImagePanelFinal(String image, Size size)
	{
		this.image = image;
		// The size is fixed here, and the image is stretched to fill it.
		PanelUtils.setTheBloodySize(this, size);
	}

	@Override
	protected String getBackgroundImage()
	{
		return image;
	}
}
