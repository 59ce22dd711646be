/*
 * Fills a player totals value object with maintenance costs, trade income, boralium, salvage names
 * and sums over the player's planets.
 */
package mot.engine.adapter;

import mot.common.vo.PlayerTotalsVO;
import mot.engine.MotEngine;
import mot.engine.common.EngineVoFactory;
import mot.engine.planets.Planet;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;

/**
 * The totals of a player over its planets, its trade, its boralium, its salvage and what its spies
 * cost.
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
		spiesMaintenanceCost = MotEngine.instance.getSpiesNotNull().getSpiesMaintenanceCost(player);
		// Only a UserPlayer adds its spy recruit effort per turn; for any other player, total
		// maintenance equals the spies' maintenance.
		totalMaintenanceCost = spiesMaintenanceCost + ((player instanceof UserPlayer) ? ((UserPlayer)player).getSpyRecruitEffortPerTurn() : 0);
		tradeIncome = MotEngine.instance.getRelations().getTradeIncome(player);
		for (int i = 0; player.getPlanets() != null && i < player.getPlanets().length; i++)
		{
			Planet p = player.getPlanets()[i];
			// Each planet's population is rounded before summing, so planets of 2.4 and 2.4 give 4
			// rather than the 5 that rounding 4.8 would give.
			totalPopulation += Math.round(p.getPopulation());
			totalProduction += p.getProductionOutput();
			totalIncomeWithoutTrade += p.getMoneyOutput();
			totalResearch += p.getResearchOutput();
		}
	}
}
