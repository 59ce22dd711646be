package mot.client.swing.buttons;

/**
 * A button drawn as a plain clickable label, for lists of choices.
 */
public class MotLabelButton extends MotButton
{
	/**
	 * Constructor.
	 */
	public MotLabelButton()
	{
		// A button with no text.
		this(null);
	}

	/**
	 * Constructor.
	 */
	public MotLabelButton(String text)
	{
		super(text);
		// No border, fill or focus ring, so it reads as left-aligned label text.
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
		setHorizontalAlignment(LEFT);
	}
}
