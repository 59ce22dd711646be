/*
 * Shows one selected stellar object: its picture, a name label with black hole extras, its last
 * visited value and range, its orbital, and the players with influence over the sector at its
 * location. setSelection stores the object and rebuilds the changing parts. It clears the content
 * and influence boxes first so that repeated selections do not stack. clearState and handleTick
 * are empty.
 */
package mot.client.swing.window.galaxy;

import javax.swing.JPanel;

import mot.client.deligates.BlackHoleDelegate;
import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.StellarObjectDelegate;
import mot.client.deligates.StellarObjectOrbitalDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.swing.common.BoxPanel;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.MotBorder;
import mot.client.swing.common.MotLabel;
import mot.client.swing.common.PadPanel;
import mot.client.swing.common.PanelUtils;
import mot.client.swing.config.ImageConfig;
import mot.client.swing.config.ImageConfigFactory;
import mot.client.swing.icons.RaceIconFactory;
import mot.client.swing.panels.BackgroundImagePanelFinal;
import mot.client.swing.panels.PicturePanel;
import mot.client.swing.panels.TechnologyPicturePanel;
import mot.client.swing.window.main.MainWindow;
import mot.common.bean.Location;
import mot.common.bean.SectorInfluenceItem;
import mot.common.bean.SectorInfluenceList;
import mot.common.bean.Size;
import mot.common.util.ApplicationError;
import mot.common.util.Formatter;

public class GalaxyWindowContextStellarObjectPanel extends ComponentTable implements GalaxyWindowStateHoldingPanel {
	private GalaxyWindowListener listener;
	private MotLabel nameLabel = new MotLabel(null, 2, 0, false);
	private PicturePanel image;
	private BoxPanel contentPanel;
	private BoxPanel influencePanel;
	private StellarObjectDelegate selection;

	public GalaxyWindowContextStellarObjectPanel(GalaxyWindowListener listener) throws ApplicationError {
		// The 8 passed to the superclass matches the eight components added below.
		super("HV", 8, 1, 0, 0, 0);
		this.listener = listener;
		this.image = new PicturePanel();
		PanelUtils.setTheBloodySize(this.image, new Size(110, 110));

		this.contentPanel = new BoxPanel(1);
		this.influencePanel = new BoxPanel();

		add(new PadPanel(this.image, 0, 0, 0, 0));
		add(this.nameLabel);
		add(new PadPanel(5));
		add(this.contentPanel);
		add(new PadPanel(5));
		add(new MotBorder(this.influencePanel, "Sector Influence"));
		add(new PadPanel(5));
		add(new JPanel(), "HVPS");
	}

	public StellarObjectDelegate getSelection() {
		return this.selection;
	}

	/**
	 * selection must not be null, since its image and name are read straight away.
	 */
	public void setSelection(StellarObjectDelegate selection) throws ApplicationError {
		this.selection = selection;

		this.image.setImage(selection.getImage());
		// The label is built as HTML so it can break lines. It holds the bold name, then, for a
		// black hole, a research line only when the bonus is above zero and a "Space Jump" line
		// when it has that ability.
		StringBuilder label = new StringBuilder("<html><b>" + selection.getName() + "</b>");
		if ((selection instanceof BlackHoleDelegate)) {
			BlackHoleDelegate blackHole = (BlackHoleDelegate) selection;
			if (blackHole.getResearchBonus() > 0.0D)
				label.append("<br/>Research ").append(Formatter.percentLabel(blackHole.getResearchBonus()));
			if (blackHole.hasSpaceJumpAbility()) {
				label.append("<br/>Space Jump");
			}
		}
		label.append("</html>");
		this.nameLabel.setText(label.toString());

		this.contentPanel.removeAll();
		ComponentTable detailsPanel = new ComponentTable("HV,HVP", 2, 2, 0, 5, 2);
		detailsPanel.add("Last Visited");
		int lastVisited = selection.getLastVisitedDate();
		// Any value of zero or less shows "Never". Range likewise shows "N/A" unless it is above
		// zero, and it is measured for the window owner.
		if (lastVisited > 0)
			detailsPanel.add("" + lastVisited);
		else {
			detailsPanel.add("Never");
		}
		detailsPanel.add("Range");
		int range = selection.getRange(MainWindow.getOwner());
		if (range > 0)
			detailsPanel.add("" + range);
		else {
			detailsPanel.add("N/A");
		}
		this.contentPanel.add(detailsPanel);

		StellarObjectOrbitalDelegate stellarObjectOrbital = selection.getStellarObjectOrbital();
		// There are three cases. An object with an orbital shows its hull technology, an unowned
		// one shows a placeholder image, and an owned one without an orbital gets no orbital box
		// at all.
		if (stellarObjectOrbital != null) {
			TechnologyPicturePanel orbitalImage = new TechnologyPicturePanel(this.listener.getOwner(), false, false,
					true, false, null);
			PanelUtils.setTheBloodySize(orbitalImage, new Size(100, 100));
			orbitalImage.update(stellarObjectOrbital.getOrbital().getHullTech());
			this.contentPanel.add(new MotBorder(orbitalImage, "Orbital"));
		} else if (!selection.hasOwner()) {
			PicturePanel orbitalImage = new PicturePanel(
					ImageConfigFactory.getImageForConfig("NoOrbitalBackground"));
			PanelUtils.setTheBloodySize(orbitalImage, new Size(100, 100));
			this.contentPanel.add(new MotBorder(orbitalImage, "Orbital"));
		}
		this.contentPanel.invalidate();

		Location loc = selection.getLocation();
		// Influence is looked up in the sector grid cell holding the object's x and y. A null cell
		// shows "None", while a cell whose item array is null leaves the box empty.
		SectorInfluenceList influences = DeligateCacheManager.getSectorOwnerGrid().getCellByLocation(loc.getX(),
				loc.getY());
		this.influencePanel.removeAll();
		if (influences != null) {
			SectorInfluenceItem[] items = influences.getItemsArray();
			if (items != null) {
				// Each item adds three cells: a flag in the player's colour, the race icon and the
				// influence number.
				ComponentTable table = new ComponentTable("HV,HV,HVS", items.length, 3, 0, 3, 2);
				for (int i = 0; i < items.length; i++) {
					PlayerDelegate player = DeligateCacheManager.getPlayer(items[i].getPlayer());
					ImageConfig config = ImageConfigFactory.getInstance().getFlagConfig(player.getColorName());
					table.add(new BackgroundImagePanelFinal(config.getImage(), new Size(20, 20)));
					table.add(new MotLabel(RaceIconFactory.getIcon(player)));
					table.add(new MotLabel("" + items[i].getInfluence()));
				}
				this.influencePanel.add(table);
			}
		} else {
			this.influencePanel.add(new MotLabel("None"));
		}
		revalidate();
		invalidate();
	}

	@Override
	public void clearState() throws ApplicationError {
	}

	@Override
	public void handleTick() throws ApplicationError {
	}
}
