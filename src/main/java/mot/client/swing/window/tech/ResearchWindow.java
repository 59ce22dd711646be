package mot.client.swing.window.tech;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import mot.client.deligates.ResearchProjectDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.window.common.MotInternalWindow;
import mot.client.swing.window.tech.actions.ResearchWindowAutoButton;
import mot.client.swing.window.tech.actions.ResearchWindowCancelButton;
import mot.client.swing.window.tech.actions.ResearchWindowSelectTopicButton;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.common.util.ApplicationError;
import mot.engine.event.NewTurnEF;

/**
 * The research window: the project under way and its progress, the topics the player may research
 * next (the current one selected), the ones its race misses, and every technology; Select topic
 * starts the one chosen, Auto lets the cheapest be chosen each time, Cancel leaves research as it
 * is. It shows itself, and closes at the next turn, when its topics are an earlier turn's.
 */
public class ResearchWindow extends MotInternalWindow
{
	/** The tabs; their topic list gives the selection. */
	public ResearchPanel researchPanel;

	/** The project being researched, or null. */
	public ResearchProjectDelegate project;

	/**
	 * Constructor.
	 * 
	 * @param canChangeProject False to only look: the topic cannot be changed.
	 */
	public ResearchWindow(MotInternalWindow parent, UserPlayerDelegate owner, ResearchProjectDelegate current, Technology[] available,
			Technology[] missed, boolean canChangeProject) throws ApplicationError
	{
		super(owner, parent, L.RESEARCH, null);
		project = current;
		// With no current project, no topic starts out selected.
		researchPanel = new ResearchPanel(owner, current == null ? null : current.getTechnology(), available, missed);
		MotButton select = new ResearchWindowSelectTopicButton(this);
		MotButton auto = new ResearchWindowAutoButton(this);
		// Select needs the topic list, which exists only when some technology is available. Auto
		// needs no list.
		select.setEnabled(canChangeProject && researchPanel.topics != null);
		auto.setEnabled(canChangeProject);
		JPanel buttons = new JPanel();
		buttons.add(select);
		buttons.add(auto);
		buttons.add(new ResearchWindowCancelButton(this));
		JPanel content = new JPanel(new BorderLayout(0, 5));
		// The label is fixed at construction and is not refreshed. The update at the next turn
		// closes the window instead.
		content.add(new JLabel(L.RESEARCH + ": " + (current == null ? L.noProject : current.getProjectDescription())), BorderLayout.NORTH);
		content.add(researchPanel);
		content.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(wrapContent(content));
		// Needed so update runs at the next turn and closes the window.
		listenForEvent(NewTurnEF.class, null);
		show();
	}

	/**
	 * A new turn began: the topics shown may have been discovered since, so the window closes.
	 */
	@Override
	public void update()
	{
		hide();
	}

	/**
	 * The tabs of the research window.
	 */
	public static class ResearchPanel extends JTabbedPane
	{
		/**
		 * Null when no technology is available. getProjectSelection then returns null.
		 */
		private SelectableTechnologyPanel topics;

		ResearchPanel(UserPlayerDelegate owner, Technology current, Technology[] available, Technology[] missed) throws ApplicationError
		{
			if (available != null && available.length > 0)
			{
				// Only this tab receives the current topic, so it is the one where the current
				// topic shows as selected.
				addTab(L.AVAILABLE_TECHNOLOGIES, topics = new SelectableTechnologyPanel(owner, true, available, current));
			}
			if (missed != null && missed.length > 0)
			{
				addTab(L.missedTechnologies, new SelectableTechnologyPanel(owner, false, missed, null));
			}
			// Always added, so the pane has at least one tab even when both arrays are null or
			// empty.
			addTab(L.ALL_TECHNOLOGIES, new TechnologyDictionaryPanel(owner));
		}

		/**
		 * The topic chosen, or null when there is none to choose.
		 */
		public Technology getProjectSelection()
		{
			return topics == null ? null : topics.getSelection();
		}
	}
}
