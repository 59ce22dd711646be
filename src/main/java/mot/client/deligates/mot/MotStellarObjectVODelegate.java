package mot.client.deligates.mot;

import mot.common.bean.StellarObjectGraphics;
import mot.common.factory.GraphicsFactory;
import mot.common.util.ApplicationError;
import mot.common.vo.OrbitVO;
import mot.common.vo.StellarObjectVO;

/**
 * A stellar object delegate over the StellarObjectVO the engine sends; the base of the solar
 * system and black hole delegates.
 */
public abstract class MotStellarObjectVODelegate extends MotStellarObjectDelegate
{
	private StellarObjectVO value;

	/**
	 * Constructor.
	 */
	protected MotStellarObjectVODelegate(StellarObjectVO value)
	{
		this.value = value;
	}

	@Override
	protected StellarObjectVO getStellarObjectValue()
	{
		return value;
	}

	/**
	 * The graphics of the object for the zoomed-in map when zoomedIn is set, else for the
	 * zoomed-out map.
	 */
	@Override
	public StellarObjectGraphics getGraphics(boolean zoomedIn) throws ApplicationError
	{
		return GraphicsFactory.getGalaxyGraphicsList().getStellarObjectGraphics(value.getGraphics(), zoomedIn);
	}

	@Override
	public String getGraphicsName()
	{
		return value.getGraphics();
	}

	/**
	 * The orbit of the object itself.
	 */
	@Override
	public OrbitVO getOrbit()
	{
		// The null planet marks the orbit of the object itself rather than of a planet in it.
		return new OrbitVO(getName(), null);
	}

	/**
	 * Takes the newer value object, and forgets what was worked out from the old one.
	 */
	@Override
	public void update(StellarObjectVO sov)
	{
		value = sov;
		// These are derived from the old value, so they are cleared here and nothing worked out
		// from the replaced object is kept.
		orbitalDelegate = null;
		labelSizeDetails = null;
	}
}
