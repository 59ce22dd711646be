/*
 * Turns a diplomacy request into one call on the engine's shared Relations: either a declaration
 * of war with its reason, or a proposal of one of five treaty kinds from this player to the other.
 * The treaty string picks the branch. Alliance and non-aggression treaties are built with the
 * engine's current date; peace, research and trade treaties take none. An unknown kind raises
 * ApplicationError before any relation changes.
 */
package mot.engine.command;

import mot.common.command_delegates.TreatyCmdDeligate;
import mot.common.command_results.CommandResult;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.players.Player;
import mot.engine.relations.AllianceTreaty;
import mot.engine.relations.NonAgressionTreaty;
import mot.engine.relations.PeaceTreaty;
import mot.engine.relations.Relations;
import mot.engine.relations.ResearchTreaty;
import mot.engine.relations.TradeTreaty;

/**
 * The player proposes a treaty to the other player, or declares war on it.
 */
public class TreatyCmd extends DiplomacyCmd
{
	private final String treaty;

	/**
	 * Only the war branch passes this on; proposals ignore it.
	 */
	private final String reason;

	/**
	 * Constructor: the kind of treaty or war (TreatyCmdDeligate), and the reason for war.
	 */
	public TreatyCmd(Player owner, Player other, String treaty, String reason)
	{
		super(owner, other);
		this.treaty = treaty;
		this.reason = reason;
	}

	@Override
	protected CommandResult execute() throws ApplicationError, ValidationError
	{
		Relations relations = MotEngine.instance.getRelations();
		int date = MotEngine.instance.getDate();
		// A null treaty throws NullPointerException from this string switch rather than reaching
		// the default branch.
		switch (treaty)
		{
		case TreatyCmdDeligate.WAR:
			relations.declareWar(player, other, reason);
			break;
		case TreatyCmdDeligate.ALLIANCE:
			relations.propose(player, other, new AllianceTreaty(date));
			break;
		case TreatyCmdDeligate.NON_AGRESSION:
			relations.propose(player, other, new NonAgressionTreaty(date));
			break;
		case TreatyCmdDeligate.PEACE:
			relations.propose(player, other, new PeaceTreaty());
			break;
		case TreatyCmdDeligate.RESEARCH:
			relations.propose(player, other, new ResearchTreaty());
			break;
		case TreatyCmdDeligate.TRADE:
			relations.propose(player, other, new TradeTreaty());
			break;
		default:
			throw new ApplicationError("No treaty " + treaty);
		}
		return result();
	}
}
