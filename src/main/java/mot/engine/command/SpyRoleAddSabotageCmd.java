package mot.engine.command;

import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.adapter.PlayerDetailsAdapter;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;
import mot.engine.spies.Spies;
import mot.engine.spies.SpyRole;
import mot.engine.spies.SpyRoleSabotage;

/**
 * Same flow as the espionage command but for sabotage roles. A positive quantity assigns spies
 * from defending, a negative one returns them.
 */
public class SpyRoleAddSabotageCmd extends SpyRoleCmd
{
	public SpyRoleAddSabotageCmd(Player owner,
            					Player target,
            					int quantity)
	{
		super(owner, target, quantity);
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
		else if (quantity == 0)
		{
			throw new ValidationError("Must specify a quantity of spies");
		}
	
		Spies spies = MotEngine.instance.getSpiesNotNull();
		
		// Verify that there are enough spies defending the home planet
		if (quantity > 0)
		{
			// Check that the player has enough defending spies
			int qtySpiesDefending	= spies.getQtySpiesDefending(owner);
			if (quantity > qtySpiesDefending)
			{
				throw new ValidationError("You do not have this many spies to assign");
			}	
		}
		else
		{
			int qtySpiesSabotage	= spies.getQtySpiesSabotage(owner, target);
			// Recalling, for example quantity -3 needs at least 3 spies in sabotage against this
			// target.
			if (-quantity > qtySpiesSabotage)
			{
				throw new ValidationError("You do not have this many spies to remove");
			}
		}
		// Get the current spy roles, if new Sabotage role - add, if there is Sabotage role
		// to that player - add quantity to role
		SpyRole[] spyRoles	= spies.getSpies(owner, target);
		// Only replaced if a sabotage role already exists; a positive remainder then creates a new
		// role.
		int qtyNewSpies			= quantity;
		
		for (int i = 0; spyRoles != null && i < spyRoles.length; i++)
		{
			if (spyRoles[i] instanceof SpyRoleSabotage)
			{
				SpyRoleSabotage spyRole	= (SpyRoleSabotage)spyRoles[i];
				qtyNewSpies				= spyRole.addQtySpies(quantity);
				
				// Empty roles are removed so no zero-sized role remains.
				if (spyRole.getQtySpies() == 0)
				{
					spies.removeSpyRole(spyRole);
				}
			}
		}
		
		// Add the new spy role
		if (qtyNewSpies > 0)
		{
			SpyRoleSabotage sabotageRole = new SpyRoleSabotage(owner, target, qtyNewSpies);
			spies.addSpyRole(sabotageRole);
		}
		
		// Remove spies from defending role - one defending role per player
		if (quantity > 0)
		{
			// Exists when quantity is positive because the earlier check required enough
			// defenders.
			SpyRole spyRole = spies.getDefendingSpies(owner);
			spyRole.addQtySpies(-quantity);
			if (spyRole.getQtySpies() == 0)
			{
				spies.removeSpyRole(spyRole);
			}
		}
		
		if (quantity < 0)
		{
			spies.addDefendingSpies(owner, -quantity);
		}
		
		return new StateUpdateCommandResult(
				new PlayerDetailsAdapter(owner));
		
	}	

}
