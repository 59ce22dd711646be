/*
 * A map destination for a planet whose drawn position follows its orbit. The starting point is
 * held in a LocationWithMemento; each update restores it and shifts it by planetOrbit along the
 * orbit description's rotation, so repeated updates do not build on one another. Clicks are
 * checked by the tutorial system when it is active and then sent to the active configuration's
 * listener, and a double click also passes the visible flag. A project decorator can be attached
 * through setProject.
 */
package mot.client.swing.window.galaxy;

import mot.client.animation.GalaxyOrbitDescription;
import mot.client.deligates.NamedObjectDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.main.MainWindowListener;
import mot.client.tutorials.TutorialSystem;
import mot.common.bean.LocationWithMemento;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.ValidationError;

public class GalaxyMapPlanet 
	extends GalaxyMapDestination
{
  private PlanetDelegate planet;
  private GalaxyOrbitDescription od;
  private boolean visible;
  private LocationWithMemento location;
  private int planetOrbit;
  private GalaxyMapProject project;

  public GalaxyMapPlanet(
      PlanetDelegate planet,
      int x,
      int y,
      GalaxyOrbitDescription d,
      int planetOrbit,
      int imageSize
  )
  throws ApplicationError{
    // The planet occupies a square of imageSize on each side.
    super(x, y, imageSize, imageSize);
    this.planet = planet;
    this.od = d;
    this.location = new LocationWithMemento(x, y);
    this.planetOrbit = planetOrbit;
    // Starts hidden, and this flag is forwarded on double click.
    visible = false;
    // Places the planet on its orbit straight away.
    update();
  }

  @Override
  public void click()
  throws ApplicationError, ValidationError
  {
    if (TutorialSystem.isActive()){
      TutorialSystem.validateClick(this);
    }
    
    MainWindowListener l = MainWindow.getInstance().getActiveConfiguration().getListener();
    l.click(planet);
  }

  @Override
  public void doubleClick()
  throws ApplicationError, ValidationError
  {
    if (TutorialSystem.isActive()){
      TutorialSystem.validateDoubleClick(this);
    }
    
    MainWindowListener l = MainWindow.getInstance().getActiveConfiguration().getListener();
    l.doubleClick(planet, this.visible);
  }

  public boolean contains(NamedObjectDelegate ov){
    // A null argument is rejected here, while the String overload hands its name straight to
    // Comp.same.
    if (ov == null)
      return false;
    return Comp.same(ov.getName(), planet.getName());
  }

  public boolean contains(String ovName){
    return Comp.same(ovName, planet.getName());
  }

  public PlanetDelegate getPlanet(){
    return planet;
  }

  public NamedObjectDelegate getContents(){
    return planet;
  }

  public String getPicture()
  throws ApplicationError
  {
    return planet.getImageForPlanet();
  }

  public boolean isVisible(){
    return visible;
  }

  public void setVisible(boolean visible){
    this.visible = visible;
  }

  @Override
  public void update() throws ApplicationError{
    // Returning to the stored start point first makes each position a function of the current
    // rotation only.
    location.restore();
    location.shiftInDirectionWithDouble(od.getRotation(), planetOrbit);
    setPosition(location);
  }
  
  public String toString(){
    return planet.getName();
  }
  
  public GalaxyMapProject getProject(){
    return project;
  }
  
  public void setProject(GalaxyMapProject project){
    this.project = project;
  }

}
