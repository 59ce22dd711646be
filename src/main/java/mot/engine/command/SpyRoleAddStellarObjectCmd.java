package mot.engine.command;

import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.adapter.PlanetVOAdapter;
import mot.engine.adapter.PlayerDetailsAdapter;
import mot.engine.common.EngineVoFactory;
import mot.engine.common.StellarObject;
import mot.engine.planets.Planet;
import mot.engine.planets.SolarSystem;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;
import mot.engine.spies.Spies;
import mot.engine.spies.SpyRole;

/**
 * Sends one defending spy to visit a stellar object, at most once per owner and object.
 */
public class SpyRoleAddStellarObjectCmd extends Command
{
	private StellarObject stellarObject;
	private static final int spiesRequired = 1;
	
	public SpyRoleAddStellarObjectCmd(Player owner, StellarObject stellarObject)
	{
		super(owner);
		this.stellarObject = stellarObject;
	}
	
	@Override
	protected CommandResult execute() throws ApplicationError, ValidationError
	{
		UserPlayer owner = (UserPlayer)getOwner();
		
		if (stellarObject == null || owner == null)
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
		
		// Check if the player is already visiting this space object
		if (stellarObject.getQtySpies(owner) > 0)
		{
			throw new ValidationError(L.ms);
		}
		
		// Set the owner as a visitor
		stellarObject.addVisitor(owner, spiesRequired, false);
		
		// Remove spies from defending role - one defending role per player
		SpyRole spyRole = spies.getDefendingSpies(owner);
		// The earlier check guarantees a defending role exists.
		spyRole.addQtySpies(-spiesRequired);
		if (spyRole.getQtySpies() == 0)
		{
			spies.removeSpyRole(spyRole);
		}
		
		// Create a result to notify changes
		StateUpdateCommandResult result =new StateUpdateCommandResult(
				new PlayerDetailsAdapter(owner),
				EngineVoFactory.getStellarObject(stellarObject, owner));
		
		// If the space object is a solar system - send planet details for each
		//  planet
		if (stellarObject instanceof SolarSystem)
		{
			Planet[] planets =  ((SolarSystem)stellarObject).getPlanets();
			if (planets != null)
			{
				for (int i=0; i < planets.length; i++)
				{
					result.addStateUpdate(new PlanetVOAdapter(planets[i], owner));
				}
			}
		}
			
		return result;
		
	}	
}
