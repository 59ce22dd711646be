/*
 * Wraps a TransportVO on the client to build its status text, to find and cache its graphics and
 * image path, and to decide which galaxy context-menu actions are enabled. craftGraphics is looked
 * up by owner name on first use. image is then built from those graphics and the owner's colour.
 * Both stay cached until flushImageCache clears them. update only swaps the value object and
 * leaves both caches in place. The menu checks combine the cargo type with orbit and ownership
 * data from DeligateCacheManager and inherited helpers.
 */
package mot.client.deligates.mot;

import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.TransportDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.common.bean.CraftGraphics;
import mot.common.bean.PlayerColor;
import mot.common.bean.Size;
import mot.common.factory.GraphicsFactory;
import mot.common.util.ApplicationError;
import mot.common.vo.MoveableOwnedObjectVO;
import mot.common.vo.OrbitVO;
import mot.common.vo.TransportVO;

public class MotTransportDelegate
          extends MotMoveableOwnedObjectDelegate
          implements TransportDelegate {

  private TransportVO transport;

  private CraftGraphics craftGraphics;
  private String image;

  private static final String
    IDLE_DESCRIPTION = "Idle";

  /**
  Default constructor
  */
  public MotTransportDelegate() {
  }

  /**
  Constructor
  @param transport Value Object
  */
  public MotTransportDelegate(TransportVO transport) {
    this.transport = transport;
  }

  /**
   * The base text is the task description, or "Idle" when there is none. specificInfo puts the
   * name and " : " in front of it, so a transport named "T1" with no task gives "T1 : Idle". When
   * disembarkText is set, the en-route text is added after a space, but only if it is non-null.
   */
  public String getDescription(int quantity, boolean specificInfo, boolean disembarkText) throws ApplicationError {
    String description = null;

    String taskDescription = this.getTaskDescription();
    if (taskDescription == null) {
      if (specificInfo) {
        description = getName() + " : " + IDLE_DESCRIPTION;
      } else {
        description = IDLE_DESCRIPTION;
      }
    } else if (specificInfo) {
      description = getName() + " : " + taskDescription;
    } else {
      description = taskDescription;
    }

    if (disembarkText) {
      String disembarkDescription = getEnrouteDescription();
      if (disembarkDescription != null) {
        description = description + " " + disembarkDescription;
      }
    }

    return description;
  }

  /**
  Get the Graphics for this hull
  @return CraftGraphics
  */
  public CraftGraphics getCraftGraphics() throws ApplicationError {
    String playerName = transport.getOwner();
    // The lookup uses the owner name and the hull type "Transport". A null result is not cached,
    // so every call retries the lookup and throws again while graphics are missing.
    if (craftGraphics == null) {
      craftGraphics = GraphicsFactory.getRaceGraphicsList().getHullGraphics(playerName, "Transport");
    }
    if (craftGraphics == null) {
      throw new ApplicationError("TransportDeligateHelperImpl.getCraftGraphics() No graphics defined for player="+playerName+" Transport");
    }
    return craftGraphics;
  }

  /**
  Get the Graphics image
  @return string
  */
  public String getImage() throws ApplicationError {
    // Builds the path from the normal picture name, "_" and the owner's colour name. A picture
    // "tr" with colour "Red" gives "images/crafts/tr_Red.png". With no cached player or no colour,
    // colorName stays empty and the path ends in "tr_.png".
    if (image == null) {
      PlayerDelegate playerDelegate = DeligateCacheManager.getPlayer(transport.getOwner());
      PlayerColor color = null;
      if (playerDelegate != null) {
        color = playerDelegate.getColor();
      }
      String colorName = "";
      if (color != null) {
        colorName = color.getName();
      }
      image =
        "images/crafts/" + getCraftGraphics().getPictureNormal() +"_"+ colorName  + ".png";
      // If no colorized transport image exists use the generic ship
      if (ClassLoader.getSystemResource(image) == null) {
        // The check goes through the system class loader. On a miss the colour suffix is dropped,
        // giving "images/crafts/tr.png", and that result is cached without checking it again.
        image =
          "images/crafts/" + getCraftGraphics().getPictureNormal() + ".png";
      }
    }
    return image;
  }


  /**
  Get the Graphics image
  @return string
  */
  public String get3DImage() throws ApplicationError {
    // getCraftGraphics fills the cache itself or throws, so craftGraphics is non-null after this
    // block.
    if (craftGraphics == null) {
      craftGraphics = getCraftGraphics();
    }
    return  "images/crafts/" + craftGraphics.getPicture3d() ;
  }


  /**
  Get the size of the image to be rendered
  @return Size
  */
  public Size getImageSize() throws ApplicationError {
    return getCraftGraphics().getSize();
  }

  public String getTaskDescription() throws ApplicationError {
    return transport.getTaskDescription();
  }

  public MoveableOwnedObjectVO getMoveableOwnedObjectVO() {
    return transport;
  }

  /**
   * Call this whenever the owner or colour may have changed, because update does not reset these
   * fields. The next getImage or getCraftGraphics call then rebuilds them.
   */
  public void flushImageCache() {
    craftGraphics = null;
    image = null;
  }


  public void update(TransportVO transport) {
    this.transport = transport;
  }

  //---------------------------------------------------------------------
  // Context Menu
  //---------------------------------------------------------------------

  public boolean galaxyMenuCanAttackActive() throws ApplicationError { return false; }

  public boolean galaxyMenuCanBombardActive() throws ApplicationError { return false; }

  /**
   * Invading needs troop cargo, an orbit round an undefended enemy, and no enemy craft in the same
   * orbit.
   */
  public boolean galaxyMenuCanInvadeActive() throws ApplicationError {
    if (containsTroops()) {
      return (isInOrbitRoundUnDefendedEnemy() && !this.isInOrbitWithEnemyCraft());
    } else {
      return false;
    }
  }

  public boolean galaxyMenuCanColoniseActive() throws ApplicationError { return false; }

  /**
  Galaxy Menu Active
  Can this Transport be deployed?
  */
  public boolean galaxyMenuCanDeployActive() throws ApplicationError {
    // Colonists may deploy only when orbiting the owner's planet. A space station cannot deploy
    // outside an orbit. At a planet it may deploy when the planet is unowned or is not in the
    // cache. At a stellar object it may deploy when this owner already owns it or it has no
    // owners. An orbit with neither a planet nor a stellar object allows it.
    if (containsColonists()) {
      return isOrbitingOwnersPlanet();
    } else {
      if (containsSpaceStation()) {
        OrbitVO orbit = getOrbit();
        if (orbit != null) {
          if (orbit.getPlanet() != null) {
            PlanetDelegate planetDelegate = DeligateCacheManager.getPlanet(orbit.getPlanet());
            if (planetDelegate != null) {
              return (planetDelegate.getOwner() == null);
            } else {
              return true;
            }
          } else if (orbit.getStellarObject() != null) {
            StellarObjectDelegate stellarObjectDelegate = DeligateCacheManager.getStellarObject(orbit.getStellarObject());
            if (stellarObjectDelegate != null) {
              return (stellarObjectDelegate.isOwnedBy(this.getOwnerDelegate()) || stellarObjectDelegate.getOwners() == null);
            } else {
              return true;
            }
          } else {
            return true;
          }
        } else {
          return false;
        }
      } else {
        return false;
      }
    }
  }

  /**
  Can this Transport join any fleets 
  */
  public boolean galaxyMenuCanJoinFleetActive() { return false; }

  /**
  Can this Transport be upgraded
  */
  public boolean galaxyMenuCanUpgradeActive() { return false; }

/**
  Can this Transport be deleted?
*/
  public boolean galaxyMenuCanDeleteActive(){ return true; }

/**
  Does this Transport contain colonists?
*/
  public boolean containsColonists() {
    // Each contains check compares the single task-content value with ==, so at most one of the
    // three can be true at a time.
    return (transport.getTaskContent() == TransportVO.CONTENT_TYPE_COLONISTS);
  }

/**
  Does this Transport contain troops?
*/
  public boolean containsTroops() {
    return (transport.getTaskContent() == TransportVO.CONTENT_TYPE_TROOPS);
  }

/**
  Does this Transport contain an SpaceStation ?
*/
  public boolean containsSpaceStation() {
    return (transport.getTaskContent() == TransportVO.CONTENT_TYPE_SPACE_STATION);
  }

}
