package mot.engine.players;

import mot.common.bean.PlayerColor;
import mot.common.setup.SetupOptions;
import mot.common.technology.Engine;
import mot.common.util.ApplicationError;
import mot.engine.players.generals.Commander;
import mot.engine.players.generals.General;

/**
 * A player the computer plays. Each turn its commander may declare war, its mayor runs its planets
 * and its general its armed crafts; its research goes on by itself.
 */
public class ComputerPlayer extends Player
{
	private Mayor mayor = new Mayor();

	private General general = new General(this);

	private Commander commander = new Commander(this);

	/**
	 * Constructor.
	 */
	protected ComputerPlayer()
	{
	}

	/**
	 * Constructor.
	 */
	public ComputerPlayer(String name, SetupOptions options, String portrait, String alignment, PlayerColor colour) throws ApplicationError
	{
		super(name, options, portrait, alignment, colour);
	}

	/**
	 * The part of the player that runs its planets.
	 */
	public Mayor getMayor()
	{
		return mayor;
	}

	/**
	 * The part of the player that runs its armed crafts.
	 */
	public General getGeneral()
	{
		return general;
	}

	/**
	 * The part of the player that decides on war and attacks.
	 */
	public Commander getCommander()
	{
		return commander;
	}

	/**
	 * How far from its planets the player's crafts can go: the longest range of its engines.
	 */
	public int getRange()
	{
		int range = 0;
		// With no engines the range is 0.
		for (int i = 0; i < getEngines().getQuantity(); i++)
		{
			range = Math.max(range, ((Engine)getEngines().getTechnologyAtIndex(i)).getMaxTravelDistance());
		}
		return range;
	}

	/**
	 * Starts the turn: the figures go to the graph, then the commander, the mayor and the general
	 * play.
	 */
	@Override
	public void startTurn() throws ApplicationError
	{
		// Wars are declared before the mayor and general play, so the mayor's enemy checks see
		// this turn's wars.
		super.startTurn();
		commander.declareWars();
		mayor.startTurn(this);
		general.startTurn();
	}
}
