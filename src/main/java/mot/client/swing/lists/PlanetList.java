/*
 * Lists planets as labels that pair each planet's picture, drawn 30 pixels square, with its name,
 * in the planet's own text colour when it has one. A single click stores the planet through the
 * inherited setSelection, which rebuilds every entry so the new one is highlighted. A click
 * counted as more than one hands the planet to the listener instead and leaves the selection as it
 * is. Errors from either path go to MainWindow.report.
 */
package mot.client.swing.lists;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;

import mot.client.deligates.PlanetDelegate;
import mot.client.swing.buttons.PlanetSelectionListener;
import mot.client.swing.labels.TechnologyLabel;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.common.MotInternalWindow;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Planets by picture and name: a click selects one, a double click picks it (tells the listener).
 */
public class PlanetList extends FakeList
{
	private static final int IMAGE_SIZE = 30;

	private final PlanetSelectionListener listener;

	/**
	 * Constructor.
	 */
	public PlanetList(MotInternalWindow owner, PlanetDelegate[] planets, PlanetSelectionListener listener) throws ApplicationError
	{
		this.listener = listener;
		// Needed so that requestFocusInWindow on a click can give this list the focus.
		setFocusable(true);
		setContent(planets, null);
	}

	/**
	 * The selected planet, or null.
	 */
	public PlanetDelegate getSelectedPlanet()
	{
		return (PlanetDelegate)getSelection();
	}

	/**
	 * Redraws the planets' pictures.
	 */
	public void handleTick() throws ApplicationError
	{
		repaint();
	}

	@Override
	protected JComponent createEntry(Object item, boolean selected) throws ApplicationError
	{
		final PlanetDelegate planet = (PlanetDelegate)item;
		JLabel label = new JLabel(planet.getName(), TechnologyLabel.createIcon(planet.getImageForPlanet(), IMAGE_SIZE, IMAGE_SIZE), JLabel.LEFT);
		if (planet.getTextColor() != null)
		{
			label.setForeground(planet.getTextColor());
		}
		if (selected)
		{
			highlight(label);
		}
		label.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				requestFocusInWindow();
				try
				{
					// A double click first arrives as a click with count 1, so the planet is
					// selected before the listener is told.
					if (e.getClickCount() > 1)
					{
						listener.select(planet);
					}
					else
					{
						setSelection(planet);
					}
				}
				catch (ApplicationError | ValidationError | RuntimeException err)
				{
					MainWindow.report(err);
				}
			}
		});
		return label;
	}
}
