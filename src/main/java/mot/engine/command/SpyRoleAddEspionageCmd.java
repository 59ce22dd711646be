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
import mot.engine.spies.SpyRoleEspionage;

/**
 * Moves spies between the owner's defending pool and an espionage role against the target. A
 * positive quantity assigns spies, a negative one recalls them.
 */
public class SpyRoleAddEspionageCmd extends SpyRoleCmd
{
	public SpyRoleAddEspionageCmd(Player owner,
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
			int qtySpiesEspionage	= spies.getQtySpiesEspionage(owner, target);
			// Recalling, for example quantity -2 needs at least 2 spies in espionage against this
			// target.
			if (-quantity > qtySpiesEspionage)
			{
				throw new ValidationError("You do not have this many spies to remove");
			}
		}
		// Get the current spy roles, if new espionage role - add, if there is espionage role
		// to that player - add quantity to role
		SpyRole[] spyRoles	= spies.getSpies(owner, target);
		// Stays at quantity if no espionage role exists yet, so a new role is created below only
		// when assigning.
		int qtyNewSpies			= quantity;
		
		for (int i = 0; spyRoles != null && i < spyRoles.length; i++)
		{
			if (spyRoles[i] instanceof SpyRoleEspionage)
			{
				SpyRoleEspionage spyRole	= (SpyRoleEspionage)spyRoles[i];
				// Takes the role's returned value, which decides whether a new role is still added
				// below.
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
			spies.addSpyRole(new SpyRoleEspionage(owner, target, qtyNewSpies));
		}
		
		// Remove spies from defending role - one defending role per player
		if (quantity > 0)
		{
			// The earlier check ensured enough defending spies, so this role exists when quantity
			// is positive.
			SpyRole spyRole = spies.getDefendingSpies(owner);
			spyRole.addQtySpies(-quantity);
			if (spyRole.getQtySpies() == 0)
			{
				spies.removeSpyRole(spyRole);
			}
		}
		
		if (quantity < 0)
		{
			// Recalled spies go back to defending.
			spies.addDefendingSpies(owner, -quantity);
		}
		
		return new StateUpdateCommandResult(
				new PlayerDetailsAdapter(owner));
		
	}	

}
