package mot.client.swing.panels;

import java.awt.Color;

import mot.client.deligates.PlayerDelegate;
import mot.common.factory.GraphicsFactory;
import mot.common.util.ApplicationError;

/**
 * The picture of a race (from the race graphics list) with an optional text over it.
 */
public class RacePicturePanel extends PlainTextBackgroundImagePanel
{
	private final String image;

	/**
	 * The picture of the player's race, with its name when showName is set.
	 */
	public RacePicturePanel(PlayerDelegate player, boolean showName) throws ApplicationError
	{
		// The player's name serves both as the race name and as the text. Without showName the
		// text is null. The default colour is used, at normal size and not bold.
		this(player.getName(), showName ? player.getName() : null, null, 0, false);
	}

	/**
	 * The picture of the race (or player) of that name with the text over it in the colour (null:
	 * default), fontSizeIncrease points larger and bold when asked.
	 */
	public RacePicturePanel(String race, String text, Color colour, int fontSizeIncrease, boolean bold) throws ApplicationError
	{
		super(text, colour, fontSizeIncrease, bold);
		// The picture is looked up once, so later changes in the graphics list do not show.
		image = getRaceImage(race);
	}

	/**
	 * The path of the picture of the race (or player) of that name; null for no name.
	 */
	public static String getRaceImage(String race) throws ApplicationError
	{
		// A null name gives a null path, so no picture is drawn.
		return (race == null) ? null : GraphicsFactory.getRaceGraphicsList().getColonyImage(race, race);
	}

	@Override
	protected String getBackgroundImage()
	{
		return image;
	}
}
