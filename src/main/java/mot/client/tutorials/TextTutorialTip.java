/*
 * Builds the panel for a tutorial tip made of text, a close button and a skip button, and both
 * buttons hand off to TutorialSystem. Subclasses supply the text. The layout, and whether the tip
 * image appears, depend on the main window width at the moment createComponent runs.
 */
package mot.client.tutorials;

import javax.swing.JComponent;

import mot.client.swing.buttons.MotButton;
import mot.client.swing.common.ComponentTable;
import mot.client.swing.common.MotLabel;
import mot.client.swing.common.PadPanel;
import mot.client.swing.common.PanelUtils;
import mot.client.swing.config.ImageConfigFactory;
import mot.client.swing.panels.ImagePanel;
import mot.client.swing.window.main.MainWindow;
import mot.common.bean.Size;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

public abstract class TextTutorialTip extends Tutorial
{
	private String tutorialImage;

	public TextTutorialTip() throws ApplicationError
	{
		// The image is resolved once, at construction, from the image configuration, and it is
		// used only when the window is wide enough.
		this.tutorialImage = ImageConfigFactory.getImageForConfig("TutorialImage");
	}

	protected abstract String getTipText() throws ApplicationError;

	/**
	 * Closes the tip.
	 */
	@Override
	public void next() throws ApplicationError
	{
		// TutorialSystem.skipTip calls next, so skipping a text tip has the same effect as closing
		// it.
		TutorialSystem.closeTip();
	}

	@Override
	protected JComponent createComponent() throws ApplicationError
	{
		String text = getTipText();

		MotButton closeTipButton = new MotButton(L.closeTip)
		{
			@Override
			protected void doAction() throws ApplicationError, ValidationError
			{
				TutorialSystem.closeTip();
			}
		};

		MotButton skipTipButton = new MotButton(L.skipTip)
		{
			@Override
			protected void doAction() throws ApplicationError, ValidationError
			{
				TutorialSystem.skipTip();
			}
		};

		// Below 1300 pixels wide, both branches choose label alignment 0 and drop the image; a
		// width of 1200, for example, takes the second branch. At 1300 or more, the label keeps
		// alignment 2 and the 45 by 45 image is shown.
		double w = MainWindow.getInstance().getSize().getWidth();

		int labelAlign = 2;
		boolean showImage = true;
		if (w < 1100.00)
		{
			labelAlign = 0;
			showImage = false;
		}
		else if (w < 1300.00)
		{
			labelAlign = 0;
			showImage = false;
		}

		ComponentTable buttons = new ComponentTable("HVSP", 2, 1, 0, 0, 0);
		buttons.add(closeTipButton);
		buttons.add(skipTipButton);

		ComponentTable comp;
		// The layout spec lists five entries with the image and three without, matching the
		// components added below in order, so the spec and the additions must be changed together.
		if (showImage)
			comp = new ComponentTable("HV,-,-,-,HVSP", 1, 6, 2, 0, 0);
		else
			comp = new ComponentTable("-,-,HVSP", 1, 4, 5, 0, 0);

		if (showImage)
		{
			ImagePanel imagePanel = new ImagePanel(tutorialImage);
			PanelUtils.setTheBloodySize(imagePanel, new Size(45, 45));
			comp.add(imagePanel);
			comp.add(new PadPanel(25));
		}

		comp.add(buttons);
		comp.add(new PadPanel(25));
		MotLabel label = new MotLabel(text, labelAlign, 2, false);
		comp.add(label);
		return comp;
	}
}
