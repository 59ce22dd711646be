/*
 * Shows a selected transport: a fixed transport image, its task description as HTML, and the
 * action buttons for it. setSelection refreshes all three, and clearState and handleTick are
 * empty.
 */
package mot.client.swing.window.galaxy;

import mot.client.deligates.TransportDelegate;
import mot.client.swing.common.BoxPanel;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.MotBorder;
import mot.client.swing.common.PadPanel;
import mot.client.swing.common.PanelUtils;
import mot.client.swing.panels.ImagePanel;
import mot.client.swing.window.common.MessagePanel;
import mot.common.bean.Size;
import mot.common.designs.TransportDesign;
import mot.common.lang.L;
import mot.common.util.ApplicationError;

public class GalaxyWindowContextTransportPanel extends ComponentTable implements GalaxyWindowStateHoldingPanel {

	private GalaxyWindowListener listener;
	private ImagePanel hullImagePanel;
	private GalaxyWindowContextButtonPanel buttonPanel;
	private MessagePanel messagePanel;
	private BoxPanel detailsPanel;
	private TransportDelegate selection;

	public GalaxyWindowContextTransportPanel(GalaxyWindowListener listener) throws ApplicationError {
		// The 7 passed to the superclass matches the seven components added below.
		super("HV", 7, 1, 0, 0, 0);
		this.listener = listener;

		this.hullImagePanel = new ImagePanel();
		PanelUtils.setTheBloodySize(this.hullImagePanel, new Size(100, 100));

		this.buttonPanel = new GalaxyWindowContextButtonPanel(listener);

		this.messagePanel = new MessagePanel(null, 24, null, null, "HV");

		this.detailsPanel = new BoxPanel();

		add(new MotBorder(this.hullImagePanel, L.on));
		add(new PadPanel(5));
		add(new MotBorder(this.messagePanel, "Transport Task"));
		add(new PadPanel(5));
		add(new MotBorder(this.buttonPanel, L.nh));
		add(new PadPanel(5));
		add(this.detailsPanel, "HVPS");
	}

	public TransportDelegate getSelection() {
		return this.selection;
	}

	/**
	 * selection must not be null, as its task description is read at once.
	 */
	public void setSelection(TransportDelegate selection) throws ApplicationError {
		this.selection = selection;

		// The image comes from the transport design and not from the selection, so every transport
		// shows the same picture.
		this.hullImagePanel.setImage(TransportDesign.getProjectImage());

		String taskDescription = selection.getTaskDescription();

		this.messagePanel.setHTMLText(taskDescription);

		// Hands the transport to the button panel, which was built with the same listener as this
		// panel.
		this.buttonPanel.setContent(selection);

		// revalidate lays the panel out again after the message and buttons change.
		revalidate();
	}

	@Override
	public void clearState() throws ApplicationError {
	}

	@Override
	public void handleTick() throws ApplicationError {
	}
}
