package mot.client.deligates;

import java.awt.Color;
import java.awt.Graphics2D;

import mot.client.bean.GalaxyMapLabelSizeDetails;
import mot.common.util.ApplicationError;

/**
 * A delegate drawn with a name label on the galaxy map: a planet or a stellar object.
 */
public interface LabeledObjectDelegate extends NamedObjectDelegate
{
	/**
	 * Access method.
	 */
	@Override
	String getName();

	/**
	 * True when a player owns the object.
	 */
	boolean hasOwner() throws ApplicationError;

	/**
	 * The colour of the label of an owned object.
	 */
	Color getTextColor() throws ApplicationError;

	/**
	 * The size of the label drawn with the graphics' font.
	 */
	GalaxyMapLabelSizeDetails getGalaxyMapLabelSizeDetails(Graphics2D g) throws ApplicationError;
}
