/*
 * Sets or clears a planet's no-project flag for the user who owns the planet. It writes the flag
 * on the planet directly rather than through a command. It answers with the planet as that user
 * now sees it. The planet name is resolved with resolvePlanets, so an unknown name raises
 * ApplicationError.
 */
package mot.engine.command_handlers;

import mot.common.command_delegates.Request;
import mot.common.command_delegates.SetPlanetWantsNoProjectCmdDeligate;
import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.coms.protocols.ClientEventProcessor;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.engine.MotEngine;
import mot.engine.adapter.PlanetVOAdapter;
import mot.engine.planets.Planet;
import mot.engine.players.Player;

/**
 * Handles a request to leave a planet of the user without a project.
 */
public class SetPlanetWantsNoProjectCmdHandler extends CommandHandler
{
	@Override
	public CommandResult process(Request request, String userName, ClientEventProcessor clientEventProcessor) throws ApplicationError,
			ValidationError
	{
		SetPlanetWantsNoProjectCmdDeligate cmd = (SetPlanetWantsNoProjectCmdDeligate)request;
		Player player = MotEngine.instance.getPlayersNotNull().getUserPlayer(userName);
		Planet planet = resolvePlanets(new String[] { cmd.getPlanet() })[0];
		// This is an identity comparison, so the owner must be the very player object of this
		// user; otherwise a ValidationError is raised and the flag is left unchanged.
		if (planet.getOwner() != player)
		{
			throw new ValidationError(L.notOwnerOfSourcePlanet);
		}
		planet.setOwnerWantsNoProject(cmd.isNoProject());
		return new StateUpdateCommandResult(new PlanetVOAdapter(planet, player));
	}
}
