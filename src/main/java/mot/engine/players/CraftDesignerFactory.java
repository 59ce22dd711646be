package mot.engine.players;

import mot.common.designs.CraftDesign;
import mot.common.technology.Engine;
import mot.common.technology.Hull;
import mot.common.technology.Special;
import mot.common.util.ApplicationError;
import mot.common.xml.XMLBean;
import mot.engine.MotEngine;
import mot.engine.planets.Planet;

/**
 * Keeps a computer player's colony craft design: the best colony module, the engine of the
 * longest range and the smallest hull that holds them. The design is made again when it is more
 * than REDESIGN_TURNS old, cannot colonise the planet asked for, or is flushed.
 */
public class CraftDesignerFactory extends XMLBean
{
	private static final int REDESIGN_TURNS = 20;

	private CraftDesign colonyDesign;

	private int designDate;

	/**
	 * The colony craft design to build next.
	 * 
	 * @param target The planet to colonise, or null for any.
	 */
	public CraftDesign getNextColonyCraftToBuild(Planet target, ComputerPlayer player) throws ApplicationError
	{
		int date = MotEngine.instance.getDate();
		// Also redesigned when the module's rating is above the target's teraforming, since it
		// could not settle there.
		if (colonyDesign == null || date > designDate + REDESIGN_TURNS
				|| (target != null && ((Special)colonyDesign.getSpecialTechs().getTechnologyAtIndex(0)).getCanColoniseRating() > target.getTeraforming()))
		{
			Special module = player.getSpecials().getBestCanColonise();
			Engine engine = null;
			for (int i = 0; i < player.getEngines().getQuantity(); i++)
			{
				Engine e = (Engine)player.getEngines().getTechnologyAtIndex(i);
				// Of engines of equal range, the earlier is kept.
				engine = (engine == null || e.getMaxTravelDistance() > engine.getMaxTravelDistance()) ? e : engine;
			}
			Hull[] hulls = CraftDesignerMilitary.getCraftHulls(player);
			// Going from largest to smallest, each hull that holds module and engine replaces the
			// last, so the smallest that fits wins; if none fits, the largest stays.
			Hull hull = hulls[hulls.length - 1];
			for (int i = hulls.length - 1; i >= 0; i--)
			{
				hull = (hulls[i].getSpace() >= module.getSpace() + engine.getSpace()) ? hulls[i] : hull;
			}
			colonyDesign = new CraftDesign("Coloniser", hull, engine, module);
			// The age of the design counts from this date.
			designDate = date;
		}
		return colonyDesign;
	}

	/**
	 * Drops the design, so the next is made anew.
	 */
	public void flushCraftDesigns()
	{
		colonyDesign = null;
	}

	@Override
	protected String getElementName()
	{
		return "craft-designer-factory";
	}
}
