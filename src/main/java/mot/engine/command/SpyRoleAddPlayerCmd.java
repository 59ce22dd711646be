package mot.engine.command;

import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.adapter.PlayerDetailsAdapter;
import mot.engine.common.EngineVoFactory;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;
import mot.engine.spies.Spies;
import mot.engine.spies.SpyCenter;
import mot.engine.spies.SpyRole;

/**
 * Spends a fixed number of defending spies to view the details of another player.
 */
public class SpyRoleAddPlayerCmd extends Command
{
	private Player target;
	private static final int spiesRequired= 3;
	
	public SpyRoleAddPlayerCmd(Player owner, Player target)
	{
		super(owner);
		this.target = target;
	}
	
	@Override
	protected CommandResult execute() throws ApplicationError, ValidationError
	{
		UserPlayer owner	= (UserPlayer)getOwner();
		Player target		= this.target;
		
		if (target == null || owner == null)
		{
			throw new ValidationError("Must specify two players - Spy owner and spy taget");
		}

		Spies spies = MotEngine.instance.getSpiesNotNull();
		
		// Verify that there are enough spies defending the home planet
		int qtySpiesDefending	= spies.getQtySpiesDefending(owner);
		if (spiesRequired > qtySpiesDefending)
		{
			throw new ValidationError(L.mr);
		}
		
		// Get the players spy center
		SpyCenter spyCenter = owner.getSpyCenter();
		// An owner without a center gets a new one, which keeps the added spy.
		if (spyCenter == null)
		{
			spyCenter = new SpyCenter(owner);
			owner.setSpyCenter(spyCenter);
		}
		
		// Check if the player can already see the details of this player
		if (spyCenter.canViewDetailsOf(target))
		{
			throw new ValidationError(L.mq);
		}
		
		spyCenter.addPlayerSpy(target);
		
		// Remove spies from defending role - one defending role per player
		SpyRole spyRole = spies.getDefendingSpies(owner);
		// The earlier check guarantees at least spiesRequired defenders, so the count cannot go
		// negative.
		spyRole.addQtySpies(-spiesRequired);
		if (spyRole.getQtySpies() == 0)
		{
			spies.removeSpyRole(spyRole);
		}
		
		// Set a command result and return
		return new StateUpdateCommandResult(
				EngineVoFactory.getPlayer(owner),
				new PlayerDetailsAdapter(owner));
		
	}	
}
