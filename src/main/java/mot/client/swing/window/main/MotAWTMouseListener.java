package mot.client.swing.window.main;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

/**
 * Static registry of global mouse listeners: each gets every mouse click of the program, whatever
 * component it lands on.
 */
public class MotAWTMouseListener implements AWTEventListener
{
	/**
	 * Guarded by the class lock; eventDispatched copies it under that lock.
	 */
	private static final ArrayList<MouseListener> LISTENERS = new ArrayList<MouseListener>();

	private static MotAWTMouseListener instance;

	/**
	 * Registers the listener, installing the hook on the toolkit on first use.
	 */
	public static synchronized void addListener(MouseListener listener)
	{
		if (instance == null)
		{
			instance = new MotAWTMouseListener();
			// The hook is installed once and never removed, even after the last listener goes.
			Toolkit.getDefaultToolkit().addAWTEventListener(instance, AWTEvent.MOUSE_EVENT_MASK);
		}
		// A listener added twice is called twice per click; removeListener takes out one entry.
		LISTENERS.add(listener);
	}

	/**
	 * Unregisters the listener.
	 */
	public static synchronized void removeListener(MouseListener listener)
	{
		LISTENERS.remove(listener);
	}

	@Override
	public void eventDispatched(AWTEvent event)
	{
		// Presses, releases, entries and exits pass the mask but are ignored.
		if (event.getID() == MouseEvent.MOUSE_CLICKED)
		{
			MouseListener[] all;
			synchronized (MotAWTMouseListener.class)
			{
				// The copy lets listeners add or remove themselves during the call without holding
				// the lock.
				all = LISTENERS.toArray(new MouseListener[LISTENERS.size()]);
			}
			for (MouseListener l : all)
			{
				l.mouseClicked((MouseEvent)event);
			}
		}
	}
}
