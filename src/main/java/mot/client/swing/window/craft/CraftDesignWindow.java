/*
 * Lets the user edit a craft design: the left column holds one button per technology category plus
 * close and cancel, and the centre shows a CraftDesignPanel above auto, remove, plus and minus
 * buttons and four figures for space and cost. Picking a technology in a list (valueChanged) or
 * adding or removing one (modifyDesign) updates the shared design and selection fields and then
 * calls calculate, which refreshes the figures and enables plus and minus only for a weapon. The
 * select* methods keep the category button, the picture background and the picture's type panel in
 * step. The constructor builds everything through init, which ends by showing the window and
 * calling waitUntilClosed, and hide unregisters the global mouse listener that init registered.
 */
package mot.client.swing.window.craft;

import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.PanelUtils;
import mot.client.swing.tables.TechnologyListSelectionModel;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.craft.actions.CraftDesignButtonAuto;
import mot.client.swing.window.craft.actions.CraftDesignButtonCancel;
import mot.client.swing.window.craft.actions.CraftDesignButtonClose;
import mot.client.swing.window.craft.actions.CraftDesignButtonHullProvider;
import mot.client.swing.window.craft.actions.CraftDesignButtonMinus;
import mot.client.swing.window.craft.actions.CraftDesignButtonPlus;
import mot.client.swing.window.craft.actions.CraftDesignButtonRemove;
import mot.client.swing.window.craft.actions.CraftDesignButtonSelectTech;
import mot.client.swing.window.craft.actions.CraftDesignSelectTechnology;
import mot.client.swing.window.main.MotAWTMouseListener;
import mot.common.bean.SalvageList;
import mot.common.designs.CraftDesign;
import mot.common.lang.L;
import mot.common.technology.Computer;
import mot.common.technology.Engine;
import mot.common.technology.Hull;
import mot.common.technology.Scanner;
import mot.common.technology.Shield;
import mot.common.technology.Special;
import mot.common.technology.Specials;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.common.util.Logger;
import mot.common.util.ValidationError;

/**
 * The design window that shows the current design and lets the user add and remove technologies from the design.
 */

public class CraftDesignWindow extends MotInternalWindow
        implements ListSelectionListener, TechnologyTypeSelectionListener, CraftDesignButtonHullProvider {
    /**
     * Editable view of the design, created in init after the technology selector it depends on.
     */
    private CraftDesignPanel craftDesignPanel;
    private ComponentTable controlPanel;
    /**
     * These four figures are written only by calculate, and show empty text while the design is
     * null.
     */
    private JLabel totalSpace = new JLabel();
    private JLabel remainingSpace = new JLabel();
    private JLabel costToBuild = new JLabel();
    private JLabel costToBuildNow = new JLabel();
    /**
     * Kept in fields because calculate enables them only while the selection is a Weapon.
     */
    private MotButton minusTechButton, plusTechButton;
    /**
     * Passed on to the design panel, the auto buttons and every panel refresh; it is not changed
     * after construction.
     */
    private PlayerDelegate origin;
    private CraftDesign design;
    /**
     * The last technology picked in a list, or the last one added or removed; calculate bases plus
     * and minus enablement on it.
     */
    private Technology selection;
    /**
     * Category buttons are created in init and all share one ButtonGroup.
     */
    public CraftDesignButtonSelectTech hullsButton;
    public CraftDesignButtonSelectTech enginesButton;
    public CraftDesignButtonSelectTech computersButton;
    public CraftDesignButtonSelectTech scannersButton;
    public CraftDesignButtonSelectTech weaponsButton;
    public CraftDesignButtonSelectTech shieldsButton;
    public CraftDesignButtonSelectTech specialsButton;
    public CraftDesignButtonSelectTech salvageButton;
    public MotButton closeButton;
    public MotButton cancelButton;
    private CraftDesignSelectTechnology technologySelector;
    /**
     * The owner's salvage list, read once in the constructor; it feeds the salvage button and the
     * cost-to-build-now figure.
     */
    private SalvageList salvage;
    private static final String TITLE = L.craftDesignTitle;
    /**
     * Registered near the end of init and removed again in hide.
     */
    private CraftDesignGlobalMouseListener globalMouseListener;

    public CraftDesign getCraftDesign() {
        return design;
    }

    public CraftDesignWindow(MotInternalWindow window, CraftDesign design, UserPlayerDelegate owner, PlayerDelegate origin)
            throws ApplicationError, ValidationError {
        super(owner, window, TITLE, null);
        this.design = design;
        this.origin = origin;
        this.salvage = owner.getSalvage();
        // For a resourceful player character, every RepairUnit-group special is stripped from the
        // design before init builds the panels, so the window starts without them.
        if (owner.getPlayerCharacter().isResourceful()) {
            if (design != null && design.getSpecials() != null) {
                Specials specialTechs = design.getSpecialTechs();
                specialTechs.removeGroup("RepairUnit");
                design.setSpecials(specialTechs);
            }
        }
        init();
    }

    /**
     * Narrows a technology list to one group; a null list yields null rather than an empty array,
     * and that null is what the button then receives.
     */
    private Technology[] getTechnologiesInGroup(TechnologyList list, String group) {
        if (list == null) {
            return null;
        }
        return list.getAllWithGroup(group);
    }

    public void init() throws ApplicationError, ValidationError {

        ButtonGroup group = new ButtonGroup();
        // Hulls are limited to the "craft" group and computers to the "Computer" group; the other
        // categories take the owner's full lists, with weapons taken from getCraftWeapons(null).
        hullsButton = new CraftDesignButtonSelectTech(this, CraftDesignButtonSelectTech.ADD_HULL, getTechnologiesInGroup(owner.getHulls(), "craft"), group);
        enginesButton = new CraftDesignButtonSelectTech(this, CraftDesignButtonSelectTech.ADD_ENGINE, owner.getEngines(), group);
        computersButton = new CraftDesignButtonSelectTech(this, CraftDesignButtonSelectTech.ADD_COMPUTER, getTechnologiesInGroup(owner.getComputers(), "Computer"), group);
        scannersButton = new CraftDesignButtonSelectTech(this, CraftDesignButtonSelectTech.ADD_SCANNER, owner.getScanners(), group);
        weaponsButton = new CraftDesignButtonSelectTech(this, CraftDesignButtonSelectTech.ADD_WEAPON, owner.getWeapons().getCraftWeapons(null), group);
        shieldsButton = new CraftDesignButtonSelectTech(this, CraftDesignButtonSelectTech.ADD_SHIELD, owner.getShields(), group);
        specialsButton = new CraftDesignButtonSelectTech(this, CraftDesignButtonSelectTech.ADD_SPECIAL, owner.getSpecials(), group);
        salvageButton = new CraftDesignButtonSelectTech(this, CraftDesignButtonSelectTech.ADD_SALVAGE, salvage, group);
        cancelButton = new CraftDesignButtonCancel(this);
        closeButton = new CraftDesignButtonClose(this);
        hullsButton.setMinimumSize(new Dimension(175, 20));
        hullsButton.setPreferredSize(new Dimension(175, 20));
        controlPanel = new ComponentTable("HV", 9, 1, 10, 5, 5);
        controlPanel.add(hullsButton);
        controlPanel.add(enginesButton);
        controlPanel.add(computersButton);
        controlPanel.add(scannersButton);
        controlPanel.add(weaponsButton);
        controlPanel.add(shieldsButton);
        controlPanel.add(specialsButton);
        controlPanel.add(salvageButton);
        // A ninth, empty component ends the column below the eight category buttons.
        controlPanel.add(new JPanel(), "HTS");

        hullsButton.setToolTipText(L.hullsTooltip);
        enginesButton.setToolTipText(L.enginesTooltip);
        computersButton.setToolTipText(L.computersTooltip);
        scannersButton.setToolTipText(L.scannersTooltip);
        weaponsButton.setToolTipText(L.weaponsTooltip);
        shieldsButton.setToolTipText(L.shieldsTooltip);
        specialsButton.setToolTipText(L.specialsTooltip);
        salvageButton.setToolTipText(L.salvageTooltip);

        // The selector must exist before the design panel because the panel takes it as a
        // constructor argument.
        technologySelector = new CraftDesignSelectTechnology(this);
        craftDesignPanel = new CraftDesignPanel(owner, owner, origin, design, true, technologySelector, this, this, null);
        JPanel probeTablePanel = new JPanel();

        probeTablePanel.add(new CraftDesignButtonAuto(this, origin));
        probeTablePanel.add(new CraftDesignButtonAuto(this, origin, this));
        probeTablePanel.add(new CraftDesignButtonRemove(this));

        probeTablePanel.add(plusTechButton = new CraftDesignButtonPlus(this));
        probeTablePanel.add(minusTechButton = new CraftDesignButtonMinus(this));

        probeTablePanel.add(PanelUtils.createComponentStack(new JLabel(L.totalSpaceLabel), totalSpace));
        probeTablePanel.add(PanelUtils.createComponentStack(new JLabel(L.remainingSpaceLabel), remainingSpace));
        probeTablePanel.add(PanelUtils.createComponentStack(new JLabel(L.costToBuildLabel), costToBuild));
        probeTablePanel.add(PanelUtils.createComponentStack(new JLabel(L.costToBuildNowLabel), costToBuildNow));

        totalSpace.setHorizontalAlignment(SwingConstants.CENTER);
        remainingSpace.setHorizontalAlignment(SwingConstants.CENTER);
        costToBuild.setHorizontalAlignment(SwingConstants.CENTER);
        costToBuildNow.setHorizontalAlignment(SwingConstants.CENTER);

        ComponentTable centerPanel = new ComponentTable("HV", 2, 1, 0, 0, 0);
        centerPanel.add(getCraftDesignPanel(), "HVS");
        centerPanel.add(probeTablePanel);

        JScrollPane controlPanelScroller = new JScrollPane(controlPanel,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        // A minimum of 210 by 700 keeps the category column from collapsing; it scrolls vertically
        // only.
        controlPanelScroller.setMinimumSize(new Dimension(210, 700));
        ComponentTable leftPanel = new ComponentTable("HV", 3, 1, 5, 5, 5);
        leftPanel.add(controlPanelScroller, "HVS");
        leftPanel.add(closeButton);
        leftPanel.add(cancelButton);

		ComponentTable contentPanel = new ComponentTable("HV,HVP", 1, 2, 5, 3, 3);
		contentPanel.add(leftPanel);
		contentPanel.add(centerPanel);

		getContentPane().add(wrapContent(contentPanel));

        // calculate must run after the four labels and the plus and minus buttons exist, since it
        // writes to all of them; with no selection yet, both buttons start disabled.
        calculate(design);
        // The global mouse listener is registered before the window shows and is removed only by
        // hide.
        globalMouseListener = new CraftDesignGlobalMouseListener(this, this);
        MotAWTMouseListener.addListener(globalMouseListener);
        show();
        // waitUntilClosed comes last, so the constructor returns to its caller only once this call
        // returns, after which getCraftDesign reports the edited design.
        waitUntilClosed();
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        // The event source must be a TechnologyListSelectionModel; the cast fails for any other
        // source.
        selection = ((TechnologyListSelectionModel)event.getSource()).getSelectedTechnology();
        try{
            // Recalculating here mainly refreshes the plus and minus enablement for the new
            // selection; ApplicationError is logged because this listener method cannot throw it.
            calculate(design);
		} catch(ApplicationError e) {
			Logger.logError("Faled", e);
		}
    }

    public void modifyDesign(Technology technology, boolean add) throws ValidationError, ApplicationError {
        // A null technology leaves the design, the selection and the display untouched.
        if (technology == null) {
            return;
        }
        if (add) {
            design.add(technology, true);
        }
        else {
            design.remove(technology);
        }
        // The selection follows the technology even when it was removed, so plus and minus stay
        // enabled after a weapon is taken out.
        this.selection = technology;
        // keep the weapon list in sync after a weapon has been added or removed
        if (technology instanceof Weapon && weaponsButton.isSelected()) {
            weaponsButton.selectTechType(true);
        }
        // The panel is refreshed only after the design has changed, and calculate then recomputes
        // the figures from the same design.
        getCraftDesignPanel().updateDesign(design, owner, origin);
        getCraftDesignPanel().setSelection(selection);
        calculate(design);
    }

    /**
     * With a design, totalSpace is the hull's space, costToBuild is computed with no salvage and
     * costToBuildNow with the owner's salvage; a non-null design is expected to carry a hull tech,
     * since its space is read directly.
     */
    public void calculate(CraftDesign design) throws ApplicationError {

        if (design == null) {
            totalSpace.setText("");
            remainingSpace.setText("");
            costToBuild.setText("");
            costToBuildNow.setText("");
        }
        else {
            totalSpace.setText("" + design.getHullTech().getSpace());
            remainingSpace.setText("" + design.getRemainingSpace());
            costToBuild.setText("" + design.getCostToBuild(null));
            costToBuildNow.setText("" + design.getCostToBuild(salvage));

        }
        // Enablement depends on the selection alone, so it is refreshed even when the design is
        // null.
        minusTechButton.setEnabled(selection != null && selection instanceof Weapon);
        plusTechButton.setEnabled(selection != null && selection instanceof Weapon);
    }

    public ComponentTable getControlPanel() {
        return controlPanel;
    }

    public CraftDesign getDesign() {
        return design;
    }

    /**
     * Only swaps the field; unlike updateDesign it neither refreshes the panel nor recalculates.
     */
    public void setDesign(CraftDesign design) {
        this.design = design;
    }

    public Technology getSelection() {
        return selection;
    }

    public void setSelection(Technology selection) {
        this.selection = selection;
    }

    /**
     * Replaces the design and clears the panel's highlighted selection, then redraws and
     * recalculates; the window's own selection field keeps its value, so plus and minus go on
     * reflecting it.
     */
    public void updateDesign(CraftDesign d) throws ApplicationError, ValidationError {
        this.design = d;
        getCraftDesignPanel().setSelection(null);
        getCraftDesignPanel().updateDesign(d, owner, origin);
        calculate(d);
    }

    /**
     * Routes a technology to the matching select method by its runtime type, checking the types in
     * this order; a technology of none of these types does nothing.
     */
    private void selectByTechnology(Technology technology) throws ApplicationError, ValidationError {
        if (technology instanceof Hull) {
            selectHull();
        } else if (technology instanceof Engine) {
            selectEngine();
        } else if (technology instanceof Computer) {
            selectComputer();
        } else if (technology instanceof Scanner) {
            selectScanner();
        } else if (technology instanceof Shield) {
            selectShields();
        } else if (technology instanceof Weapon) {
            selectWeapons();
        } else if (technology instanceof Special) {
            selectSpecials();
        }
    }

    /**
     * Each select method takes the same three steps in order: selectTechType(false) on the
     * category button (modifyDesign passes true instead), switch the picture background, then mark
     * the category in the picture's type selection panel.
     */
    @Override
    public void selectHull() throws ApplicationError, ValidationError {
        hullsButton.selectTechType(false);
        getCraftDesignPanel().getPicturePanel().selectHullBackground();
        getCraftDesignPanel().getPicturePanel().getTechTypeSelectionPanel().selectHull();
    }

    @Override
    public void selectEngine() throws ApplicationError, ValidationError {
        enginesButton.selectTechType(false);
        getCraftDesignPanel().getPicturePanel().selectEngineBackground();
        getCraftDesignPanel().getPicturePanel().getTechTypeSelectionPanel().selectEngine();
    }

    @Override
    public void selectComputer() throws ApplicationError, ValidationError {
        computersButton.selectTechType(false);
        getCraftDesignPanel().getPicturePanel().selectComputerBackground();
        getCraftDesignPanel().getPicturePanel().getTechTypeSelectionPanel().selectComputer();
    }

    @Override
    public void selectScanner() throws ApplicationError, ValidationError {
        scannersButton.selectTechType(false);
        getCraftDesignPanel().getPicturePanel().selectScannerBackground();
        getCraftDesignPanel().getPicturePanel().getTechTypeSelectionPanel().selectScanner();
    }

    @Override
    public void selectShields() throws ApplicationError, ValidationError {
        shieldsButton.selectTechType(false);
        getCraftDesignPanel().getPicturePanel().selectShieldsBackground();
        getCraftDesignPanel().getPicturePanel().getTechTypeSelectionPanel().selectShields();
    }

    @Override
    public void selectSpecials() throws ApplicationError, ValidationError {
        specialsButton.selectTechType(false);
        getCraftDesignPanel().getPicturePanel().selectSpecialsBackground();
        getCraftDesignPanel().getPicturePanel().getTechTypeSelectionPanel().selectSpecials();
    }

    @Override
    public void selectWeapons() throws ApplicationError, ValidationError {
        weaponsButton.selectTechType(false);
        getCraftDesignPanel().getPicturePanel().selectWeaponsBackground();
        getCraftDesignPanel().getPicturePanel().getTechTypeSelectionPanel().selectWeapons();
    }

    public CraftDesignPanel getCraftDesignPanel() {
        return craftDesignPanel;
    }

    /**
     * The listener is created only near the end of init, so hide checks it for null before
     * unregistering it.
     */
    @Override
    public void hide() {
        super.hide();
        if (globalMouseListener != null) {
            globalMouseListener.removeListener();
        }
    }

    /**
     * Reads the hull name from the current design, so a design must be set whenever this is
     * called.
     */
    @Override
    public String getCurrentHullName() {
        return design.getHullName();
    }
}
