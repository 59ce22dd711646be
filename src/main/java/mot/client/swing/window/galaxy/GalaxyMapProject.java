/*
 * A small decorator for a project on a map planet, carrying an icon path and a completion
 * fraction. update picks the icon from the design type and sets the completion to production
 * divided by cost, clamped to 0..1. The constructor runs update once, so later changes show only
 * after update is called again. A single click only does tutorial validation. A double click opens
 * the project selection window for the planet through the galaxy map configuration's listener. The
 * rectangle starts at the origin with zero size.
 */
package mot.client.swing.window.galaxy;

import mot.client.actions.ActiveRectangle;
import mot.client.bean.CraftGraphicsWrapper;
import mot.client.deligates.NamedObjectDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.main.MainWindowListener;
import mot.client.tutorials.TutorialSystem;
import mot.common.bean.SalvageList;
import mot.common.bean.Size;
import mot.common.designs.BattleStationDesign;
import mot.common.designs.CraftDesign;
import mot.common.designs.CraftUpgradeDesign;
import mot.common.designs.OutpostDesign;
import mot.common.designs.ProjectDesign;
import mot.common.designs.ScannerDesign;
import mot.common.designs.ShieldDesign;
import mot.common.designs.SpaceStationDesign;
import mot.common.designs.TransportDesign;
import mot.common.designs.WeaponDesign;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.ValidationError;

public class GalaxyMapProject 
  extends ActiveRectangle
{

  private GalaxyMapPlanet planet;
  private ProjectDesign project;
  private String image;
  private float percentComplete;

  private final static String IMAGE_WEAPON  = "images/decorators/weapon_decorator.png";
  private final static String IMAGE_SHIELD  = "images/decorators/shield_decorator.png";
  private final static String IMAGE_SCANNER = "images/decorators/scanner_decorator.png";
  private final static String IMAGE_OTHER   = "images/decorators/busy_decorator.png";

  /**
   * One shared 12 by 12 size, returned by getImageSize whatever the rectangle's size.
   */
  private static Size size = new Size(12, 12);

  public GalaxyMapProject(GalaxyMapPlanet planet, ProjectDesign project) throws ApplicationError{
    super(0,0,0,0);
    this.planet = planet;
    this.project = project;
    update();
  }

  @Override
  public void click()
  throws ApplicationError, ValidationError
  {
    if (TutorialSystem.isActive()){
      TutorialSystem.validateClick(this);
    }
    /* do nothing */
	}

  @Override
  public void doubleClick()
  throws ApplicationError, ValidationError
  {
    if (TutorialSystem.isActive()){
      TutorialSystem.validateDoubleClick(this);
    }

    if (planet != null){
      // Uses the galaxy map configuration's listener rather than the active configuration's.
      MainWindowListener l = MainWindow.getInstance().getGalaxyMapConfiguration().getListener();
      l.openSelectProjectWindow(planet.getPlanet());
    }
  }

  
  public void update() throws ApplicationError{
    // Runs even with no project; a null design matches no instanceof check and yields the busy
    // decorator.
    image = this._getImage(project);
    // planet must be non-null here, since update calls it without a check.
    PlanetDelegate ovp = planet.getPlanet();
    if (project != null && ovp != null){
      PlayerDelegate player = ovp.getOwner();
      // Salvage stays null for an unowned planet and is passed to the cost calculation as null.
      SalvageList salvage = null;
      if (player != null){
        salvage = player.getSalvage();
      }
      // For example, production 30 against cost 120 gives 0.25, and production 150 gives 1.25,
      // which is clamped to 1.
      percentComplete = (float)((double)ovp.getProduction() / project.getCostToBuildOnPlanet(salvage));
      if (percentComplete < 0)
        percentComplete = 0f;
      else if (percentComplete > 1f)
        percentComplete = 1f;
    }else{
      percentComplete = 0f;
    }
  }

  public boolean contains(NamedObjectDelegate ov){
    if (planet == null)
      return false;
    // Compares the delegate through Comp.same, while the String overload compares names.
    return Comp.same(ov, planet.getPlanet());
  }

  public boolean contains(String ovName){
    if (ovName == null || planet == null)
      return false;
    return Comp.same(ovName, planet.getPlanet().getName());
  }

  public NamedObjectDelegate getContents(){
    // No delegate is exposed as contents.
    return null;
  }

  public Size getImageSize(){
    return size;
  }

  public String getImage(){
    return image;
  }

  /**
   * The first matching instanceof wins. Craft, upgrade, station and outpost designs map to
   * thumbnails looked up by hull, station or outpost name, transports by "Transport", and anything
   * else to the busy icon.
   */
  public static String _getImage(ProjectDesign design)
  throws ApplicationError
  {
    if (design instanceof WeaponDesign){
      return IMAGE_WEAPON;
    }
    if (design instanceof ScannerDesign){
      return IMAGE_SCANNER;
    }
    if (design instanceof ShieldDesign){
      return IMAGE_SHIELD;
      
    }
    if (design instanceof CraftDesign){
      return CraftGraphicsWrapper.getImageThumbNoError(((CraftDesign)design).getHullTech().getName());
    }
    if (design instanceof CraftUpgradeDesign){
      return CraftGraphicsWrapper.getImageThumbNoError(((CraftUpgradeDesign)design).getDesign().getHullTech().getName());
    }
    if (design instanceof TransportDesign){
      return CraftGraphicsWrapper.getImageThumbNoError("Transport");
    }
    if (design instanceof BattleStationDesign){
      return CraftGraphicsWrapper.getImageThumbNoError(((BattleStationDesign)design).getBattleStation().getName());
    }
    if (design instanceof SpaceStationDesign){
      return CraftGraphicsWrapper.getImageThumbNoError(((SpaceStationDesign)design).getSpaceStation().getName());
    }
    if (design instanceof OutpostDesign){
      return CraftGraphicsWrapper.getImageThumbNoError(((OutpostDesign)design).getOutpost().getName());
    }
    return IMAGE_OTHER;
  }

  public float getPercentComplete()
  throws ApplicationError
  {
    return(percentComplete);
  }
}
