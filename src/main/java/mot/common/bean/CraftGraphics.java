package mot.common.bean;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

/**
 * The pictures of a hull for one race: its name is the hull's; the picture names are file names
 * under images/crafts/ without extension.
 */
public class CraftGraphics extends NamedObject
{
	private String pictureNormal;

	/**
	 * The default is ".png". getPicture3d appends this value directly, so it has to include the
	 * leading dot.
	 */
	private String fileExtension = ".png";

	private Size size;

	/**
	 * Access method.
	 */
	public String getPictureNormal()
	{
		return pictureNormal;
	}

	/**
	 * Property Access method.
	 */
	public void setPictureNormal(String pictureNormal)
	{
		this.pictureNormal = pictureNormal;
	}

	/**
	 * The file name of the 3D picture, with its extension: the normal picture's name + "_3d".
	 */
	public String getPicture3d()
	{
		// For example, "fighter" with the default extension gives "fighter_3d.png". The normal
		// picture name itself is stored without an extension.
		return pictureNormal + "_3d" + fileExtension;
	}

	/**
	 * The extension of the picture files, such as ".png".
	 */
	public String getFileExtension()
	{
		return fileExtension;
	}

	/**
	 * Property Access method.
	 */
	public void setFileExtension(String fileExtension)
	{
		this.fileExtension = fileExtension;
	}

	/**
	 * The size the craft is drawn at.
	 */
	public Size getSize()
	{
		return size;
	}

	/**
	 * Property Access method.
	 */
	public void setSize(Size size)
	{
		this.size = size;
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		// The name is written first through NamedObject, then the picture fields.
		super.writeXMLContent(w);
		w.addElement("picture-normal", pictureNormal);
		w.addElement("file-extension", fileExtension);
		// The size has to be set before writing, because it is written without a null check.
		size.toXML(w);
	}

	@Override
	protected String getElementName()
	{
		return "hull-graphics";
	}
}
