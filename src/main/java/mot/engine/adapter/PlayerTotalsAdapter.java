package mot.engine.adapter;

import mot.common.vo.PlayerTotalsVO;
import mot.engine.common.EngineVoFactory;
import mot.engine.planets.Planet;
import mot.engine.players.Player;

/**
 * The totals of a player over its planets, its boralium and its salvage.
 */
public class PlayerTotalsAdapter extends PlayerTotalsVO
{
	/**
	 * Constructor.
	 */
	public PlayerTotalsAdapter(Player player)
	{
		name = player.getName();
		boralium = player.getBoralium();
		salvage = EngineVoFactory.getNames(player.getSalvage());
		for (int i = 0; player.getPlanets() != null && i < player.getPlanets().length; i++)
		{
			Planet p = player.getPlanets()[i];
			totalPopulation += Math.round(p.getPopulation());
			totalProduction += p.getProductionOutput();
			totalIncomeWithoutTrade += p.getMoneyOutput();
			totalResearch += p.getResearchOutput();
		}
	}
}
