package mot.common.bean;

import java.util.ArrayList;

import mot.common.vo.ValueObject;
import mot.common.xml.XMLBean;

/**
 * The size of the galaxy and its nebulae.
 */
public class GalaxyDetails extends XMLBean implements ValueObject
{
	private Size size;

	/**
	 * Nebulae keep the order they were added in. Duplicates are not checked.
	 */
	private ArrayList<Nebula> nebulae = new ArrayList<Nebula>();

	/**
	 * Constructor.
	 */
	private GalaxyDetails()
	{
	}

	/**
	 * Constructor.
	 */
	public GalaxyDetails(Size size)
	{
		this.size = size;
	}

	/**
	 * Access method.
	 */
	public Size getSize()
	{
		return size;
	}

	/**
	 * Adds a nebula.
	 */
	public void addNebula(Nebula nebula)
	{
		nebulae.add(nebula);
	}

	/**
	 * Access method.
	 */
	public Nebula[] getNebulaeAsArray()
	{
		// A new array is made on each call, so callers cannot change the galaxy's nebulae through
		// it.
		return nebulae.toArray(new Nebula[nebulae.size()]);
	}

	@Override
	protected String getElementName()
	{
		return "galaxy-details";
	}
}
