/*
 * A 20 by 20 clickable map marker for a moveable owned object, placed next to the object it
 * orbits. Clicks first go through tutorial validation when a tutorial is active, then reach the
 * listener of the main window's active configuration. A single click selects the first entry of
 * moos and plays the "SelectMoo" sound, while a double click passes the single moo. update
 * recomputes the position from the orbited object, and the constructor calls it once the fields
 * are set.
 */
package mot.client.swing.window.galaxy;

import mot.client.actions.ActiveRectangle;
import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.NamedObjectDelegate;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.main.MainWindowListener;
import mot.client.tutorials.TutorialSystem;
import mot.common.bean.Location;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.ValidationError;
import mot.common.vo.NavigatorVO;

public class GalaxyMapMoo 
	extends ActiveRectangle
{

  public static final int CRAFT_WIDTH  = 20;
  public static final int CRAFT_HEIGHT = 20;

  private MoveableOwnedObjectDelegate[] moos;
  private MoveableOwnedObjectDelegate moo;
  private ActiveRectangle orbitedObject;
  private NavigatorVO navigator;
  private boolean visible;

  public GalaxyMapMoo(
      MoveableOwnedObjectDelegate[] moos, 
      MoveableOwnedObjectDelegate moo, 
      int x, int y, 
      boolean visible, 
      ActiveRectangle orbitedObject, 
      NavigatorVO navigator) 
  throws ApplicationError
  {
    // The rectangle starts at (x, y), but update replaces that position at once whenever an
    // orbited object is given.
    super(x, y, CRAFT_WIDTH, CRAFT_HEIGHT);
    this.moos = moos;
    this.moo = moo;
    this.orbitedObject = orbitedObject;
    this.navigator = navigator;
    this.visible = visible;
    // Runs last because update reads orbitedObject and navigator.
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
    // With no moos array the click does nothing after tutorial validation; otherwise only the
    // first entry is passed to the listener.
    if (moos == null){
      return;
    }
    l.click(moos[0]);
    l.playSound("SelectMoo");
  }

  @Override
  public void doubleClick()
  throws ApplicationError, ValidationError
  {
    if (TutorialSystem.isActive()){
      TutorialSystem.validateDoubleClick(this);
    }
    MainWindowListener l = MainWindow.getInstance().getActiveConfiguration().getListener();
    l.doubleClick(moo);
  }

  /**
   * Matches by name through Comp.same rather than by object identity.
   */
  public boolean contains(NamedObjectDelegate ov){
    return Comp.same(ov.getName(), moo.getName());
  }

  public boolean contains(String ovName){
    return Comp.same(ovName, moo.getName());
  }

  public NamedObjectDelegate getContents(){
    return moo;
  }

  public MoveableOwnedObjectDelegate getMoo(){
    return moo;
  }

  public MoveableOwnedObjectDelegate[] getMoos(){
    return moos;
  }

  public boolean isVisible(){
    return visible;
  }

  public void setVisible(boolean visible){
    this.visible = visible;
  }

  @Override
  public void update() throws ApplicationError{
    // Without an orbited object the position given at construction is kept.
    if (orbitedObject != null){
      int x = this.orbitedObject.getLeft(); 
      int y = this.orbitedObject.getTop(); 

      // A navigator puts the marker on the left. For example, with the orbited object at left 100,
      // top 50 and width 30, x becomes 80 with a navigator and 130 without, and y becomes 30, so
      // the marker sits above the object.
      if (navigator != null){
        x = x - CRAFT_WIDTH; //place it to the left of the orbited object
      }else{
        x = x + this.orbitedObject.getWidth(); //place it to the right of the orbited object
      }

      y = y - CRAFT_HEIGHT;
      setLeft(x);
      setTop(y);
    }
  }

  /**
   * Signed horizontal gap between the two centres, negative when the marker is left of the orbited
   * object; 0 when nothing is orbited.
   */
  public int getXDistanceFromOrbitedObject(){
    if (this.orbitedObject != null){
      Location centre = getCenterLocation();
      Location orbitedCentre = orbitedObject.getCenterLocation();
      return centre.getX() - orbitedCentre.getX();
    }
    return 0;
  }
}
