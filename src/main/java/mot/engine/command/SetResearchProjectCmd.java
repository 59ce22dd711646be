/*
 * Points the owner's research at a given technology by replacing their research project, then
 * returns refreshed player, detail and totals views.
 */
package mot.engine.command;

import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.adapter.PlayerDetailsAdapter;
import mot.engine.adapter.PlayerTotalsAdapter;
import mot.engine.common.EngineVoFactory;
import mot.engine.players.Player;
import mot.engine.players.ResearchProject;

public class SetResearchProjectCmd extends Command
{
	private Technology technology;
	
    public SetResearchProjectCmd(Technology tech, Player owner)
    {
        super(owner);
        technology = tech;
    }
   
       
    @Override
    protected CommandResult execute() throws ApplicationError, ValidationError
    {
    	Player player = getOwner();
        // The new ResearchProject is built from the technology and the player and replaces any
        // project already set; nothing here checks the technology first.
        player.setResearchProject(new ResearchProject(technology, player));
       
    	// Three views go back together so the player summary, details and totals stay consistent
    	// with the change.
    	return new StateUpdateCommandResult(
    			EngineVoFactory.getPlayer(getOwner()),
    			new PlayerDetailsAdapter(getOwner()),
        		new PlayerTotalsAdapter(getOwner()));
    }	
}
