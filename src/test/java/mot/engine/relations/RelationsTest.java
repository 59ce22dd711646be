/*
 * Exercises diplomacy from the Humans side: treaties, wars, trades of money, technology, planets
 * and crafts, proposals to another user player, and salvage sales. Requests are sent through
 * MessageHandlerBase.dispatch as if from Humans. The tests read the outcome in three places: the
 * Relations state, the DiplomaticResponseEvent objects handed to the Humans event processor, and
 * the value objects in the returned state update. Bears answers proposals itself, according to its
 * relationship value. A user player such as Wolves is instead asked through a question event and
 * answers later in the turn.
 */
package mot.engine.relations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

import mot.common.bean.Location;
import mot.common.bean.PlayerAssets;
import mot.common.bean.SalvageList;
import mot.common.command_delegates.AnswerTreatyCmdDeligate;
import mot.common.command_delegates.AssetsCmdDeligate;
import mot.common.command_delegates.Request;
import mot.common.command_delegates.SellSalvageCmdDeligate;
import mot.common.command_delegates.TreatyCmdDeligate;
import mot.common.command_results.CommandResult;
import mot.common.command_results.StateUpdateCommandResult;
import mot.common.designs.CraftDesigns;
import mot.common.event.DiplomaticResponseEvent;
import mot.common.event.MotEvent;
import mot.common.lang.L;
import mot.common.setup.OptionsFactory;
import mot.common.technology.Technologies;
import mot.common.technology.Technology;
import mot.common.util.ValidationError;
import mot.common.vo.PlayerDetailsVO;
import mot.common.vo.PlayerTotalsVO;
import mot.common.vo.ValueObject;
import mot.engine.MotEngine;
import mot.engine.command_handlers.MessageHandlerBase;
import mot.engine.crafts.Craft;
import mot.engine.crafts.CraftFactory;
import mot.engine.crafts.FleetFactory;
import mot.engine.planets.Planet;
import mot.engine.planets.SolarSystem;
import mot.engine.players.ComputerPlayer;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;

/**
 * Diplomacy between the user player Humans, the computer player Bears and, for proposals between
 * people, the user player Wolves, each with one planet, driven through the requests of the
 * empire windows.
 */
public class RelationsTest
{
	private Player humans;

	private Player bears;

	private Planet bearsHome;

	private Relations relations;

	/**
	 * Collects, in order, every event the engine sends to Humans. setUp registers the list as the
	 * Humans event processor, and lastEvent reads the newest entry.
	 */
	private final ArrayList<MotEvent> events = new ArrayList<MotEvent>();

	@Before
	public void setUp() throws Exception
	{
		MotEngine.newInstance();
		relations = MotEngine.instance.getRelations();
		humans = add(new UserPlayer("Humans", OptionsFactory.getSetupOptions("Humans"), "Humans", "WaterMan", MotEngine.instance.getPlayers()
				.getNextColour()), 100);
		bears = add(new ComputerPlayer("Bears", OptionsFactory.getSetupOptions("Bears"), "Bears", "AirMan", MotEngine.instance.getPlayers()
				.getNextColour()), 400);
		bearsHome = bears.getPlanets()[0];
		MotEngine.instance.setEventProcessor("Humans", events::add);
	}

	/**
	 * Adds the player to the engine and gives it one home planet with the given population, in a
	 * new system named after the player. Every such system is placed at (100, 100).
	 */
	private static Player add(Player player, double population) throws Exception
	{
		MotEngine.instance.getPlayers().add(player);
		SolarSystem system = new SolarSystem(player.getName() + "SS", new Location(100, 100), "Star");
		MotEngine.instance.getStellarObjects().add(system);
		Planet home = new Planet(player.getName() + "Home", system, 100, 1.0);
		home.setOwner(player);
		home.setPopulation(population);
		return player;
	}

	private static CommandResult send(Request request) throws Exception
	{
		// Dispatches the request as sent by Humans. A rejected request comes back here as a thrown
		// ValidationError, which the tests catch.
		return MessageHandlerBase.dispatch(request, "Humans", null);
	}

	private static <T> T find(CommandResult result, Class<T> kind, String name)
	{
		// Returns the first state update of the given kind whose name matches, or null if there is
		// none. The name is read through PlayerDetailsVO or PlayerTotalsVO, so kind has to be one
		// of those two classes.
		for (ValueObject vo : ((StateUpdateCommandResult)result).getStateUpdates())
		{
			if (kind.isInstance(vo) && (vo instanceof PlayerDetailsVO ? ((PlayerDetailsVO)vo).getName() : ((PlayerTotalsVO)vo).getName()).equals(name))
			{
				return kind.cast(vo);
			}
		}
		return null;
	}

	private DiplomaticResponseEvent lastEvent()
	{
		// Needs at least one recorded event, and the newest has to be a DiplomaticResponseEvent.
		// An empty list or another event kind makes this throw.
		return (DiplomaticResponseEvent)events.get(events.size() - 1);
	}

	@Test
	public void aComputerPlayerAcceptsATreatyItsRelationshipValueReachesAndDeclinesOneItDoesNot() throws Exception
	{
		// At the starting relationship value Bears declines an alliance, and Humans receives the
		// refusal as an event from Bears.
		send(new TreatyCmdDeligate("Bears", TreatyCmdDeligate.ALLIANCE, null));
		assertNull(relations.getTreaty(humans, bears, AllianceTreaty.class));
		assertEquals(L.treatyDeclined + L.allianceTreaty, lastEvent().getMessage());
		assertEquals("Bears", lastEvent().getPlayer());

		CommandResult result = send(new TreatyCmdDeligate("Bears", TreatyCmdDeligate.NON_AGRESSION, null));
		// The non-aggression pact is accepted and dated with the engine's current date. That date
		// later decides when the pact may be broken.
		assertEquals(MotEngine.instance.getDate(), ((NonAgressionTreaty)relations.getTreaty(humans, bears, NonAgressionTreaty.class)).getDateStarted());
		assertEquals(L.treatyAccepted + L.nonAgressionTreaty, lastEvent().getMessage());
		PlayerDetailsVO details = find(result, PlayerDetailsVO.class, "Humans");
		assertArrayEquals(new String[] { "Bears" }, details.getNonAgression());
		// The accepted pact leaves the Humans value for Bears at 10. The two events kept are the
		// refusal first and the acceptance second.
		assertEquals(10, details.getRelationshipValues().getParameterAsValidInt("Bears"));
		assertEquals(2, details.getDiplomaticEvents().length);
		assertEquals(L.treatyAccepted + L.nonAgressionTreaty, details.getDiplomaticEvents()[1].getMessage());
		try
		{
			// A treaty that is already held cannot be proposed again, so the request throws
			// instead of producing an event.
			send(new TreatyCmdDeligate("Bears", TreatyCmdDeligate.NON_AGRESSION, null));
			fail("a treaty held cannot be proposed again");
		}
		catch (ValidationError e)
		{
			assertEquals(L.treatyNotPossible, e.getMessage());
		}
	}

	@Test
	public void theRuleTakesOnlyPeaceAtWarAndTrustsAPairAtPeace() throws Exception
	{
		// Here the value added by Humans toward Bears is the same value Bears checks when it
		// decides.
		relations.addRelationshipValue(humans, bears, 30);
		// At 30 a research treaty passes, but an alliance passes only once a peace treaty is also
		// in place.
		assertTrue(relations.accepts(bears, humans, new ResearchTreaty()));
		assertFalse(relations.accepts(bears, humans, new AllianceTreaty()));
		relations.addTreaty(humans, bears, new PeaceTreaty());
		assertTrue(relations.accepts(bears, humans, new AllianceTreaty()));
		relations.setWar(humans, bears);
		// Adding 500 stops at the ceiling of 100, and even at 100 a player at war refuses a trade
		// treaty.
		relations.addRelationshipValue(humans, bears, 500);
		assertEquals(100, relations.getRelationshipValue(bears, humans));
		assertFalse(relations.accepts(bears, humans, new TradeTreaty()));
		// At 100 − 120 = −20 peace is still accepted, and one point lower, at −21, it is refused.
		relations.addRelationshipValue(humans, bears, -120);
		assertTrue(relations.accepts(bears, humans, new PeaceTreaty()));
		relations.addRelationshipValue(humans, bears, -1);
		assertFalse(relations.accepts(bears, humans, new PeaceTreaty()));
	}

	@Test
	public void warWithItsReasonEndsTheTreatiesButNotAPactBeforeItsMinimumTime() throws Exception
	{
		relations.addTreaty(humans, bears, new TradeTreaty());
		relations.addTreaty(humans, bears, new NonAgressionTreaty(MotEngine.instance.getDate()));
		// Moving the date forward by exactly MIN_TIME is not enough: war is refused with
		// L.treatyInForce until the date moves one more step, so the pact binds for longer than
		// MIN_TIME.
		MotEngine.instance.setDate(MotEngine.instance.getDate() + NonAgressionTreaty.MIN_TIME);
		try
		{
			send(new TreatyCmdDeligate("Bears", TreatyCmdDeligate.WAR, "border"));
			fail("a pact forbids war until it is out of date");
		}
		catch (ValidationError e)
		{
			assertEquals(L.treatyInForce, e.getMessage());
		}
		MotEngine.instance.setDate(MotEngine.instance.getDate() + 1);
		// The reason "border" goes with the declaration and is appended to L.warDeclared in the
		// event Bears receives.
		CommandResult result = send(new TreatyCmdDeligate("Bears", TreatyCmdDeligate.WAR, "border"));
		assertTrue(relations.isAtWar(humans, bears));
		assertTrue(MotEngine.instance.areEnemies(humans, bears));
		// Declaring war ends both treaties and leaves the value at −50.
		assertNull(relations.getTreaty(humans, bears, TradeTreaty.class));
		assertNull(relations.getTreaty(humans, bears, NonAgressionTreaty.class));
		assertEquals(-50, relations.getRelationshipValue(humans, bears));
		assertEquals(L.warDeclared + "border", relations.getDiplomaticEvents(bears)[0].getMessage());
		assertEquals("Humans", relations.getDiplomaticEvents(bears)[0].getPlayer());
		PlayerDetailsVO details = find(result, PlayerDetailsVO.class, "Humans");
		assertArrayEquals(new String[] { "Bears" }, details.getWars());
		assertEquals(0, details.getTraders().getSize());
	}

	@Test
	public void atTheEndOfTheTurnTradePartnersEarnAndResearchPartnersShare() throws Exception
	{
		relations.addTreaty(humans, bears, new TradeTreaty());
		relations.addTreaty(humans, bears, new ResearchTreaty());
		// Each share is a tenth of the output of Bears' home planet, rounded: money for the trade
		// treaty and research points for the research treaty.
		int income = (int)Math.round(bearsHome.getMoneyOutput() * 0.1);
		int research = (int)Math.round(bearsHome.getResearchOutput() * 0.1);
		assertTrue(income > 0 && research > 0);
		PlayerDetailsVO details = new mot.engine.adapter.PlayerDetailsAdapter(humans);
		assertEquals(income, details.getTraders().getParameterAsValidInt("Bears"));
		assertArrayEquals(new String[] { "Bears" }, details.getResearch());
		assertEquals(income, new mot.engine.adapter.PlayerTotalsAdapter(humans).getTradeIncome());

		// The project and its work are read after addResearch(0). The end of turn has to add the
		// research share to that same project.
		humans.addResearch(0);
		Technology project = humans.getResearchProject().getTechnology();
		int work = humans.getResearchProject().getWork();
		int funds = humans.getFunds();
		// Relations.endTurn alone, without the engine's end of turn, pays the trade income, adds
		// the shared research and raises the value to 2.
		relations.endTurn();
		assertEquals(funds + income, humans.getFunds());
		assertSame(project, humans.getResearchProject().getTechnology());
		assertEquals(work + research, humans.getResearchProject().getWork());
		assertEquals(2, relations.getRelationshipValue(humans, bears));
	}

	@Test
	public void aComputerPlayerSwapsATechnologyForMoneyWorthItsResearchCost() throws Exception
	{
		// laser is the first technology Bears could research. It is given to Bears, and Humans
		// does not have it.
		Technology laser = bears.getAvailableForResearch().getTechnologyAtIndex(0);
		bears.addTechnology(laser);
		assertFalse(humans.hasDiscovered(laser));
		humans.addFunds(laser.getCostToResearch());
		int funds = humans.getFunds();
		int bearsFunds = bears.getFunds();
		PlayerAssets offered = new PlayerAssets();
		// An offer one below the research cost is declined, and the event lists both sides joined
		// by L.TRADE_IN_EXCHANGE_FOR.
		offered.addMoney(laser.getCostToResearch() - 1);
		PlayerAssets wanted = new PlayerAssets();
		wanted.addTechnology(laser);

		send(new AssetsCmdDeligate("Bears", offered, wanted));
		assertFalse(humans.hasDiscovered(laser));
		assertEquals(L.tradeDeclined + offered.getNameList() + L.TRADE_IN_EXCHANGE_FOR + wanted.getNameList(), lastEvent().getMessage());

		// At exactly the research cost Bears accepts. Humans gains the technology while Bears
		// keeps it, the money moves across, and the value stays at 0.
		offered.addMoney(1);
		send(new AssetsCmdDeligate("Bears", offered, wanted));
		assertTrue(humans.hasDiscovered(laser));
		assertTrue(bears.hasDiscovered(laser));
		assertEquals(funds - laser.getCostToResearch(), humans.getFunds());
		assertEquals(bearsFunds + laser.getCostToResearch(), bears.getFunds());
		assertEquals(0, relations.getRelationshipValue(humans, bears));
	}

	@Test
	public void aGiftOfAPlanetAndACraftRaisesTheRelationshipValueAndADemandLowersIt() throws Exception
	{
		// The colony lies in the home system of Bears but belongs to Humans. The Scout built there
		// travels in a fleet of two.
		Planet colony = new Planet("Colony", bearsHome.getSolarSystem(), 50, 1.0);
		colony.setOwner(humans);
		Craft scout = CraftFactory.build(CraftDesigns.getInstance().get("Scout"), humans, colony.getOrbit());
		FleetFactory.create(scout, CraftFactory.build(CraftDesigns.getInstance().get("Scout"), humans, colony.getOrbit()));
		PlayerAssets gift = new PlayerAssets();
		gift.addPlanet("Colony");
		gift.addCraft(scout.getName());
		// The gift wants nothing in return. Bears takes the planet and the Scout, which leaves its
		// fleet and becomes the first craft of Bears.
		CommandResult result = send(new AssetsCmdDeligate("Bears", gift, null));
		assertSame(bears, colony.getOwner());
		assertSame(bears, scout.getOwner());
		assertSame(scout, bears.getCrafts()[0]);
		assertEquals(1, humans.getCrafts().length);
		assertNull(scout.getFleet());
		// The expected value is (100 + the Scout's build cost) / 20 with integer division. It is
		// subtracted again to bring the value back to 0.
		int value = (100 + scout.getDesign().getCostToBuild(null)) / 20;
		assertEquals(value, relations.getRelationshipValue(humans, bears));
		relations.addRelationshipValue(humans, bears, -value);
		assertNotNull(find(result, PlayerDetailsVO.class, "Humans"));

		PlayerAssets demand = new PlayerAssets();
		demand.addMoney(1);
		bears.addFunds(1);
		// A demand that offers nothing is declined and lowers the value from 0 to −10.
		send(new AssetsCmdDeligate("Bears", null, demand));
		assertEquals(L.tradeDeclined + demand.getNameList(), lastEvent().getMessage());
		assertEquals(-10, relations.getRelationshipValue(humans, bears));
		// At −10, acceptsAssets with 0 and 0 still passes. Adding 55 gives 45, where a last
		// argument of 100 passes and 120 fails.
		assertTrue(relations.acceptsAssets(bears, humans, 0, 0));
		relations.addRelationshipValue(humans, bears, 55);
		assertTrue(relations.acceptsAssets(bears, humans, 0, 100));
		assertFalse(relations.acceptsAssets(bears, humans, 0, 120));

		demand.addPlanet("Colony");
		// The demanded money becomes 1 + the funds of Bears, one more than Bears holds, so the
		// request is rejected with L.assetsNotHeld.
		demand.addMoney(bears.getFunds());
		try
		{
			send(new AssetsCmdDeligate("Bears", null, demand));
			fail("more money than the funds");
		}
		catch (ValidationError e)
		{
			assertEquals(L.assetsNotHeld, e.getMessage());
		}
	}

	@Test
	public void aUserPlayerIsAskedAndAnswersAProposalWithinTheTurn() throws Exception
	{
		// Proposals between user players need a second user player, so Wolves is added with its
		// own home planet.
		Player wolves = add(new UserPlayer("Wolves", OptionsFactory.getSetupOptions("Humans"), "Humans", "AirMan", MotEngine.instance.getPlayers()
				.getNextColour()), 100);
		// A proposal to a user player returns false and adds no treaty yet. Instead, Humans
		// receives a question event naming Wolves.
		assertFalse(relations.propose(wolves, humans, new TradeTreaty()));
		assertTrue(lastEvent().isQuestion());
		assertEquals("Wolves", lastEvent().getPlayer());
		assertEquals(L.treatyProposed + L.tradeTreaty, lastEvent().getMessage());
		assertNull(relations.getTreaty(humans, wolves, TradeTreaty.class));

		// Answering yes to the pending proposal from Wolves creates the trade treaty and tells
		// Wolves it was accepted.
		send(new AnswerTreatyCmdDeligate("Wolves", true));
		assertNotNull(relations.getTreaty(humans, wolves, TradeTreaty.class));
		assertEquals(L.treatyAccepted + L.tradeTreaty, relations.getDiplomaticEvents(wolves)[0].getMessage());

		relations.propose(wolves, humans, new PeaceTreaty());
		// The end of the turn drops the unanswered peace proposal and clears the diplomatic events
		// of Humans, so a later answer finds no proposal.
		relations.endTurn();
		assertEquals(0, relations.getDiplomaticEvents(humans).length);
		try
		{
			send(new AnswerTreatyCmdDeligate("Wolves", true));
			fail("the proposal lapsed at the end of the turn");
		}
		catch (ValidationError e)
		{
			assertEquals(L.noProposal, e.getMessage());
		}
		PlayerAssets wanted = new PlayerAssets();
		wanted.addMoney(1);
		try
		{
			// Asking a user player for assets is refused at once with L.userPlayerTrade.
			send(new AssetsCmdDeligate("Wolves", null, wanted));
			fail("a human player is not asked for assets");
		}
		catch (ValidationError e)
		{
			assertEquals(L.userPlayerTrade, e.getMessage());
		}
	}

	@Test
	public void salvageSellsForItsBuildCost() throws Exception
	{
		Technology hull = Technologies.getTechnology("Flyer60");
		// Two of the same hull are held, so two sales succeed and the third finds none left.
		humans.addSalvage(hull);
		humans.addSalvage(hull);
		int funds = humans.getFunds();
		CommandResult result = send(new SellSalvageCmdDeligate(new SalvageList(hull)));
		// A sale returns the hull's build cost as its value, pays that amount to Humans and leaves
		// one hull. The state update shows both the new funds and the remaining salvage.
		assertEquals(Integer.valueOf(hull.getCostToBuild()), result.getValue());
		assertTrue(hull.getCostToBuild() > 0);
		assertEquals(funds + hull.getCostToBuild(), humans.getFunds());
		assertEquals(1, humans.getSalvage().getQuantity());
		assertEquals(funds + hull.getCostToBuild(), find(result, PlayerDetailsVO.class, "Humans").getFunds());
		assertEquals(1, find(result, PlayerTotalsVO.class, "Humans").getSalvage().length);
		send(new SellSalvageCmdDeligate(new SalvageList(hull)));
		try
		{
			send(new SellSalvageCmdDeligate(new SalvageList(hull)));
			fail("no salvage left");
		}
		catch (ValidationError e)
		{
			assertEquals(L.salvageNotHeld, e.getMessage());
		}
	}
}
