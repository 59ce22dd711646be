package mot.client.swing.config;

import mot.common.bean.NamedObject;
import mot.common.bean.Size;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

/**
 * A named image of the client: its path and its size.
 */
public class ImageConfig extends NamedObject
{
	private String image;

	private Size imageSize;

	/**
	 * Access method.
	 */
	public String getImage()
	{
		return image;
	}

	/**
	 * Property Access method.
	 */
	public void setImage(String image)
	{
		this.image = image;
	}

	/**
	 * Access method.
	 */
	public Size getImageSize()
	{
		// Null when the file gives no size.
		return imageSize;
	}

	/**
	 * Property Access method.
	 */
	public void setImageSize(Size imageSize)
	{
		this.imageSize = imageSize;
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		// Inherited content first, then image, then the size if present.
		super.writeXMLContent(w);
		w.addElement("image", image);
		// The size is optional; without one, no image-size element is written.
		if (imageSize != null)
		{
			imageSize.toXML(w, "image-size");
		}
	}

	@Override
	protected String getElementName()
	{
		return "image-config";
	}
}
