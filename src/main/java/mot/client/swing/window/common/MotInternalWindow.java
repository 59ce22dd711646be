package mot.client.swing.window.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.beans.PropertyVetoException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.window.main.MainWindow;
import mot.client.tutorials.TutorialSystem;
import mot.common.event.MotEvent;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;

/**
 * A window inside the main window. It is shown on the main window's desktop; callers may wait
 * until it is closed while the GUI keeps running.
 */
public class MotInternalWindow extends JInternalFrame
{
	/**
	 * Every window that ever called listenForEvent; closing does not take it off, so notifyEvent
	 * skips windows not showing.
	 */
	private static final ArrayList<MotInternalWindow> LISTENING = new ArrayList<MotInternalWindow>();

	/** The player whose window this is. */
	protected UserPlayerDelegate owner;

	private final JDesktopPane desktop;

	/**
	 * Loops of callers in waitUntilClosed; hide exits them all.
	 */
	private final ArrayList<SecondaryLoop> waiting = new ArrayList<SecondaryLoop>();

	private final ArrayList<Class<? extends MotEvent>> events = new ArrayList<Class<? extends MotEvent>>();

	private JPanel blocker;

	/**
	 * Set once a size exists, so pack runs at most once and a reopened window keeps its size.
	 */
	private boolean sized;

	/**
	 * Constructor: the window is made hidden; show() puts it on screen.
	 * 
	 * @param size The size, or null for the size of the content.
	 */
	public MotInternalWindow(UserPlayerDelegate owner, MotInternalWindow parent, String title, Dimension size) throws ApplicationError
	{
		super(title, true, true, false, false);
		this.owner = owner;
		desktop = MainWindow.getInstance().getDesktop();
		getContentPane().setLayout(new BorderLayout());
		// Closing goes through hide, which takes the window off the desktop and lets waiting
		// callers go on.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addInternalFrameListener(new InternalFrameAdapter()
		{
			@Override
			public void internalFrameClosing(InternalFrameEvent e)
			{
				hide();
			}
		});
		if (size != null)
		{
			setSize(size);
			sized = true;
		}
	}

	/**
	 * Access method.
	 */
	public UserPlayerDelegate getOwner()
	{
		return owner;
	}

	/**
	 * Puts the window on the desktop, in the middle and in front.
	 */
	@Override
	public void show()
	{
		// Placed and centred only when not on the desktop; a second show only brings it to the
		// front.
		if (getParent() == null)
		{
			// With a blocker set, the window goes into the blocker's modal layer instead of the
			// palette layer.
			desktop.add(this, blocker == null ? JLayeredPane.PALETTE_LAYER : JLayeredPane.MODAL_LAYER);
			if (!sized)
			{
				sized = true;
				pack();
				// Cut to the desktop: 900x700 content on an 800x600 desktop becomes 800x600.
				setSize(Math.min(getWidth(), desktop.getWidth()), Math.min(getHeight(), desktop.getHeight()));
			}
			// Centred but never past the left or top edge: a 500 wide window on an 800 desktop
			// gets x 150, a wider one gets 0.
			setLocation(Math.max(0, (desktop.getWidth() - getWidth()) / 2), Math.max(0, (desktop.getHeight() - getHeight()) / 2));
		}
		super.show();
		try
		{
			// The window is already shown, so a vetoed selection or a tutorial error is only
			// logged.
			setSelected(true);
			TutorialSystem.notifyWindowOpen(this);
		}
		catch (PropertyVetoException | ApplicationError e)
		{
			Logger.logError("MotInternalWindow.show() " + getTitle(), e);
		}
	}

	/**
	 * Takes the window off the desktop; whoever waits for it goes on.
	 */
	@Override
	public void hide()
	{
		super.hide();
		if (desktop == null)
		{
			// JInternalFrame's constructor hides the window before this class has its desktop.
			return;
		}
		// Once off the desktop, the next show places and centres it again.
		desktop.remove(this);
		if (blocker != null)
		{
			desktop.remove(blocker);
			blocker = null;
		}
		desktop.repaint();
		// Each waitUntilClosed call returns; the list is cleared so a later hide does not exit
		// them again.
		for (SecondaryLoop loop : waiting)
		{
			loop.exit();
		}
		waiting.clear();
		try
		{
			TutorialSystem.notifyWindowClose(this);
		}
		catch (ApplicationError e)
		{
			Logger.logError("MotInternalWindow.hide() " + getTitle(), e);
		}
	}

	/**
	 * Wraps the content with a margin, ready for the content pane.
	 */
	public Component wrapContent(Component content)
	{
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		panel.add(content);
		return panel;
	}

	/**
	 * Returns when the window is closed; the GUI keeps running meanwhile.
	 */
	public void waitUntilClosed()
	{
		// A hidden window returns at once, since no hide may come to end the loop.
		if (isVisible())
		{
			SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
			waiting.add(loop);
			// Blocks the caller while events keep being dispatched, until hide calls exit.
			loop.enter();
		}
	}

	/**
	 * As waitUntilClosed, and nothing else on the desktop takes clicks meanwhile.
	 */
	public void waitUntilClosedModal()
	{
		blocker = new JPanel();
		blocker.setOpaque(false);
		// The empty listener makes the blocker take the clicks, so they do not reach windows under
		// it.
		blocker.addMouseListener(new MouseAdapter()
		{
		});
		// Covers the whole desktop at its size at this moment.
		blocker.setBounds(0, 0, desktop.getWidth(), desktop.getHeight());
		desktop.add(blocker, JLayeredPane.MODAL_LAYER);
		if (getParent() != null)
		{
			// Already on the desktop: moved to the modal layer, at the front.
			desktop.setLayer(this, JLayeredPane.MODAL_LAYER, 0);
		}
		show();
		waitUntilClosed();
	}

	/**
	 * Called every tick of the main window's timer while shown.
	 */
	public void handleTick() throws ApplicationError
	{
	}

	/**
	 * Called when an event the window listens for arrives.
	 */
	public void update() throws ApplicationError
	{
	}

	/**
	 * Shows the next item (the n key).
	 */
	public void next()
	{
	}

	/**
	 * Shows the previous item (the v key).
	 */
	public void previous()
	{
	}

	/**
	 * True when the Escape key may close the window.
	 */
	public boolean escapeKeyClosesWindow()
	{
		return true;
	}

	/**
	 * From now on the window is updated when an event of that class arrives.
	 * 
	 * @param filter Unused: every event of the class counts.
	 */
	public void listenForEvent(Class<? extends MotEvent> eventClass, Object filter)
	{
		events.add(eventClass);
		// A window is listed once, however many event classes it listens for.
		if (!LISTENING.contains(this))
		{
			LISTENING.add(this);
		}
	}

	/**
	 * Updates each shown window that listens for the event's class.
	 */
	public static void notifyEvent(MotEvent event) throws ApplicationError
	{
		// Iterates a copy, so an update may add listeners without breaking the loop.
		for (MotInternalWindow w : new ArrayList<MotInternalWindow>(LISTENING))
		{
			// isInstance also matches subclasses of a listened class.
			if (w.isShowing() && w.events.stream().anyMatch(c -> c.isInstance(event)))
			{
				w.update();
			}
		}
	}
}
