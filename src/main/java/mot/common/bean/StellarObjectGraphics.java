package mot.common.bean;

import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

/**
 * How a kind of stellar object (star, black hole, nebula) is drawn on the galaxy map: one picture
 * or several animation frames, a size, an optional point to rotate about, and optionally other
 * graphics for the zoomed-in map.
 */
public class StellarObjectGraphics extends NamedObject
{
	private String type;

	/**
	 * Null until setImage is called, so getImage, getPicture and writeXMLContent need an image set
	 * first.
	 */
	private String[] frames;

	private Size size;

	private Location rotateAbout;

	private StellarObjectGraphics zoomedIn;

	/**
	 * The kind of object, one of the GalaxyGraphicsList types.
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * Property Access method.
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * The picture's path (the first frame).
	 */
	public String getImage()
	{
		return frames[0];
	}

	/**
	 * Sets the picture's path, or the paths of the frames separated by commas.
	 */
	public void setImage(String image)
	{
		// Split on bare commas with no trimming: "a.png,b.png" gives two frames, and a path with
		// no comma gives one.
		frames = image.split(",");
	}

	/**
	 * The frame to show at an animation stage; the frames repeat.
	 */
	public String getPicture(int stage)
	{
		// Wraps round the frames: with 3 frames, stage 4 shows frame 1. stage must not be
		// negative, or the index is negative.
		return frames[stage % frames.length];
	}

	/**
	 * Access method.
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

	/**
	 * The point within the picture that it rotates about, or null when it does not rotate.
	 */
	public Location getRotateAbout()
	{
		return rotateAbout;
	}

	/**
	 * Property Access method.
	 */
	public void setRotateAbout(Location rotateAbout)
	{
		this.rotateAbout = rotateAbout;
	}

	/**
	 * Property Access method (the graphics for the zoomed-in map).
	 */
	public void setZoomedIn(StellarObjectGraphics zoomedIn)
	{
		this.zoomedIn = zoomedIn;
	}

	/**
	 * The graphics for the zoomed-in or zoomed-out map; these graphics when no other is set.
	 */
	public StellarObjectGraphics getGraphics(boolean mapZoomedIn)
	{
		// Falls back to these graphics whenever no zoomed-in graphics are set.
		return (mapZoomedIn && (this.zoomedIn != null)) ? this.zoomedIn : this;
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		super.writeXMLContent(w);
		w.addElement("type", type);
		// Joined with commas, so setImage splits it back into the same frames.
		w.addElement("image", String.join(",", frames));
		// size must be set before writing.
		size.toXML(w);
		// Left out of the XML when the picture does not rotate.
		if (rotateAbout != null)
		{
			rotateAbout.toXML(w, "rotate-about");
		}
		if (zoomedIn != null)
		{
			zoomedIn.toXML(w, "zoomed-in");
		}
	}

	@Override
	protected String getElementName()
	{
		return "stellar-object-graphics";
	}
}
