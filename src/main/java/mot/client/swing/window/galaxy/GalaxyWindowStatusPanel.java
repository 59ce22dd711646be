package mot.client.swing.window.galaxy;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mot.client.deligates.PlanetDelegate;
import mot.client.deligates.ResearchProjectDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.deligates.cache.DeligateCacheManager;
import mot.client.proxy.ProxyStore;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.panels.ResearchProgressBar;
import mot.client.swing.window.main.MainWindow;
import mot.client.swing.window.tech.TechnologyDiscoveredWindow;
import mot.client.swing.window.tech.actions.ResearchWindowAutoButton;
import mot.client.tutorials.TutorialSystem;
import mot.common.lang.L;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.util.ApplicationError;
import mot.common.util.Comp;
import mot.common.util.Formatter;
import mot.common.util.ValidationError;

/**
 * The status panel above the galaxy map: the date, the player's totals, the research under way
 * and the End turn control, which stays off until the new turn comes.
 */
public class GalaxyWindowStatusPanel extends JPanel
{
	private final GalaxyWindowListener listener;

	private final JLabel totals = new JLabel();

	private final ResearchProgressBar researchBar = new ResearchProgressBar();

	private final EndTurnButton endTurnButton = new EndTurnButton();

	/**
	 * Name of the technology being researched when End turn was pressed. It is null at any other
	 * time, so turnEnded looks at research only once per press.
	 */
	private String researchBefore;

	/**
	 * Planets of the player when the current turn began. turnEnded compares the new planets with
	 * these to find the colonies founded during the turn.
	 */
	private PlanetDelegate[] planetsBefore;

	/**
	 * Technologies held when End turn was pressed. It is null at any other time, so technologies
	 * are only listed as discovered after a press.
	 */
	private TechnologyList techsBefore;

	/**
	 * Constructor.
	 */
	public GalaxyWindowStatusPanel(GalaxyWindowListener listener) throws ApplicationError
	{
		super(new BorderLayout(10, 0));
		this.listener = listener;
		setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
		researchBar.setPreferredSize(new Dimension(250, 20));
		add(totals);
		add(researchBar, BorderLayout.WEST);
		add(endTurnButton, BorderLayout.EAST);
	}

	/**
	 * Shows the date and the player's totals and research.
	 */
	public void updateStatus(UserPlayerDelegate owner) throws ApplicationError, ValidationError
	{
		totals.setText(L.date + " " + DeligateCacheManager.getDate() + "    " + L.FUNDS + " " + owner.getFunds() + "    " + L.NET_INCOME + " "
				+ Formatter.whole(owner.getNetIncome()) + "    " + L.POPULATION + " " + Formatter.whole(owner.getTotalPopulation()) + "    "
				+ L.RESEARCH + " " + Formatter.whole(owner.getTotalResearch()));
		researchBar.updateStatus(owner);
		// Set only on the first update. Later updates within the turn must not take in colonies
		// that turnEnded has yet to report.
		if (planetsBefore == null)
		{
			planetsBefore = DeligateCacheManager.getPlanets(owner);
		}
	}

	/**
	 * The new turn came: the End turn control works again, the tutorial hears of the colonies new
	 * since the last turn began and of the turn, when a research topic was completed the player chooses the next one (or the
	 * cheapest is taken when research is automatic), and each technology newly got is shown.
	 */
	void turnEnded(UserPlayerDelegate owner) throws ApplicationError, ValidationError
	{
		endTurnButton.setEnabled(true);
		PlanetDelegate[] planets = DeligateCacheManager.getPlanets(owner);
		// The tutorial's state is checked on every pass. Nothing is reported while it is inactive,
		// but planetsBefore is still brought up to date below.
		for (int i = 0; TutorialSystem.isActive() && planets != null && i < planets.length; i++)
		{
			if (!Comp.in(planets[i].getName(), planetsBefore))
			{
				TutorialSystem.notifyPlanetColonised(planets[i]);
			}
		}
		planetsBefore = planets;
		TutorialSystem.notifyEndTurnComplete();
		ResearchProjectDelegate research = owner.getResearchProject();
		// Cleared before acting, so a further new-turn event without a press opens no research
		// window.
		String before = researchBefore;
		researchBefore = null;
		// The research was completed when a topic was under way at the press and now there is
		// none, or there is a different one.
		if (before != null && (research == null || !before.equals(research.getTechnology().getName())))
		{
			if (ProxyStore.getInstance().isResearchProjectAuto())
			{
				ResearchWindowAutoButton.setNextResearchProject();
			}
			else
			{
				listener.openResearchWindow(owner, true, false);
			}
		}
		// Technologies gained since the press, e.g. held {A, B} at the press and {A, B, C} now
		// gives [C]. Without a press this is null and nothing is shown.
		Technology[] found = (techsBefore == null) ? null : owner.getTechnologies().getAllExcluding(techsBefore).getAllAsArray();
		techsBefore = null;
		for (int i = 0; found != null && i < found.length; i++)
		{
			// The last argument is true when this technology is the one that was being researched.
			new TechnologyDiscoveredWindow(owner, found[i], found[i].getName().equals(before));
		}
	}

	/**
	 * The spies stole the technology during the turn's end: its own window shows it, so the new
	 * turn does not show it again.
	 */
	void technologyStolen(Technology stolen)
	{
		// Outside a turn's end there is no snapshot to add to, and the theft is shown only by its
		// own window.
		if (techsBefore != null)
		{
			techsBefore.add(stolen);
		}
	}

	/**
	 * Ends the player's turn; the new turn comes as an event.
	 */
	private class EndTurnButton extends MotButton
	{
		EndTurnButton()
		{
			super(L.endTurnButton);
			setToolTipText(L.endTurnTip);
		}

		@Override
		protected void doAction() throws ApplicationError, ValidationError
		{
			TutorialSystem.notifyEndTurn();
			UserPlayerDelegate owner = MainWindow.getOwner();
			ResearchProjectDelegate research = owner.getResearchProject();
			// Taken before the command is sent, since the new turn that turnEnded compares against
			// comes back as an event.
			researchBefore = (research == null) ? null : research.getTechnology().getName();
			techsBefore = owner.getTechnologies();
			// Stays off until turnEnded, so the turn cannot be ended twice while one end is
			// pending.
			setEnabled(false);
			try
			{
				ProxyStore.getInstance().endTurnCmd(null, this);
			}
			catch (ApplicationError | ValidationError e)
			{
				// No new turn will come when the command fails, so the control works again.
				setEnabled(true);
				throw e;
			}
		}
	}
}
