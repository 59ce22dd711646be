/*
 * One clickable row of the moo list, holding its moo and the list that built it. A click, or a
 * mouseClicked at any coordinates, forwards the moo to the listener of the main window's active
 * configuration; doubleClick and update do nothing.
 */
package mot.client.swing.window.galaxy;

import mot.client.actions.ActiveRectangle;
import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.NamedObjectDelegate;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.main.MainWindowListener;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.ValidationError;

public class GalaxyMapMooListItem 
	extends ActiveRectangle
{

  private int imageSize;
  private MoveableOwnedObjectDelegate moo;
  private GalaxyMapMooList list;

  public GalaxyMapMooListItem(GalaxyMapMooList list, MoveableOwnedObjectDelegate moo, int x, int y, int width, int height)
  throws ApplicationError
  {
    super(x, y, width, height, true);
    this.list = list;
    this.moo = moo;
    // Multiplying by width and dividing by it again leaves the moo image's X size, apart from
    // rounding in the int cast.
    this.imageSize = (int)(width * ( (double)moo.getImageSize().getX() / (double)width));
  }

  @Override
  public void click()
  throws ApplicationError, ValidationError
  {
    MainWindowListener l = MainWindow.getInstance().getActiveConfiguration().getListener();
    l.click(moo);
  }
  
  public void mouseClicked(int x, int y) 
  throws ApplicationError, ValidationError
  {
    click();
  }

  @Override
  public void doubleClick()
  throws ApplicationError, ValidationError
  {
  }

  /**
   * Name-based match through Comp.same, used by the list's visibility checks.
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

  public String getPicture()
  throws ApplicationError
  {
    return moo.getImage();
  }

  @Override
  public void update() throws ApplicationError{
  }

  public int getImageSize(){
    return imageSize;
  }
}
