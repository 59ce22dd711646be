package mot.common.bean;

import mot.common.xml.DomNode;

public class RaceGraphicsForColony
{
	private String imageName;
	/**
	 * Comma separated list of suffixes.
	 */
	private String imagesSuffixes;
	private String imageType;
	/**
	 * Cached split of imagesSuffixes; setImagesSuffixes does not clear it, so a change after the
	 * first call to getImagesSuffixesAsArray is not seen.
	 */
	private transient String[] imagesSuffixesArray;

	/**
	 * Constructor.
	 */
	public RaceGraphicsForColony()
	{
	}

	public RaceGraphicsForColony(DomNode domNode)
	{
		// Properties of this Component
		imageName = domNode.getNodeValueByName_String("image-name");
		imageType = domNode.getNodeValueByName_String("image-type");
		imagesSuffixes = domNode.getNodeValueByName_String("images-suffixes");
	}

	/**
	 * Access method.
	 */
	public String[] getImagesSuffixesAsArray()
	{
		if (imagesSuffixesArray == null)
		{
			// Stays null when no suffix list is set, so callers must check for null rather than an
			// empty array.
			if (imagesSuffixes != null)
			{
				// Split into array.
				imagesSuffixesArray = imagesSuffixes.split(",");
			}
		}
		return imagesSuffixesArray;
	}

	/**
	 * Access method.
	 */
	public String getImageName()
	{
		return imageName;
	}

	/**
	 * Property Access method
	 */
	public void setImageName(String imageName)
	{
		this.imageName = imageName;
	}

	/**
	 * Property Access method
	 */
	public String getImagesSuffixes()
	{
		return imagesSuffixes;
	}

	/**
	 * Property Access method
	 */
	public void setImagesSuffixes(String imagesSuffixes)
	{
		this.imagesSuffixes = imagesSuffixes;
	}

	/**
	 * Property Access method
	 */
	public String getImageType()
	{
		return imageType;
	}

	/**
	 * Property Access method
	 */
	public void setImageType(String imageType)
	{
		this.imageType = imageType;
	}

}
