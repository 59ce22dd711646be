package mot.engine.players;

import mot.common.xml.XMLBean;

/**
 * The part of a computer player that runs its planets.
 */
public class Mayor extends XMLBean
{
	private CraftDesignerFactory craftDesignerFactory = new CraftDesignerFactory();

	/**
	 * Access method.
	 */
	public CraftDesignerFactory getCraftDesignerFactory()
	{
		return craftDesignerFactory;
	}

	@Override
	protected String getElementName()
	{
		return "mayor";
	}
}
