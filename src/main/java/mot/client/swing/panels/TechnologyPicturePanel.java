/*
 * Shows a technology over a background image chosen by its type, with an HTML description label
 * for its name and text, and an optional fixed header label. update stores the technology, builds
 * the title and description, optionally adds an estimate of research turns, and then lays out.
 * layoutDescription wraps the text to the panel width through MessagePanel.toHtml and picks a
 * layout from the resulting line count. getBackgroundImage also sets thumbImage for hulls, and
 * paintComponent draws whatever thumbImage was last set there. The static getImage and
 * getActualImageThumb map any technology to an image path.
 */
package mot.client.swing.panels;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import mot.client.bean.CraftGraphicsWrapper;
import mot.client.deligates.PlayerDelegate;
import mot.client.swing.common.ImageCache;
import mot.client.swing.common.MotLabel;
import mot.client.swing.window.common.MessagePanel;
import mot.client.swing.window.common.SplitHtmlResult;
import mot.common.lang.L;
import mot.common.technology.Biotechnology;
import mot.common.technology.Computer;
import mot.common.technology.Engine;
import mot.common.technology.Factory;
import mot.common.technology.Hull;
import mot.common.technology.Laboratory;
import mot.common.technology.Module;
import mot.common.technology.Scanner;
import mot.common.technology.Shield;
import mot.common.technology.Special;
import mot.common.technology.Technology;
import mot.common.technology.Theory;
import mot.common.technology.Weapon;
import mot.common.util.ApplicationError;
import mot.common.util.Formatter;

public class TechnologyPicturePanel extends BackgroundImagePanel
{
    /**
     * Shows the wrapped title and description as HTML; its size comes from the descriptionSize
     * argument, which is 5 in the shorter constructors.
     */
    private JLabel     descriptionLabel;

    private String      descriptionTitle;

    private String      descriptionText;

    /**
     * Always created but added to the panel only when header text is given; layoutDescription
     * passes it to layoutHeaderAndLabel either way.
     */
    private JLabel     descriptionHeaderLabel;

    private String      descriptionHeaderText;

    /**
     * Image path set by getBackgroundImage for hulls when showHullThump is on; null means nothing
     * is drawn over the background.
     */
    private String      thumbImage;

    private boolean     showTurnsToComplete  = false;

    private boolean     showDescriptionHeader  = true;

    private boolean     showDescription  = true;

    private boolean     showHullThump;

    private PlayerDelegate owner;

    private Technology tech;

    /**
     * Used as the background only while tech is null; once a technology is set, its own image is
     * used.
     */
    private String      noTechnologyBackgroundImage;

    /**
     * Pixels assumed per character when wrapping: a 300-pixel-wide panel allows 30 characters per
     * line.
     */
    private static final int FACTOR                     = 10;

    /**
     * Margin in pixels from the top and right edges for the thumbnail.
     */
    private static final int INDENT                     = 30;

    private static final int THUMB_WIDTH                = 100;

    private static final int THUMB_HEIGHT               = 100;

    private static final String HULL_IMAGE              = "images/backgrounds/technology_hull.jpg";

    private static final String ENGINE_IMAGE            = "images/backgrounds/technology_engine.jpg";

    private static final String COMPUTER_IMAGE          = "images/backgrounds/technology_computer.jpg";

    private static final String WEAPON_IMAGE            = "images/backgrounds/technology_weapon.jpg";

    private static final String SHIELD_IMAGE            = "images/backgrounds/technology_shield.jpg";

    private static final String SCANNER_IMAGE           = "images/backgrounds/technology_scanner.jpg";

    private static final String SPECIAL_IMAGE           = "images/backgrounds/technology_special.jpg";

    private static final String FACTORY_IMAGE           = "images/backgrounds/technology_factory.jpg";

    private static final String LABORATORY_IMAGE        = "images/backgrounds/technology_laboratory.jpg";

    private static final String BIOTECHNOLOGY_IMAGE     = "images/backgrounds/technology_biotechnology.jpg";

    private static final String THEORY_IMAGE            = "images/backgrounds/technology_theory.jpg";

    private static final String MODULE_IMAGE            = "images/backgrounds/technology_module.jpg";

    /**
     * Delegates with description size 5 and then shows tech at once; update can throw
     * ApplicationError, hence the throws clause.
     */
    public TechnologyPicturePanel(PlayerDelegate owner, boolean showTurnsToComplete, boolean showDescription, boolean showDescriptionHeader, boolean showHullThump, Technology tech, String descriptionHeader) throws ApplicationError
    {
        this(owner, showTurnsToComplete, showDescription, 5, showDescriptionHeader, showHullThump, descriptionHeader);
        this.update(tech);
    }

    public TechnologyPicturePanel(PlayerDelegate owner, boolean showTurnsToComplete, boolean showDescription, boolean showDescriptionHeader, boolean showHullThump, String descriptionHeader)
    {
        this(owner, showTurnsToComplete, showDescription, 5, showDescriptionHeader, showHullThump, descriptionHeader);
    }

    /**
     * The header label gets the fixed descriptionHeader text in white at size 10, while the
     * description label gets text that changes with each technology.
     */
    public TechnologyPicturePanel(PlayerDelegate owner, boolean showTurnsToComplete, boolean showDescription, int descriptionSize, boolean showDescriptionHeader, boolean showHullThump, String descriptionHeader)
    {
        this.owner = owner;
        this.showTurnsToComplete = showTurnsToComplete;
        this.showDescription = showDescription;
        this.showDescriptionHeader = showDescriptionHeader;
        this.showHullThump = showHullThump;
        this.descriptionHeaderText = descriptionHeader;
        this.descriptionLabel = new MotLabel(null, descriptionSize, null, null, Font.PLAIN, false);
        this.descriptionHeaderLabel = new MotLabel(null, 10, null, null, Font.PLAIN, true);

        descriptionLabel.setOpaque(false);
        descriptionLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        descriptionLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        descriptionLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);

        add(descriptionLabel);

        if (descriptionHeader != null)
        {
            descriptionHeaderLabel.setOpaque(false);
            descriptionHeaderLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
            descriptionHeaderLabel.setHorizontalTextPosition(SwingConstants.CENTER);
            descriptionHeaderLabel.setVerticalAlignment(SwingConstants.BOTTOM);
            descriptionHeaderLabel.setHorizontalAlignment(SwingConstants.CENTER);
            descriptionHeaderLabel.setForeground(Color.WHITE);
            add(descriptionHeaderLabel);
        }

        updateLayout(true);
    }

    public void update(Technology technology) throws ApplicationError
    {
        update(technology, 0, true);
    }
    
    public void update(Technology technology, boolean refreshLayout) throws ApplicationError
    {
        update(technology, 0, refreshLayout);
    }

    /**
     * A count above zero adds a multiplier to the title, so name N with count 3 gives "N x 3".
     * With refreshLayout false, invalidate and repaint are skipped.
     */
    public void update(Technology technology, int count, boolean refreshLayout) throws ApplicationError
    {
        this.tech = technology;
        if (technology != null)
        {
            if (showDescriptionHeader)
            {
                if (count > 0)
                {
                    descriptionTitle = tech.getName() + " x " + count;
                }
                else
                {
                    descriptionTitle = tech.getName();
                }
            }
            if (showDescription)
            {
                descriptionText = tech.getDescription();
            }
        }
        else
        {
            // With both cleared, layoutDescription wraps a null title and text.
            descriptionTitle = null;
            descriptionText = null; 
        }

        // append the estimated number of turns needed to research the technology
        if (owner != null && this.descriptionText != null && this.showTurnsToComplete)
        {
            // descriptionText is null whenever tech is, so tech is set here. Turns are cost
            // divided by total research per turn, rounded up: a cost of 250 at 40 per turn gives
            // 6.25, shown as 7.
            double p = owner.getTotalResearch();
            double c = tech.getCostToResearch();

            descriptionText += " [ " + Formatter.wholeRoundedUp(c / p) + " " + L.turns + " ]";
        }

        // Runs on every update, so the new text is wrapped at once even when refreshLayout is
        // false.
        layoutDescription();

        if (refreshLayout)
        {
            this.invalidate();
            this.repaint();
        }
    }

    @Override
    protected void layoutDescription()
    {
        int charsPerLine = 0;

        int panelWidth = this.getPanelWidth();
        // Before the panel has a width nothing is wrapped, and the labels keep their old text
        // until a call with a positive width.
        if (panelWidth < 1)
        {
            return;
        }

        // only for the text in the middle
        charsPerLine = panelWidth / FACTOR;

        // The line count of the result chooses the layout below.
        SplitHtmlResult splitHtml = MessagePanel.toHtml(descriptionTitle, descriptionText, charsPerLine, true);

        descriptionLabel.setText(splitHtml.getHtmlString());

        if (descriptionHeaderText != null)
        {
            descriptionHeaderLabel.setText(descriptionHeaderText);
        }

        // More wrapped lines get a lower first value and a larger third: more than 3 lines use
        // 0.75 and 250, exactly 3 use 0.85 and 150, and 2 or fewer use 0.9 and 100. The 50, 0.05
        // and 0.9 stay fixed.
        if (splitHtml.lineCount > 3)
        {
            layoutHeaderAndLabel(descriptionHeaderLabel, descriptionLabel, 0.75, 50, 250, 0.05, 0.9);
        }
        else if (splitHtml.lineCount > 2)
        {
            layoutHeaderAndLabel(descriptionHeaderLabel, descriptionLabel, 0.85, 50, 150, 0.05, 0.9);
        }
        else
        {
            layoutHeaderAndLabel(descriptionHeaderLabel, descriptionLabel, 0.9, 50, 100, 0.05, 0.9);
        }
    }

    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        // if there is a thumb image then draw it in the corner
        if (thumbImage != null)
        {
            // Placed THUMB_WIDTH plus INDENT in from the right edge and INDENT down from the top,
            // so in a 400-pixel-wide panel it spans x 270 to 370 and y 30 to 130.
            g.drawImage(ImageCache.getImage(this.getToolkit(), thumbImage), this.width - THUMB_WIDTH - INDENT, INDENT, THUMB_WIDTH, THUMB_HEIGHT, this);
        }
    }

    @Override
    protected String getBackgroundImage()
    {
        // get the thumb image of the hull
        if (tech instanceof Hull && showHullThump)
        {
            // Panels wider than 50 pixels take the default craft image, and narrower ones take the
            // thumb variant.
            if (this.width > 50)
                thumbImage = CraftGraphicsWrapper.getDefaultImageNoError(tech.getName());
            else
                thumbImage = CraftGraphicsWrapper.getImageThumbNoError(tech.getName());
        }
        else
        {
            this.thumbImage = null;
        }

        if (tech == null && this.noTechnologyBackgroundImage != null)
        {
            return this.noTechnologyBackgroundImage;
        }

        return TechnologyPicturePanel.getImage(tech);
    }
    
    /**
     * Preference to get an actual image if possible, otherwise the technology's background image
     */
    public static String getActualImageThumb(Technology tech)
    {
        String actualThumb = null;
        if (tech instanceof Hull)
        {
            actualThumb = CraftGraphicsWrapper.getImageThumbNoError(tech.getName());
        }
        
        // Non-hulls, and hulls without a craft thumb, fall back to the type image, which is null
        // for a null tech.
        if (actualThumb == null)
        {
            actualThumb = TechnologyPicturePanel.getImage(tech);
        }
        
        return actualThumb;
    }

    /**
     * An image named by the technology itself comes first; otherwise the first matching type in
     * this chain decides, so the order matters if an object matches more than one listed type, and
     * unlisted types get null.
     */
    public static String getImage(Technology tech)
    {
        if (tech == null)
        {
            return null;
        }
        else if (tech.getImage() != null)
        {
            return tech.getImage();
        }
        else if (tech instanceof Hull)
        {
            return HULL_IMAGE;
        }
        else if (tech instanceof Engine)
        {
            return ENGINE_IMAGE;
        }
        else if (tech instanceof Computer)
        {
            return COMPUTER_IMAGE;
        }
        else if (tech instanceof Weapon)
        {
            return WEAPON_IMAGE;
        }
        else if (tech instanceof Shield)
        {
            return SHIELD_IMAGE;
        }
        else if (tech instanceof Scanner)
        {
            return SCANNER_IMAGE;
        }
        else if (tech instanceof Special)
        {
            return SPECIAL_IMAGE;
        }
        else if (tech instanceof Factory)
        {
            return FACTORY_IMAGE;
        }
        else if (tech instanceof Laboratory)
        {
            return LABORATORY_IMAGE;
        }
        else if (tech instanceof Biotechnology)
        {
            return BIOTECHNOLOGY_IMAGE;
        }
        else if (tech instanceof Theory)
        {
            return THEORY_IMAGE;
        }
        else if (tech instanceof Module)
        {
            return MODULE_IMAGE;
        }
        else
        {
            return null;
        }
    }

    /**
     * Read only by getBackgroundImage while no technology is set, so a change shows at the next
     * background lookup.
     */
    public void setNoTechnologyBackground(String noTechnologyBackgroundImage)
    {
        this.noTechnologyBackgroundImage = noTechnologyBackgroundImage;
    }
}
