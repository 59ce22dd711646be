package mot.client.swing.config;

import mot.common.bean.NamedObject;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

/**
 * A named animation of the client: its frames, shown in turn for a time each.
 */
public class AnimationConfig extends NamedObject
{
	private String images;

	private int frameMillis;

	/**
	 * The frames, separated by commas.
	 */
	public void setImages(String images)
	{
		this.images = images;
	}

	/**
	 * The time each frame shows, in milliseconds.
	 */
	public void setFrameMillis(int frameMillis)
	{
		this.frameMillis = frameMillis;
	}

	/**
	 * The frame to show now.
	 */
	public String getActualImage()
	{
		// Split on every call; trim drops the spaces after the commas.
		String[] frames = images.split(",");
		// Math.max keeps a zero or negative time from dividing by zero. With 200 ms and 3 frames,
		// at 1000 ms: 1000/200 = 5, and 5 % 3 = 2, giving the third frame.
		return frames[(int)((System.currentTimeMillis() / Math.max(1, frameMillis)) % frames.length)].trim();
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		super.writeXMLContent(w);
		w.addElement("images", images);
		w.addElement("frame-millis", frameMillis);
	}

	@Override
	protected String getElementName()
	{
		return "animation-config";
	}
}
