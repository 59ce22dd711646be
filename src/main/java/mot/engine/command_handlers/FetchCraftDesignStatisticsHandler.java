/*
 * Computes the statistics of a craft design without putting a craft into play. It builds a
 * temporary Craft for the user player and origin and wraps it in a BattleCraft. Battle-only
 * figures such as speed, manoeuvrability, psi and initiative come from the wrapper, and the rest
 * come from the craft. Both fill a CraftDesignStatistics bean with values and matching
 * descriptions. The request overload resolves both players and delegates to the design overload,
 * which can also be called directly.
 */
package mot.engine.command_handlers;

import mot.common.bean.CraftDesignStatistics;
import mot.common.command_delegates.GetCraftDesignStatistics;
import mot.common.command_delegates.Request;
import mot.common.command_results.CommandResult;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.designs.CraftDesign;
import mot.common.lang.L;
import mot.common.technology.Weapons;
import mot.common.util.ApplicationError;
import mot.common.util.Formatter;
import mot.engine.MotEngine;
import mot.engine.battles.BattleCraft;
import mot.engine.crafts.Craft;
import mot.engine.players.Player;

public class FetchCraftDesignStatisticsHandler extends MessageHandlerBase
{
	@Override
	public CommandResult process(final Request request,
			final String userName,
			final ClientEventProcessor clientEventProcessor) throws ApplicationError
	{
		final GetCraftDesignStatistics cmd = (GetCraftDesignStatistics) request;
		// The origin comes from the request, while the user player is looked up by login name.
		final Player originPlayer = resolvePlayer( cmd.getOrigin() );
		
		return process(cmd.getCraftDesign(),
				MotEngine.instance.getPlayersNotNull().getUserPlayer(userName),
				originPlayer);
	}

	public CommandResult process(final CraftDesign craftDesign,
			final Player userPlayer,
			final Player origin) throws ApplicationError
	{
		// The craft is used only to read figures and is not stored anywhere here.
		final Craft craft =
			new Craft(userPlayer, origin, craftDesign, null);

		final BattleCraft bc = new BattleCraft(null, craft, false);
		
		final CraftDesignStatistics result = new CraftDesignStatistics();
		
		/*
		 * speeds etc
		 */
		
		result.setBattleSpeed(bc.getSpeed(false));
		result.setWarpSpeed(craft.getWarpSpeed());
		result.setManouverability(bc.getManoeuvrability());
		result.setMaxDamage(craft.getMaxDamage());
		result.setCloak(craft.getCloak());
		result.setPsi(bc.getPsiLevel());
		
		// Stays 0 when the player has no weapons or no best ground weapon, so the assault bonus is
		// then 0.
		double groundWeaponDamage = 0;
		final Weapons weapons = userPlayer.getWeapons();
		if (weapons != null && weapons.getBestGroundWeaponDamage() != null)
			groundWeaponDamage = weapons.getBestGroundWeaponDamage().getDamage();
		
		// Damage is scaled by the owner's assault bonus; damage 10 with bonus 0.2 gives 12.
		result.setAssaultBonus(groundWeaponDamage * (1 + userPlayer.getAssaultBonus()));
				
		/*
		 * Initiative
		 */
		
		result.setInitiative(bc.getInitiative());
		
		/*
		 * Bonuses
		 */
		
		//Owners bonus
		final double ownerDamageBonus = userPlayer.getOwnerDamageBonus();
		
		//Special bonus
		double attackerMod = 0;
		// Both modifiers default to 0 for a design without specials.
		double defenderMod = 0;
		if (craft.getSpecials() != null)
		{
			attackerMod = craft.getSpecials().getAttackerModification();
			defenderMod = craft.getSpecials().getDefenderModification();
		}		
		
		
		//Attack bonus is the sum of owner bonus and special attacker modification
		result.setAttackBonus(ownerDamageBonus + attackerMod);
		
		
		//Descriptions
		result.setBattleSpeedDescription( bc.getSpeedDescription() );
		result.setWarpSpeedDescription( craft.getWarpSpeedDescription() );
		result.setManouverabilityDescription( bc.getManoeuvrabilityDescription() );
		result.setMaxDamageDescription( craft.getMaxDamageDescription() );
		result.setCloakDescription( craft.getCloakDescription() );
		result.setPsiDescription( bc.getPsiLevelDescription() );
		result.setAssaultBonusDescription( craft.getOwner().getAssaultBonusDescription() );
		result.setInitiativeDescription( bc.getInitiativeDescription() );
		// The description spells out the formula with percentages, for example attacker mod 0.1
		// and owner bonus 0.05 shown as 10% and 5%.
		result.setAttackBonusDescription( L.attackBonus + " = " +
				L.baseValue + " + " + L.specialBonus + " " + Formatter.percentLabelNoSign( attackerMod ) + " + " + L.ownerBonus + " " +
				Formatter.percentLabelNoSign(ownerDamageBonus) );
		// The defender modifier appears only in this description; no numeric defence bonus is set
		// on the result.
		result.setDefenceBonusDescription( L.defenceBonus + " = " +
				L.baseValue + " - " + L.specialBonus + " " + Formatter.percentLabelNoSign( defenderMod ) );

		
		return result;
	}
}
