/*
 * Shows an image button: paintComponent stretches the named image over the whole button, then
 * Swing draws the rest, while clicks go through MotButton's tutorial check and action chain.
 */
package mot.client.swing.buttons;

import java.awt.Graphics;
import java.awt.Graphics2D;

import mot.client.swing.common.ImageUtils;
import mot.client.tutorials.TutorialSystem;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * A button showing an image; the tutorial validates it as an image button.
 */
public class MotImageButton extends MotButton
{
	private final String image;

	/**
	 * Constructor.
	 */
	public MotImageButton(String image, String toolTip)
	{
		this.image = image;
		setToolTipText(toolTip);
		// With the content area unfilled, the look and feel paints no background over the image
		// that paintComponent draws first.
		setContentAreaFilled(false);
	}

	@Override
	protected void validateCommand() throws ApplicationError, ValidationError
	{
		TutorialSystem.validateCommand(this);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		// The image is drawn first and scaled to the current size, so the text and border from
		// super.paintComponent land on top of it.
		ImageUtils.drawImage(this, (Graphics2D)g, image, 0, 0, getWidth(), getHeight());
		super.paintComponent(g);
	}
}
