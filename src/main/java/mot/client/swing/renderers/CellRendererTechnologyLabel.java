package mot.client.swing.renderers;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;

import mot.client.swing.labels.TechnologyLabel;
import mot.client.swing.labels.TechnologyLabelClickListener;
import mot.common.bean.Size;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyBundle;

/**
 * Makes the TechnologyLabel of each entry (a Technology or a TechnologyBundle) of a
 * FakeTechnologyLabelList; one renderer may serve several lists.
 */
public class CellRendererTechnologyLabel
{
	private final boolean bold;

	private final boolean showIcon;

	private final boolean showKind;

	private final Size iconSize;

	private final boolean showText;

	private final int padding;

	private final boolean showCost;

	private final Color textColour;

	private final Icon targetIcon;

	private final boolean showQuantity;

	private final TechnologyLabelClickListener listener;

	private final Integer maxTextLength;

	/**
	 * Constructor.
	 * @param bold         bold text
	 * @param showIcon     show the technology's picture at iconSize
	 * @param showKind     put the kind before the name
	 * @param iconSize     the size of the picture
	 * @param showText     show the text
	 * @param padding      empty space around each label, in pixels
	 * @param showCost     put the research cost after the name
	 * @param textColour   the text colour, or null for the default
	 * @param targetIcon   the icon shown when there is no picture, or null
	 * @param showQuantity a list is shown as its distinct technologies with their counts
	 * @param listener     told of clicks on a label, or null
	 * @param maxTextLength the longest text shown (the rest goes to the tooltip), or null
	 */
	public CellRendererTechnologyLabel(boolean bold, boolean showIcon, boolean showKind, Size iconSize, boolean showText, int padding,
			boolean showCost, Color textColour, Icon targetIcon, boolean showQuantity, TechnologyLabelClickListener listener, Integer maxTextLength)
	{
		this.bold = bold;
		this.showIcon = showIcon;
		this.showKind = showKind;
		this.iconSize = iconSize;
		this.showText = showText;
		this.padding = padding;
		this.showCost = showCost;
		this.textColour = textColour;
		this.targetIcon = targetIcon;
		this.showQuantity = showQuantity;
		this.listener = listener;
		this.maxTextLength = maxTextLength;
	}

	/**
	 * Access method.
	 */
	public boolean isShowQuantity()
	{
		return showQuantity;
	}

	/**
	 * The label of one entry, a Technology or a TechnologyBundle.
	 */
	public JComponent getComponent(Object item, boolean selected)
	{
		// The item must be a Technology or a TechnologyBundle and must not be null; any other type
		// fails the cast.
		TechnologyBundle bundle = (item instanceof TechnologyBundle) ? (TechnologyBundle)item : null;
		Technology tech = (bundle == null) ? (Technology)item : bundle.getTechnology();
		String text = showKind ? tech.getFullNameSpaceSeperated() : tech.getName();
		// Only a quantity above 1 is shown, as in "3 x Laser".
		if ((bundle != null) && (bundle.getQty() > 1))
		{
			text = bundle.getQty() + " x " + text;
		}
		if (showCost)
		{
			// The cost comes after the name and the quantity, and counts towards maxTextLength.
			text += " (" + tech.getCostToResearch() + ")";
		}
		// A new label is made for each call, so settings never carry over between rows or lists.
		TechnologyLabel label = new TechnologyLabel(listener, false, showText);
		// The full text moves to the tooltip, and the label shows at most maxTextLength characters
		// plus "...". With a maximum of 10, "3 x Laser (120)" shows as "3 x Laser ...".
		if (maxTextLength != null && text.length() > maxTextLength)
		{
			label.setToolTipText(text);
			text = text.substring(0, maxTextLength) + "...";
		}
		label.setTechnology(text, tech);
		// iconSize is read only when showIcon is set. Otherwise targetIcon is shown, and null
		// means no icon.
		label.setIcon(showIcon ? TechnologyLabel.createIcon(TechnologyLabel.getImage(tech), iconSize.getX(), iconSize.getY()) : targetIcon);
		label.setBorder(BorderFactory.createEmptyBorder(padding, padding, padding, padding));
		// deriveFont with a style keeps the font's size.
		label.setFont(label.getFont().deriveFont(bold ? Font.BOLD : Font.PLAIN));
		if (textColour != null)
		{
			label.setForeground(textColour);
		}
		// The selection colours come last, so they override textColour.
		if (selected)
		{
			label.setOpaque(true);
			label.setBackground(UIManager.getColor("List.selectionBackground"));
			label.setForeground(UIManager.getColor("List.selectionForeground"));
		}
		return label;
	}
}
