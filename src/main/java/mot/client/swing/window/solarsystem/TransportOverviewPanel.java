/*
 * Shows a transport design's name in bold over its description, centred as HTML, on the transport
 * project picture in a 400 by 300 panel.
 */
package mot.client.swing.window.solarsystem;

import java.awt.Dimension;

import mot.client.swing.panels.PlainTextBackgroundImagePanel;
import mot.common.designs.TransportDesign;

/**
 * The picture and description of a transport built on a planet.
 */
public class TransportOverviewPanel extends PlainTextBackgroundImagePanel
{
	/**
	 * Constructor.
	 */
	public TransportOverviewPanel(TransportDesign design)
	{
		super("<html><center><b>" + design.getName() + "</b><br>" + design.getDescription() + "</center></html>");
		setPreferredSize(new Dimension(400, 300));
	}

	@Override
	protected String getBackgroundImage()
	{
		// The picture comes from a static call, so every transport design shows the same one.
		return TransportDesign.getProjectImage();
	}
}
