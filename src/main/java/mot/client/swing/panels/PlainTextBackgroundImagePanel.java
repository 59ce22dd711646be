/*
 * Shows one text label over a background image panel, placed by fractions of the panel's size. The
 * full constructor builds the label, optionally derives a bigger or bold font and a colour, adds
 * the label and then calls updateLayout. layoutDescription overrides a base hook and passes the
 * stored fractions to layoutLabel. The text and chosen font are kept in fields so that setText and
 * changeFont can reapply them, because setFont here only records the font and leaves the label
 * alone.
 */
package mot.client.swing.panels;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import mot.client.swing.common.PanelUtils;

/**
 * Similar to BackgroundImagePanel allows text to be added and the font to be changed
 */
public abstract class PlainTextBackgroundImagePanel extends BackgroundImagePanel
{
    /**
     * Created by the full constructor; the no-argument constructor leaves it null until setText
     * creates a plain JLabel.
     */
    private JLabel descriptionLabel;

    private String text;

    /**
     * Font reapplied on every setText; null means the label keeps whatever font it already has.
     */
    private Font  font;

    /**
     * The four fractions are passed to layoutLabel in the order top, height, indent, width; the
     * shorter constructors use 0.3, 0.65, 0.01 and 0.99.
     */
    private double percentTop;

    private double percentHeight;

    private double percentIndent;

    private double percentWidth;

    private static final int FACTOR = 10;

    /**
     * Default look: no colour, unchanged font, text centred horizontally and at the bottom
     * vertically.
     */
    protected PlainTextBackgroundImagePanel(String text,
                                            double percentTop,
                                            double percentHeight,
                                            double percentIndent,
                                            double percentWidth)
    {
        this(text, null, 0, false, percentTop, percentHeight, percentIndent, percentWidth, SwingConstants.CENTER, SwingConstants.BOTTOM);
    }

    protected PlainTextBackgroundImagePanel(String text)
    {
        this(text, null, 0, false, 0.3, 0.65, 0.01, 0.99);
    }

    protected PlainTextBackgroundImagePanel(String text, Color color, int fontSizeIncrease, boolean bold)
    {
        this(text, color, fontSizeIncrease, bold, 0.3, 0.65, 0.01, 0.99);
    }

    protected PlainTextBackgroundImagePanel(String text, Color color, int fontSizeIncrease, boolean bold, double percentTop, double percentHeight, double percentIndent, double percentWidth)
    {
        this(text, color, fontSizeIncrease, bold, percentTop, percentHeight, percentIndent, percentWidth, SwingConstants.CENTER, SwingConstants.BOTTOM);
    }

    protected PlainTextBackgroundImagePanel(String text, Color color, int fontSizeIncrease, boolean bold, double percentTop, double percentHeight, double percentIndent, double percentWidth, int horizontalAlignment, int verticalAlignment)
    {
        this.text = text;
        this.percentTop = percentTop;
        this.percentHeight = percentHeight;
        this.percentIndent = percentIndent;
        this.percentWidth = percentWidth;
        descriptionLabel = PanelUtils.createLabel(text);
        descriptionLabel.setVerticalAlignment(verticalAlignment);
        descriptionLabel.setHorizontalAlignment(horizontalAlignment);

        // A new font is made only when size or boldness changes; otherwise font stays null.
        // Example: a base size of 12 with fontSizeIncrease 2 gives 14.
        if (fontSizeIncrease != 0 || bold)
        {
            Font base = descriptionLabel.getFont();
            int style = base.getStyle();
            if (bold)
            {
                // Bold replaces the whole style instead of adding to it, so an italic base becomes
                // plain bold.
                style = Font.BOLD;
            }
            // The changed font is the one kept, so setText applies it again.
            font = new Font(base.getName(), style, base.getSize() + fontSizeIncrease);
            descriptionLabel.setFont(font);
        }
        if (color != null)
        {
            descriptionLabel.setForeground(color);
        }

        add(descriptionLabel);

        // Runs last so the layout sees the label already added and the fractions already stored.
        updateLayout(true);
    }

    /**
     * Leaves every field at its default; layoutDescription skips layout while the label is null.
     */
    protected PlainTextBackgroundImagePanel()
    {
    }

    @Override
    protected void layoutDescription()
    {
        if (descriptionLabel != null)
        {
            layoutLabel(descriptionLabel, percentTop, percentHeight, percentIndent, percentWidth);
        }
    }

    public String getText()
    {
        return text;
    }

    /**
     * Records the font first so that setText applies it together with the new text.
     */
    public void setText(Font font, String text)
    {
        this.setFont(font);
        setText(text);
    }

    /**
     * The text field is updated even when there is no label yet, so getText always returns the
     * last text given.
     */
    public void setText(String text)
    {
        this.text = text;
        if (descriptionLabel == null)
        {
            descriptionLabel = new JLabel();
        }
        descriptionLabel.setText(text);
        if (font != null)
        {
            descriptionLabel.setFont(font);
        }
    }

    public JLabel getDescriptionLabel()
    {
        return descriptionLabel;
    }

    /**
     * Does not call the inherited setFont, so the panel's own font stays unchanged; the value
     * reaches the label only on the next setText or changeFont.
     */
    @Override
    public void setFont(Font font)
    {
        this.font = font;
    }

    /**
     * Reapplies the current text so the new font takes effect at once; a null colour keeps the
     * label's current foreground.
     */
    public void changeFont(Font font, Color color)
    {
        this.font = font;
        setText(text);
        if (color != null && descriptionLabel != null)
        {
            descriptionLabel.setForeground(color);
        }
    }
}
