/*
 * Shows one planet as a fixed 110 by 110 picture area above a centred label with its name, type
 * and owner. The picture is the planet image scaled to the planet's own size and centred, with the
 * asteroid ring drawn over it when the planet has asteroids. The ring config is the state shared
 * by painting and ticks: the owning window calls handleTick, which repaints only when a ring
 * exists. A click anywhere on the panel runs the action set by setClickAction, and any error it
 * throws is reported to the main window.
 */
package mot.client.swing.window.solarsystem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import mot.client.actions.SimpleAction;
import mot.client.deligates.PlanetDelegate;
import mot.client.swing.common.ImageCache;
import mot.client.swing.common.MotLabel;
import mot.client.swing.config.AnimationConfig;
import mot.client.swing.config.AnimationConfigFactory;
import mot.client.swing.window.main.MainWindow;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * A planet's picture at its size, with the animated asteroid ring when it has asteroids, above its
 * name, type and owner; a click runs the click action, if any.
 */
public class PlanetAnimationPanelWithDescription extends JPanel
{
	private static final int PICTURE_SIZE = 110;

	private final String image;

	private final int imageSize;

	private final AnimationConfig asteroidRing;

	private SimpleAction clickAction;

	/**
	 * Constructor.
	 */
	public PlanetAnimationPanelWithDescription(PlanetDelegate planet) throws ApplicationError
	{
		super(new BorderLayout());
		setOpaque(false);
		image = planet.getImageForPlanet();
		imageSize = planet.getImageSize();
		// Null when the planet has no asteroids; painting and handleTick both treat null as
		// "nothing to animate".
		asteroidRing = planet.hasAsteroids() ? AnimationConfigFactory.getInstance().getAsteroidRingAnimationConfig() : null;
		JComponent picture = new JComponent()
		{
			@Override
			protected void paintComponent(Graphics g)
			{
				// Centres the image in whatever size the component gets, e.g. a 110 by 110 area
				// with imageSize 80 gives x = y = (110 - 80) / 2 = 15.
				int x = (getWidth() - imageSize) / 2;
				int y = (getHeight() - imageSize) / 2;
				g.drawImage(ImageCache.getImage(getToolkit(), image), x, y, imageSize, imageSize, this);
				if (asteroidRing != null)
				{
					// The ring is 3 pixels larger on every side than the planet, e.g. 80 becomes
					// 86 drawn at 12,12, so it frames the planet.
					g.drawImage(ImageCache.getImage(getToolkit(), asteroidRing.getActualImage()), x - 3, y - 3, imageSize + 6, imageSize + 6, this);
				}
			}
		};
		picture.setPreferredSize(new Dimension(PICTURE_SIZE, PICTURE_SIZE));
		add(picture);
		// The owner line is added only when the planet has an owner, so unowned planets show two
		// lines.
		String text = "<html><center><b>" + planet.getName() + "</b><br>" + planet.getPlanetTypeName()
				+ (planet.hasOwner() ? "<br>" + planet.getOwnerName() : "") + "</center></html>";
		add(new MotLabel(text, SwingConstants.CENTER), BorderLayout.SOUTH);
		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				click();
			}
		});
	}

	/**
	 * Property Access method.
	 */
	public void setClickAction(SimpleAction clickAction)
	{
		this.clickAction = clickAction;
	}

	/**
	 * Moves the animation on.
	 */
	public void handleTick() throws ApplicationError
	{
		// A planet without a ring never changes, so it is not repainted on ticks.
		if (asteroidRing != null)
		{
			repaint();
		}
	}

	private void click()
	{
		try
		{
			// With no action set, a click does nothing.
			if (clickAction != null)
			{
				clickAction.select();
			}
		}
		catch (ValidationError e)
		{
			// mouseClicked cannot throw checked exceptions, so errors go to the main window's
			// error reporting instead.
			MainWindow.getExestingInstance().reportValidationError(e);
		}
		catch (ApplicationError e)
		{
			MainWindow.getExestingInstance().reportApplicationError(e);
		}
	}
}
