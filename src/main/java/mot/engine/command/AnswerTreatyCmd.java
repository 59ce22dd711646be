package mot.engine.command;

import mot.common.command_results.CommandResult;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.players.Player;

/**
 * The player accepts or declines the treaty the other player proposed this turn.
 */
public class AnswerTreatyCmd extends DiplomacyCmd
{
	private final boolean accept;

	/**
	 * Constructor: the other player is the one who proposed.
	 */
	public AnswerTreatyCmd(Player owner, Player proposer, boolean accept)
	{
		super(owner, proposer);
		this.accept = accept;
	}

	@Override
	protected CommandResult execute() throws ApplicationError, ValidationError
	{
		// The proposer is passed first and the answering player second.
		MotEngine.instance.getRelations().answer(other, player, accept);
		return result();
	}
}
