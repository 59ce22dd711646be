/*
 * Exposes a player's state to client code by reading three value objects that subclasses supply: a
 * basic player object, a details object and a totals object. Most getters fetch one of them and
 * fall back to 0, false or null when it is absent. Relationship queries test the other player's
 * name against the name arrays in the details object. Planet queries walk the planet array from
 * DeligateCacheManager and filter it. The colonise and attack checks consult the player returned
 * by MainWindow.getOwner() rather than this instance. The list-building methods return null rather
 * than an empty array when nothing matches, so callers must check for null.
 */
package mot.client.deligates.mot;

import java.util.ArrayList;

import mot.client.deligates.NamedObjectDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.RelationDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.window.main.MainWindow;
import mot.common.bean.PlayerCharacterBasic;
import mot.common.bean.PlayerColor;
import mot.common.bean.PlayerResources;
import mot.common.bean.SalvageList;
import mot.common.event.DiplomaticEvent;
import mot.common.lang.L;
import mot.common.morals.MoralChoiceList;
import mot.common.morals.MoralChoices;
import mot.common.technology.Special;
import mot.common.technology.Specials;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;
import mot.common.util.BasicNameValueList;
import mot.common.util.Comp;
import mot.common.util.NameValuePairList;
import mot.common.vo.PlayerDetailsVO;
import mot.common.vo.PlayerTotalsVO;
import mot.common.vo.PlayerVO;

public abstract class MotPlayerDelegate implements PlayerDelegate {
	/**
	 * Subclasses supply these value objects; the getters below null-check the totals and details
	 * objects before reading them, while most basic-player getters read getPlayerValue() directly.
	 */
	public abstract PlayerTotalsVO getPlayerTotalsValue() ;
	public abstract PlayerDetailsVO getPlayerDetailsValue() ;
	public abstract PlayerVO getPlayerValue() ;

	public String getName() { return getPlayerValue().getName() ; }
	/**
	 * This overloads equals with a NamedObjectDelegate parameter, so it does not override
	 * Object.equals(Object). Comp.same compares the argument against this player's name.
	 */
	public boolean equals(NamedObjectDelegate ndo) { return Comp.same(ndo, getPlayerValue().getName()) ; }

	public String getAlignment() { return getPlayerValue().getAlignment() ; }

	/**
	 * Each counter comes from a specific source: transport, funds, spies and net income from
	 * details, and population, production and boralium from totals. Because either object may be
	 * null on its own, moving a figure to the other object also changes when it falls back to
	 * zero.
	 */
	public int getQtyFreeTransport() { final PlayerDetailsVO value = getPlayerDetailsValue() ;
		return value == null ? 0 : value.getQtyFreeTransport() ; } ;
	public long getTotalPopulation() throws ApplicationError {
		final PlayerTotalsVO value = getPlayerTotalsValue() ; return value == null ? 0L : value.getTotalPopulation() ; } ;
	public long getTotalProduction() throws ApplicationError {
		final PlayerTotalsVO value = getPlayerTotalsValue() ; return value == null ? 0L : value.getTotalProduction() ; } ;
	public int getFunds() { final PlayerDetailsVO value = getPlayerDetailsValue() ; return value == null ? 0 :
		value.getFunds() ; } ;
	public int getBoralium() { final PlayerTotalsVO value = getPlayerTotalsValue() ; return value == null ? 0 :
		value.getBoralium() ; } ;
	public int getNetIncome() throws ApplicationError {
		final PlayerDetailsVO value = getPlayerDetailsValue() ; return value == null ? 0 : value.getNetIncome() ; } ;
	
	/**
	 * No arithmetic happens here; the flag only chooses between two totals that the totals object
	 * already holds.
	 */
	public long getTotalIncome(boolean includeTrade) throws ApplicationError {
		final PlayerTotalsVO value = getPlayerTotalsValue() ; if(value == null) return 0L ;
		return includeTrade ? value.getTotalIncomeWithTrade() : value.getTotalIncomeWithoutTrade() ; } ;		

	public int getTotalMaintenanceCost() throws ApplicationError {
		final PlayerTotalsVO value = getPlayerTotalsValue() ; return value == null ? 0 : value.getTotalMaintenanceCost() ; } ;
	public long getTradeIncome() throws ApplicationError {
		final PlayerTotalsVO value = getPlayerTotalsValue() ; return value == null ? 0L : value.getTradeIncome() ; } ;
	public long getTotalResearch() throws ApplicationError {
		final PlayerTotalsVO value = getPlayerTotalsValue() ; return value == null ? 0L : value.getTotalResearch() ; } ;
	public int getQtySpies() throws ApplicationError {
		final PlayerDetailsVO value = getPlayerDetailsValue() ; return value == null ? 0 :
			value.getQtySpies() ; } ;
	public int getQtySpiesDefending() throws ApplicationError {
		final PlayerDetailsVO value = getPlayerDetailsValue() ; return value == null ? 0 :
			value.getQtySpiesDefending() ; } ;
	/**
	 * The spy counts are stored per target player in a name/value list keyed by the target's name;
	 * a missing list gives 0.
	 */
	public int getQtySpiesEspionage(PlayerDelegate player) throws ApplicationError {
		final PlayerDetailsVO value = getPlayerDetailsValue() ; if(value == null) return 0 ;
		final BasicNameValueList vs = value.getQtySpiesEspionage() ; if(vs == null) return 0 ;
		return vs.getParameterAsValidInt(player.getName()) ; }
	public int getQtySpiesSabotage(PlayerDelegate player) throws ApplicationError {
		final PlayerDetailsVO value = getPlayerDetailsValue() ; if(value == null) return 0 ;
		final BasicNameValueList vs = value.getQtySpiesSabotage() ; if(vs == null) return 0 ;
		return vs.getParameterAsValidInt(player.getName()) ; }

	/** Returns the names of the treaties held with the given player, or null if there are none **/
	public String[] getTreatyNames(PlayerDelegate player) throws ApplicationError {
		// Each relation list is tested independently, so a player found in several lists adds
		// several labels, in the fixed order peace, war, non-aggression, alliance, trade,
		// research.
		ArrayList<String> resultsList = new ArrayList<String>() ;
		final PlayerDetailsVO value = getPlayerDetailsValue() ; if(value == null) return null ;
		if(Comp.in(player.getName(), value.getPeace())) resultsList.add(L.oe) ;
		if(Comp.in(player.getName(), value.getWars())) resultsList.add(L.oh) ;
		if(Comp.in(player.getName(), value.getNonAgression())) resultsList.add(L.od) ;
		if(Comp.in(player.getName(), value.getAlliances())) resultsList.add(L.oc) ;
		if(Comp.in(player.getName(), value.getTraders())) resultsList.add(L.og) ;
		if(Comp.in(player.getName(), value.getResearch())) resultsList.add(L.of) ;
		// An empty result becomes null rather than a zero-length array.
		return (resultsList.size() > 0) ? resultsList.toArray(new String[resultsList.size()]) : null ;
	}

	/** Returns the messages of diplomatic events involving the given player, or null if there are none **/
	public String[] getDiplomaticEvents(PlayerDelegate player) throws ApplicationError {
		ArrayList<String> resultsList = new ArrayList<String>() ;
		final PlayerDetailsVO value = getPlayerDetailsValue() ; if(value == null) return null ;
		final DiplomaticEvent[] events = value.getDiplomaticEvents() ;
		// Events are matched to the given player by name, and messages keep the order of the event
		// array.
		if(events != null) for(int ii = 0; ii < events.length; ii++) {
			if(Comp.same(events[ii].getPlayer(), player.getName())) resultsList.add(events[ii].getMessage()) ;
		}
		return (resultsList.size() > 0) ? resultsList.toArray(new String[resultsList.size()]) : null ;
	}

	public boolean hasDiplomaticRelationsWith(PlayerDelegate player) throws ApplicationError {
		final PlayerDetailsVO value = getPlayerDetailsValue() ; if(value == null) return false ;
		// A null details object means no known relations, so the method answers false.
		return Comp.in(player.getName(), value.getHasRelationsWith()) ; }

	public int getSpiesMaintenanceCost() throws ApplicationError {
		final PlayerTotalsVO value = getPlayerTotalsValue() ; return value == null ? 0 : value.getSpiesMaintenanceCost() ; } ;
	public int getSpyRecruitCost() throws ApplicationError {
		final PlayerDetailsVO value = getPlayerDetailsValue() ; return value == null ? 0 : value.getSpyRecruitCost() ; } ;
	public PlayerColor getColor() throws ApplicationError {
		// Unlike getName, this checks the player value and returns null when it is absent.
		final PlayerVO v = getPlayerValue() ; return v == null ? null : v.getPlayerColor() ; } ;
	public MoralChoiceList getMoralChoices() throws ApplicationError {
		final PlayerTotalsVO value = getPlayerTotalsValue() ; if(value == null) return null ;
		// Moral choices are held as identifier strings and turned into objects through
		// MoralChoices.getMoralChoice. A null array gives null, but an empty array gives an empty
		// list.
		final String[] mcs = value.getMoralChoices() ; if(mcs == null) return null ;
		final MoralChoiceList list = new MoralChoiceList() ;
		for(int ii = 0; ii < mcs.length; ii++) list.add(MoralChoices.getMoralChoice(mcs[ii])) ;
		return list ; } ;
	
	public String[] getEnemyPlayers() throws ApplicationError {
		final PlayerDetailsVO value = getPlayerDetailsValue() ; if(value == null) return null ;
		return value.getWars() ; } ;
	public String[] getAlliances() throws ApplicationError {
		final PlayerDetailsVO value = getPlayerDetailsValue() ; if(value == null) return null ;
		return value.getAlliances() ; } ;
	public BasicNameValueList getTraders() throws ApplicationError {
		final PlayerDetailsVO value = getPlayerDetailsValue() ; return value == null ? null :
		value.getTraders() ; } ;
	public RelationDelegate getRelation(PlayerDelegate player) throws ApplicationError {
		final PlayerDetailsVO value = getPlayerDetailsValue() ; if(value == null) return null ;
		// These are the same six membership tests that getTreatyNames uses, here kept as flags.
		final boolean peace = Comp.in(player.getName(), value.getPeace()) ;
	    final boolean war = Comp.in(player.getName(), value.getWars()) ;
	    final boolean nonAgression = Comp.in(player.getName(), value.getNonAgression()) ;
	    final boolean alliance = Comp.in(player.getName(), value.getAlliances()) ;
	    final boolean trader = Comp.in(player.getName(), value.getTraders()) ;
	    final boolean researcher = Comp.in(player.getName(), value.getResearch()) ;
	    final NameValuePairList vs = value.getRelationshipValues() ;
	    // Without a relationship-value list the value defaults to 0; otherwise it is looked up by
	    // the other player's name.
	    final int relationshipValue = vs == null ? 0 : vs.getParameterAsValidInt(player.getName()) ;
		// The arguments are positional, so their order must match the RelationDelegate
		// constructor.
		return new RelationDelegate(relationshipValue, peace, war, nonAgression, alliance, trader, researcher) ; } ;
	
	public SalvageList getSalvage() throws ApplicationError {
		final PlayerTotalsVO value = getPlayerTotalsValue() ; if(value == null) return null ;
		// A fresh SalvageList wraps the totals' salvage data on every call.
		return new SalvageList(value.getSalvage()) ; } ;		
	
	public boolean equals(PlayerDelegate player) { return Comp.same(player, getPlayerValue().getName()) ; }

	public String getColorName() throws ApplicationError { return getPlayerValue().getColor() ; }

	public PlanetDelegate getHomePlanet()  throws ApplicationError {
		final PlayerDetailsVO value = getPlayerDetailsValue() ; if(value == null) return null ;
		// The details object holds the home planet in a form that the cache manager resolves to a
		// delegate.
		return DeligateCacheManager.getPlanet(value.getHomePlanet()) ;
	}
	
	/**
	 * Returns the player character details, or null if the player details are not available.
	 */
	public PlayerCharacterBasic getPlayerCharacter() throws ApplicationError {
		final PlayerDetailsVO vo = getPlayerDetailsValue() ; if(vo == null) return null ;
		return vo.getPlayerCharacter() ;
	}
	
	/**
	 * Returns the technologies this player's character has missed, or null if there are none.
	 */
	public TechnologyList getMissedTechnologies() throws ApplicationError {
		// Both a missing character and an empty technology list count as no missed technologies
		// and give null.
		final PlayerDetailsVO vo = getPlayerDetailsValue() ; if(vo == null) return null ;
		final PlayerCharacterBasic character = vo.getPlayerCharacter() ;
		if(character == null) return null ;
		final TechnologyList techs = character.getMissedTechnologiesAsList() ;
		
		return (techs == null || techs.getQuantity() == 0) ? null : techs ;		
	}
	public PlayerResources getPlayerResources() throws ApplicationError {
		final PlayerDetailsVO vo = getPlayerDetailsValue() ; return (vo == null) ? null : vo.getPlayerResources() ; } ;
		
	/**
	 * A planet passes if it has an owner, then if canAttack accepts it, and, for a mining colony,
	 * only if includeMiningColonies is set. For example, an enemy planet without defences is
	 * dropped when requireDefences is true.
	 */
	public PlanetDelegate[] getAttackablePlanets(PlanetDelegate[] planets, boolean includeMiningColonies, boolean requireDefences) throws ApplicationError {
		ArrayList<PlanetDelegate> resultsList = null ;
		
		if(planets != null) for(int ii = 0; ii < planets.length; ii++) {
			if(! planets[ii].hasOwner()) continue ;
			
			if(! canAttack(planets[ii], requireDefences)) continue ;
			
			if(planets[ii].isMiningColony()) {
				if(! includeMiningColonies) continue ;
			}
			// The list is created only on the first match, which is how an all-rejected input
			// yields null.
			if(resultsList == null) resultsList = new ArrayList<PlanetDelegate>() ;
			resultsList.add(planets[ii]) ;
		}
		
		return (resultsList == null) ? null : resultsList.toArray(new PlanetDelegate[resultsList.size()]) ;		
	}
	
	public PlanetDelegate[] getNonMiningColonies() throws ApplicationError {
		// Scans every cached planet and keeps those owned by this player that are not mining
		// colonies.
		final PlanetDelegate[] planets = DeligateCacheManager.getPlanets() ;
		if(planets == null) return null ;
		ArrayList<PlanetDelegate> resultsList = null ;
		for(int ii = 0; ii < planets.length; ii++) {
			if(! planets[ii].isOwnedBy(this)) continue ;
			if(planets[ii].isMiningColony()) continue ;
			if(resultsList == null) resultsList = new ArrayList<PlanetDelegate>() ;
			resultsList.add(planets[ii]) ;
		}
		return (resultsList == null) ? null : resultsList.toArray(new PlanetDelegate[resultsList.size()]) ;		
	}
	
	/** Gets only colonisable planets in visible solar systems **/
	public PlanetDelegate[] getVisibleHabitablePlanets() throws ApplicationError {
		final PlanetDelegate[] planets = DeligateCacheManager.getPlanets() ;
		if(planets == null) return null ;
		ArrayList<PlanetDelegate> resultsList = null ;
		for(int ii = 0; ii < planets.length; ii++) {
			// Visibility is judged by the planet's solar system, not by the planet itself.
			if(! planets[ii].getSolarSystem().isVisible()) continue ;
			if(! canColonise(planets[ii])) continue ;
			if(resultsList == null) resultsList = new ArrayList<PlanetDelegate>() ;
			resultsList.add(planets[ii]) ;
		}
		return (resultsList == null) ? null : resultsList.toArray(new PlanetDelegate[resultsList.size()]) ;		
	}
	
	/** Gets only planets in visible solar systems **/
	public PlanetDelegate[] getVisiblePlanets() throws ApplicationError {
		final PlanetDelegate[] planets = DeligateCacheManager.getPlanets() ;
		if(planets == null) return null ;
		ArrayList<PlanetDelegate> resultsList = null ;
		for(int ii = 0; ii < planets.length; ii++) {
			if(! planets[ii].getSolarSystem().isVisible()) continue ;
			if(resultsList == null) resultsList = new ArrayList<PlanetDelegate>() ;
			resultsList.add(planets[ii]) ;
		}
		return (resultsList == null) ? null : resultsList.toArray(new PlanetDelegate[resultsList.size()]) ;		
	}
	
	public boolean canColonise(PlanetDelegate planet) throws ApplicationError {
		// The check uses the specials of the window's owning player, whatever player this delegate
		// represents. With no specials, or no special that can colonise, nothing is colonisable.
		final Specials specials = MainWindow.getOwner().getSpecials() ; if(specials == null) return false ;
		final Special bestCanColonise = specials.getBestCanColonise() ; if(bestCanColonise == null) return false ;
		// The best special's rating must not exceed the planet's terraforming value. For example,
		// a rating of 3 accepts a planet at 5 or 3 but rejects one at 2.
		return bestCanColonise.getCanColoniseRating() <= planet.getTeraforming() ;		
	}

public PlanetDelegate[] getColonisablePlanets(PlanetDelegate[] planets) throws ApplicationError {
		
		if(planets == null) return null ;
		ArrayList<PlanetDelegate> resultsList = null ;
		
		if(planets != null) for(int ii = 0; ii < planets.length; ii++) {
			// Each planet goes through canColonise, so the same owner-specials rule applies to
			// every entry.
			if(canColonise(planets[ii])) {
				if(resultsList == null) resultsList = new ArrayList<PlanetDelegate>() ;
				resultsList.add(planets[ii]) ;
			}
		}
		
		return (resultsList == null) ? null : resultsList.toArray(new PlanetDelegate[resultsList.size()]) ;
	}

	public boolean canAttack(PlanetDelegate planet, boolean requireDefences) throws ApplicationError {
		// Enemies come from the window owner's war list, not from this instance's.
		final String[] enemies = MainWindow.getOwner().getEnemyPlayers() ;
			
		// For example, if the owner is at war with "A", a planet owned by "A" passes, and when
		// defences are required it passes only if hasDefences is also true.
		boolean resultValue = Comp.in(planet.getOwnerName(), enemies) ;
		if(requireDefences) resultValue = resultValue && planet.hasDefences() ;
		return resultValue ;

	}
	
	public boolean isEnemy(String player) throws ApplicationError {
		if(player == null) return false ;
		// monsters are always enemies
		if(player.equalsIgnoreCase("Monster")) return true ;
		String[] wars = getEnemyPlayers() ;
		if(wars == null) return false ;
		return Comp.in(player, wars) ;
	}
	
	/**Returns true if any of the players passed in is a monster or an enemy of this player; returns false if players (list) is null **/
	public boolean isEnemy(String[] players) throws ApplicationError {
		if(players == null) return false ;
		// monsters are always enemies
		if(Comp.in("Monster", players)) return true ;
		String[] enemies = getEnemyPlayers() ;
		if(enemies == null) return false ;
		for(int ii = 0; ii < players.length; ii++) {
			// The first name found among this player's wars ends the scan with true.
			if(Comp.in(players[ii], enemies)) return true ;
		}
		return false ;
	}
	
	public String toString() { return getName() ; }	
}
