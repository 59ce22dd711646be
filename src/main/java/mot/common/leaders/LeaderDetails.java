package mot.common.leaders;

import mot.common.bean.NamedObject;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLWriter;

/**
 * What a leader of a kind is (name and portrait); the experience is the player's.
 */
public abstract class LeaderDetails extends NamedObject
{
	private String picture;

	/**
	 * The portrait's image path.
	 */
	public String getPicture()
	{
		return picture;
	}

	/**
	 * Property Access method.
	 */
	public void setPicture(String picture)
	{
		this.picture = picture;
	}

	@Override
	protected void writeXMLContent(XMLWriter w) throws ApplicationError
	{
		// The fields NamedObject writes go first, then the picture element after them.
		super.writeXMLContent(w);
		w.addElement("picture", picture);
	}
}
