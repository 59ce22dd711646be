package mot.client.swing.window.galaxy;

import mot.client.deligates.NamedObjectDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.swing.window.main.MainWindow;
import mot.client.tutorials.TutorialSystem;
import mot.common.bean.Location;
import mot.common.bean.StellarObjectGraphics;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.ValidationError;

/**
 * Map marker for a star, black hole or other stellar object; its picture runs through the frames
 * of its graphics, one per paint.
 */
public class GalaxyMapStellarObject extends GalaxyMapDestination
{
	private final StellarObjectDelegate sod;
	private final StellarObjectGraphics config;
	private final Location rotateAbout;
	/**
	 * Counts up once per update; the graphics turn it into a frame.
	 */
	private int stage;
	private boolean visible;

	/**
	 * Constructor of a w by h marker centred on x, y.
	 * 
	 * @param zoomedOut true on the zoomed-out map (the caller's graphics are chosen for it already)
	 * @param zoomedIn true on the zoomed-in map, where planets circle the object
	 * @param config the graphics for this zoom
	 * @param rotateAbout the point, in map pixels, the picture turns about, or null
	 * @param animationStage the map's animation stage now
	 */
	public GalaxyMapStellarObject(StellarObjectDelegate sod, int x, int y, int w, int h, boolean zoomedOut, boolean zoomedIn,
			StellarObjectGraphics config, Location rotateAbout, int animationStage)
	{
		super(x, y, w, h);
		this.sod = sod;
		this.config = config;
		this.rotateAbout = rotateAbout;
		// Starts from the map's stage, so a new marker shows the same frame as the rest.
		this.stage = animationStage;
	}

	/**
	 * With a craft selected the craft is sent here; otherwise the object's details are shown.
	 */
	@Override
	public void click() throws ApplicationError, ValidationError
	{
		// The tutorial sees the click before the map's listener acts on it.
		if (TutorialSystem.isActive())
		{
			TutorialSystem.validateClick(this);
		}
		MainWindow.getInstance().getActiveConfiguration().getListener().click(sod, false);
	}

	/**
	 * Opens the solar system.
	 */
	@Override
	public void doubleClick() throws ApplicationError, ValidationError
	{
		// The tutorial sees the double click before the solar system opens.
		if (TutorialSystem.isActive())
		{
			TutorialSystem.validateDoubleClick(this);
		}
		MainWindow.getInstance().getActiveConfiguration().getListener().doubleClick(sod);
	}

	/**
	 * Moves the picture on to its next frame.
	 */
	@Override
	public void update()
	{
		stage++;
	}

	/**
	 * True when the object is the one given; false for null.
	 */
	public boolean contains(NamedObjectDelegate ov)
	{
		// ov's name is read, so a null object is answered false first.
		return (ov != null) && Comp.same(ov.getName(), sod);
	}

	/**
	 * True when the object has the name.
	 */
	public boolean contains(String ovName)
	{
		return Comp.same(ovName, sod);
	}

	/**
	 * The stellar object.
	 */
	@Override
	public NamedObjectDelegate getContents()
	{
		return sod;
	}

	/**
	 * Access method.
	 */
	public StellarObjectDelegate getStellarObject()
	{
		return sod;
	}

	/**
	 * The picture's frame now.
	 */
	public String getPicture()
	{
		// The frame is picked by the stage, which only ever grows.
		return config.getPicture(stage);
	}

	/**
	 * The point, in map pixels, the picture turns about, or null when it does not turn.
	 */
	public Location getRotateAbout()
	{
		return rotateAbout;
	}

	/**
	 * Property Access method (whether the player sees the object now).
	 */
	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}
}
