/*
 * Gives client code a view of a stellar object held in a value object that the subclass supplies.
 * It covers the object's name, location, owners and visibility, resolving owner names and monster
 * craft through DeligateCacheManager. Two derived results are built lazily and kept in transient
 * fields: the delegate for the object's orbital and the measured size of its map label. getRange
 * finds the shortest distance from this object to any cached stellar object that a given player
 * owns.
 */
package mot.client.deligates.mot;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import mot.client.bean.GalaxyMapLabelSizeDetails;
import mot.client.deligates.CraftDelegate;
import mot.client.deligates.NamedObjectDelegate;
import mot.client.deligates.OutpostDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.SpaceStationDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.StellarObjectOrbitalDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.common.bean.Location;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.vo.OutpostVO;
import mot.common.vo.SpaceStationVO;
import mot.common.vo.StellarObjectOrbitalVO;
import mot.common.vo.StellarObjectVO;

public abstract class MotStellarObjectDelegate implements StellarObjectDelegate {
	protected abstract StellarObjectVO getStellarObjectValue() ;

	/**
	 * Built on the first getStellarObjectOrbital call with an orbital present, and returned as is
	 * afterwards.
	 */
	protected transient StellarObjectOrbitalDelegate orbitalDelegate ;
	/**
	 * Measured with the font of the first Graphics2D passed in; later calls with other fonts reuse
	 * that size.
	 */
	protected transient GalaxyMapLabelSizeDetails labelSizeDetails ;
	
	public boolean hasOwner() throws ApplicationError {
		// Only a null owners array counts as unowned, so an empty array still reports an owner.
		return getStellarObjectValue().getOwners() != null ;
	}
	
	public Color getTextColor() throws ApplicationError {
		return getStellarObjectValue().getTextColor() ;
	}

	public boolean equals(NamedObjectDelegate ndo) { return Comp.same(getStellarObjectValue().getName(), ndo) ; }

	public String getName() { return getStellarObjectValue().getName() ; }
	public void setName(String newName) { getStellarObjectValue().setName(newName) ; }

	public Location getLocation() { return getStellarObjectValue().getLocation() ; }
	public int getLastVisitedDate() throws ApplicationError { return getStellarObjectValue().getLastVisitiedDate() ; } ;
	public boolean isOwnedBy(PlayerDelegate player) throws ApplicationError {
		final StellarObjectVO value = getStellarObjectValue() ;
		final String[] owners = value.getOwners() ;
		return Comp.in(player.getName(), owners) ; }
	public boolean isVisible() throws ApplicationError { return getStellarObjectValue().isVisible() ; } ;

	public String[] getOwners() throws ApplicationError {
		final StellarObjectVO value = getStellarObjectValue() ;
		return value.getOwners() ;
	}

	public PlayerDelegate[] getOwnerDelegates() throws ApplicationError {
		// A null or empty owners array gives null; otherwise there is one delegate per owner name,
		// in the same order.
		final String[] owners = getStellarObjectValue().getOwners() ; if(owners == null || owners.length == 0) return null ;
		PlayerDelegate[] delegates = new PlayerDelegate[owners.length] ;
		for(int ii = 0; ii < delegates.length; ii++) delegates[ii] = DeligateCacheManager.getPlayer(owners[ii]) ;
		return delegates ;
	}

	/* Returns null when there is no orbital; the delegate is created once and cached */
	public StellarObjectOrbitalDelegate getStellarObjectOrbital() throws ApplicationError {
		final StellarObjectVO value = getStellarObjectValue() ;		
		final StellarObjectOrbitalVO orbital = value.getOrbital() ;
		
		if(orbital == null) return null ;
		
		if(orbitalDelegate == null) {
			// The delegate type follows the value object's class; any orbital that is neither an
			// outpost nor a space station raises ApplicationError.
			if(orbital instanceof OutpostVO) orbitalDelegate = new OutpostDelegate((OutpostVO) orbital) ;
			else if(orbital instanceof SpaceStationVO) orbitalDelegate = new SpaceStationDelegate((SpaceStationVO) orbital) ;
			else throw new ApplicationError("Unknown stellar object orbital " + orbital) ;
		}
		return orbitalDelegate ;
	}

	public boolean isGuardedByMonster() throws ApplicationError {
		// The object counts as guarded when the monster player has at least one craft at it.
		final CraftDelegate[] monsters = DeligateCacheManager.getCraftsAt(DeligateCacheManager.getMonsterPlayer(), this) ;
		return monsters != null && monsters.length > 0 ;
	}

	public boolean equals(StellarObjectDelegate sod) { return Comp.same(getStellarObjectValue().getName(), sod) ; }

	public String toString() { return getName() ; }
	
	/**Returns the size of this object's name label, measured once with the given graphics' font and then cached. */
	public GalaxyMapLabelSizeDetails getGalaxyMapLabelSizeDetails(Graphics2D g) throws ApplicationError {
		if(labelSizeDetails == null) {
			FontMetrics fm = g.getFontMetrics() ;
			int width = fm.stringWidth(getName()) ;
			// The label height is the font's line height less 4.
			int height = fm.getHeight() - 4 ;
			labelSizeDetails = new GalaxyMapLabelSizeDetails(width, height) ;
		}
		return labelSizeDetails ;
	}

	/**Returns -1 if the player owns this object or there are no stellar objects; otherwise the distance to the nearest object the player owns. */
	public int getRange(PlayerDelegate player) throws ApplicationError {
		final StellarObjectDelegate[] systems = DeligateCacheManager.getStellarObjects() ;
		// Ownership is tested before the null check on systems, so an owned object gives -1 either
		// way.
		if(isOwnedBy(player)) return -1 ;
		if(systems == null) return -1 ;
		
		final Location location = getLocation() ;
		int minimum = Integer.MAX_VALUE ;		
		// For example, owned objects at distances 7 and 3 give 3. If the player owns none of them,
		// minimum is never lowered and Integer.MAX_VALUE is returned.
		for(int ii = 0; ii < systems.length; ii++) {
			if(! systems[ii].isOwnedBy(player)) continue ;
			
			final int distance = location.getDistanceTo(systems[ii].getLocation()) ;
			if(distance < minimum) minimum = distance ;
		}
		return minimum ;		
		
	}
	
	/**
	 * The image name comes from the graphics object returned by getGraphics(true).
	 */
	public String getImage() throws ApplicationError { return getGraphics(true).getImage() ; } ;
}
