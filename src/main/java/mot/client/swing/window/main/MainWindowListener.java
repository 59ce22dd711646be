package mot.client.swing.window.main;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.net.URL;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import mot.client.actions.ActiveRectangle;
import mot.client.deligates.MoveableOwnedObjectDelegate;
import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.ValidationError;

/**
 * Base of the listener of a full-window view such as the galaxy map. It turns the mouse and the
 * keyboard into the hooks its subclass fills in: a press arms dragging, a drag moves the draggable
 * rectangle under the press or else pans the map's viewport, clicks and typed keys go to
 * motMouseClicked and motKeyTyped (Escape too, when pressed), and errors go to the main window.
 */
public abstract class MainWindowListener implements MouseListener, MouseMotionListener, MouseWheelListener, KeyListener
{
	/** False stops the present press from panning the map. */
	protected boolean dragAllowed;

	/**
	 * The rectangle a drag moves; set on press, cleared on release and by beginWindowOpen. Null
	 * pans the map instead.
	 */
	private ActiveRectangle dragged;

	/**
	 * Screen point of the last press or drag; screen coordinates stay steady while panning moves
	 * the view under the mouse.
	 */
	private Point last;

	/**
	 * A key typed on the view.
	 */
	public abstract void motKeyTyped(KeyEvent e) throws ApplicationError, ValidationError;

	/**
	 * A click on the map; reports its own errors.
	 */
	public abstract void motMouseClicked(MouseEvent e);

	/**
	 * The view has changed size.
	 */
	public abstract void componentResized();

	/**
	 * The mouse is over, or pressed on, the point.
	 */
	protected abstract void touchObjectAt(int x, int y) throws ApplicationError;

	/**
	 * The rectangle at the point that a drag moves, or null.
	 */
	protected abstract ActiveRectangle getDraggableAt(int x, int y);

	/**
	 * Sizes the map for the galaxy and the zoom.
	 */
	public abstract void setMapWindowSize() throws ApplicationError;

	/**
	 * A craft was clicked.
	 */
	public abstract void click(MoveableOwnedObjectDelegate moo) throws ApplicationError;

	/**
	 * A craft was double-clicked.
	 */
	public abstract void doubleClick(MoveableOwnedObjectDelegate moo) throws ApplicationError, ValidationError;

	/**
	 * A stellar object was clicked.
	 */
	public abstract void click(StellarObjectDelegate sod, boolean isRightButton) throws ApplicationError, ValidationError;

	/**
	 * A stellar object was double-clicked.
	 */
	public abstract void doubleClick(StellarObjectDelegate sod) throws ApplicationError, ValidationError;

	/**
	 * A planet was clicked.
	 */
	public abstract void click(PlanetDelegate planet) throws ApplicationError, ValidationError;

	/**
	 * A planet was double-clicked.
	 */
	public abstract void doubleClick(PlanetDelegate planet, boolean isRightButton) throws ApplicationError, ValidationError;

	/**
	 * Opens the window to choose the planet's project.
	 */
	public abstract void openSelectProjectWindow(PlanetDelegate planet) throws ApplicationError, ValidationError;

	/**
	 * The title of the frame while the view shows.
	 */
	protected abstract String getWindowTitle();

	/**
	 * Sets the view listened to: its resizing sizes the map and titles the frame.
	 */
	public void setView(JComponent view)
	{
		view.addComponentListener(new ComponentAdapter()
		{
			@Override
			public void componentResized(ComponentEvent e)
			{
				// Looked up on each resize; nothing is titled while the view has no frame
				// ancestor.
				Window w = SwingUtilities.getWindowAncestor(view);
				if (w instanceof Frame)
				{
					((Frame)w).setTitle(getWindowTitle());
				}
				// Qualified because the adapter's own componentResized would hide the hook's name
				// here.
				MainWindowListener.this.componentResized();
				try
				{
					// A failure is reported after the title and the hook have already run.
					setMapWindowSize();
				}
				catch (ApplicationError err)
				{
					MainWindow.report(err);
				}
			}
		});
	}

	/**
	 * The local player.
	 */
	public UserPlayerDelegate getOwner() throws ApplicationError
	{
		return MainWindow.getOwner();
	}

	/**
	 * Called before a window or panel opens: ends any drag.
	 */
	public void beginWindowOpen() throws ApplicationError
	{
		// Clearing both stops a press begun before the window opened from dragging or panning; the
		// next press sets dragAllowed again.
		dragAllowed = false;
		dragged = null;
	}

	/**
	 * Plays the sound sounds/name.wav from the class path; nothing when it is absent.
	 */
	public void playSound(String name)
	{
		// The leading slash looks the file up from the class path root, not this class's package.
		URL url = getClass().getResource("/sounds/" + name + ".wav");
		if (url != null)
		{
			try
			{
				// Each call opens a new clip; any failure, such as no audio line or an unreadable
				// file, only logs a warning.
				Clip clip = AudioSystem.getClip();
				clip.open(AudioSystem.getAudioInputStream(url));
				clip.start();
			}
			catch (Exception e)
			{
				Logger.logWarning("MainWindowListener.playSound() " + name + ": " + e);
			}
		}
	}

	/**
	 * Hands the key to motKeyTyped and reports what it refuses.
	 */
	@Override
	public void keyTyped(KeyEvent e)
	{
		try
		{
			motKeyTyped(e);
		}
		catch (Exception err)
		{
			MainWindow.report(err);
		}
	}

	/**
	 * Escape, which types nothing, is passed on as typed when pressed.
	 */
	@Override
	public void keyPressed(KeyEvent e)
	{
		// Escape may produce no typed event, so it is forwarded from the press; motKeyTyped then
		// sees a KEY_PRESSED event.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			keyTyped(e);
		}
	}

	/**
	 * Hands the click to motMouseClicked.
	 */
	@Override
	public void mouseClicked(MouseEvent e)
	{
		motMouseClicked(e);
	}

	/**
	 * Arms dragging: of the draggable rectangle at the point, or else of the map.
	 */
	@Override
	public void mousePressed(MouseEvent e)
	{
		// A press allows panning again after beginWindowOpen stopped it.
		dragAllowed = true;
		last = e.getLocationOnScreen();
		dragged = getDraggableAt(e.getX(), e.getY());
		// The object under a press is touched even when no move came first.
		mouseMoved(e);
	}

	/**
	 * Ends the drag.
	 */
	@Override
	public void mouseReleased(MouseEvent e)
	{
		// Only the rectangle is dropped; dragAllowed stays until the next press or window open.
		dragged = null;
	}

	/**
	 * Nothing to do.
	 */
	@Override
	public void mouseEntered(MouseEvent e)
	{
	}

	/**
	 * Nothing to do.
	 */
	@Override
	public void mouseExited(MouseEvent e)
	{
	}

	/**
	 * Touches the object under the mouse.
	 */
	@Override
	public void mouseMoved(MouseEvent e)
	{
		try
		{
			touchObjectAt(e.getX(), e.getY());
		}
		catch (ApplicationError err)
		{
			MainWindow.report(err);
		}
	}

	/**
	 * Drags the rectangle under the press, or else pans the viewport holding the map.
	 */
	@Override
	public void mouseDragged(MouseEvent e)
	{
		Point now = e.getLocationOnScreen();
		// Example: last (100,100), now (104,97) gives dx 4, dy -3.
		int dx = now.x - last.x;
		int dy = now.y - last.y;
		last = now;
		try
		{
			// A rectangle under the press comes before panning.
			if (dragged != null)
			{
				dragged.drag(dx, dy);
			}
			else if (dragAllowed)
			{
				JViewport viewport = (JViewport)SwingUtilities.getAncestorOfClass(JViewport.class, e.getComponent());
				if (viewport != null)
				{
					Point p = viewport.getViewPosition();
					// The position moves against the mouse, so the map follows it, clamped to
					// 0..view size minus viewport size. Example: view 2000 wide, viewport 800,
					// position 100, dx 150 gives max(0, min(-50, 1200)) = 0.
					int x = Math.max(0, Math.min(p.x - dx, viewport.getView().getWidth() - viewport.getWidth()));
					int y = Math.max(0, Math.min(p.y - dy, viewport.getView().getHeight() - viewport.getHeight()));
					viewport.setViewPosition(new Point(x, y));
				}
			}
			// Repainted after either a rectangle drag or a pan.
			e.getComponent().repaint();
		}
		catch (ApplicationError err)
		{
			MainWindow.report(err);
		}
	}
}
