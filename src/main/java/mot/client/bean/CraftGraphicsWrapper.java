package mot.client.bean;

import mot.common.bean.CraftGraphics;
import mot.common.bean.PlayerColor;
import mot.common.factory.GraphicsFactory;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;

/**
 * The paths of craft pictures under images/crafts/, from the hull graphics of the races.
 */
public class CraftGraphicsWrapper
{
	private static final String FOLDER = "images/crafts/";

	/**
	 * The hull's picture as drawn for a race in a colour: the picture in the colour when there is
	 * one, otherwise the plain picture.
	 */
	public static String getSmallImage(String playerName, String hullName, PlayerColor color) throws ApplicationError
	{
		// Unlike the NoError methods, a failure to read the graphics is thrown to the caller.
		CraftGraphics g = GraphicsFactory.getRaceGraphicsList().getHullGraphics(playerName, hullName);
		// The name is folder + picture + "_" + colour + extension. A null colour still leaves the
		// "_" before the extension.
		String image = FOLDER + g.getPictureNormal() + "_" + ((color == null) ? "" : color.getName()) + g.getFileExtension();
		// This falls back to the plain picture when the coloured one is not on the class path. The
		// plain path itself is not checked.
		return (ClassLoader.getSystemResource(image) != null) ? image : FOLDER + g.getPictureNormal() + g.getFileExtension();
	}

	/**
	 * The hull's plain picture, or null when the graphics cannot be read.
	 */
	public static String getDefaultImageNoError(String hullName)
	{
		// An empty suffix gives the plain picture.
		return getImageNoError(hullName, "");
	}

	/**
	 * The hull's thumbnail picture, or null when the graphics cannot be read.
	 */
	public static String getImageThumbNoError(String hullName)
	{
		return getImageNoError(hullName, "_thumb");
	}

	private static String getImageNoError(String hullName, String suffix)
	{
		try
		{
			CraftGraphics g = GraphicsFactory.getRaceGraphicsList().getHullGraphics(null, hullName);
			return FOLDER + g.getPictureNormal() + suffix + g.getFileExtension();
		}
		catch (ApplicationError e)
		{
			Logger.logError("CraftGraphicsWrapper no graphics for hull " + hullName, e);
			return null;
		}
	}
}
