/*
 * Validates and stores how much of the owning player's funds go to spy recruitment each turn, then
 * returns the player, player details and totals so the client can refresh them.
 */
package mot.engine.command;

import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.adapter.PlayerDetailsAdapter;
import mot.engine.adapter.PlayerTotalsAdapter;
import mot.engine.common.EngineVoFactory;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;

public class SetRecruiteSpyEffortCmd extends Command
{
	private int spyEffort;
	
    public SetRecruiteSpyEffortCmd(Player owner, int spyEffort)
    {
        super(owner);
        this.spyEffort = spyEffort;
    }
       
    @Override
    protected CommandResult execute() throws ApplicationError, ValidationError
    {
    	// The cast requires the owner to be a UserPlayer, which holds funds and the recruitment
    	// setting.
    	UserPlayer owner = (UserPlayer)getOwner();
    	
    	// Accepted effort lies from 0 to current funds inclusive; with funds 100, an effort of 100
    	// passes and 101 is rejected.
    	if (spyEffort < 0)
    	{
    		throw new ValidationError(L.mh);
    	}
    	else if (spyEffort > owner.getFunds())
    	{
    		throw new ValidationError(L.mg);
    	}
    	
    	owner.setSpyRecruitEffortPerTurn(spyEffort);
    	
    	return new StateUpdateCommandResult(
    			EngineVoFactory.getPlayer(getOwner()),
    			new PlayerDetailsAdapter(getOwner()),
        		new PlayerTotalsAdapter(getOwner()));
    }	
}
