package mot.client.swing.window.empire;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mot.client.deligates.PlayerDelegate;
import mot.client.deligates.UserPlayerDelegate;
import mot.client.swing.buttons.MotAction;
import mot.client.swing.buttons.MotButton;
import mot.client.swing.common.MotBorder;
import mot.client.swing.common.PanelUtils;
import mot.client.swing.models.NegotiationListModel;
import mot.client.swing.panels.RacePicturePanel;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * The relations window's tab for one other race: how the races stand, the conversation with its
 * yes/no answer to a question asked, what passed this turn, and the treaty, trade and espionage
 * panels.
 */
public class RaceRelationPanel extends JPanel
{
	private final PlayerDelegate player;

	private final UserPlayerDelegate owner;

	/**
	 * One model is shared by the conversation list and the treaty and trade panels, so all their
	 * statements show in one list.
	 */
	private final NegotiationListModel negotiations = new NegotiationListModel();

	private final TreatyPanel treatyPanel;

	private final TradePanel tradePanel;

	private final EspionagePanel espionagePanel;

	private final JLabel standingLabel = new JLabel();

	private final JList<String> eventList = new JList<String>();

	private final AnswerButton yesButton = new AnswerButton(L.YES);

	private final AnswerButton noButton = new AnswerButton(L.NO);

	/**
	 * Constructor.
	 */
	public RaceRelationPanel(PlayerDelegate player, RelationsWindow window) throws ApplicationError
	{
		super(new BorderLayout(5, 5));
		this.player = player;
		this.owner = window.getOwner();
		// The sub-panels get this panel's background so that they match it.
		final Color bg = getBackground();
		treatyPanel = new TreatyPanel(window, owner.getRelation(player), window, negotiations, bg);
		tradePanel = new TradePanel(window, window, negotiations, bg);
		espionagePanel = new EspionagePanel(window, window);

		final RacePicturePanel picture = new RacePicturePanel(player, false);
		PanelUtils.setTheBloodySize(picture, 80, 80);
		final JPanel top = new JPanel(new BorderLayout(10, 0));
		top.add(picture, BorderLayout.WEST);
		top.add(standingLabel);

		final JPanel answers = new JPanel();
		answers.add(yesButton);
		answers.add(noButton);
		final JPanel conversation = new JPanel(new BorderLayout());
		conversation.add(new JScrollPane(new JList<String>(negotiations)));
		conversation.add(answers, BorderLayout.SOUTH);
		final JPanel middle = new JPanel(new GridLayout(1, 2, 5, 0));
		middle.add(new MotBorder(conversation, L.CONVERSATION));
		middle.add(new MotBorder(new JScrollPane(eventList), L.DIPLOMACY_THIS_TURN));

		final JPanel trade = new JPanel(new BorderLayout());
		trade.add(tradePanel);
		// The send button sits beside the trade panel rather than inside it.
		trade.add(tradePanel.getSendButton(), BorderLayout.EAST);
		final JPanel bottom = new JPanel();
		bottom.setLayout(new BoxLayout(bottom, BoxLayout.Y_AXIS));
		bottom.add(treatyPanel);
		bottom.add(trade);
		bottom.add(espionagePanel);

		add(top, BorderLayout.NORTH);
		add(middle);
		add(bottom, BorderLayout.SOUTH);
		// Filled here so that the tab is complete before it is first shown.
		update();
	}

	/**
	 * Shows the race's current standing with the owner and refreshes the panels.
	 */
	public void update() throws ApplicationError
	{
		final String[] treaties = owner.getTreatyNames(player);
		final String alignment = player.getAlignment();
		// Written as HTML so the label spans several lines. A null alignment and null treaties
		// show their "none" texts.
		standingLabel.setText("<html><b>" + player.getName() + "</b><br>" + L.ALIGNMENT + " : " + (alignment == null ? L.NO_ALIGNMENT : alignment)
				+ "<br>" + L.RELATIONSHIP + " : " + owner.getRelation(player).getRelationshipValue() + "<br>" + L.treatiesLabel + " : "
				+ (treaties == null ? L.NO_TREATIES : String.join(", ", treaties)) + "</html>");
		final String[] events = owner.getDiplomaticEvents(player);
		// Null events show as an empty list.
		eventList.setListData(events == null ? new String[0] : events);
		treatyPanel.update(player);
		tradePanel.update(player);
		espionagePanel.update(player);
		// The label text changes length, so the layout is checked again.
		revalidate();
		repaint();
	}

	/**
	 * Empties the conversation.
	 */
	public void clearConversationStatements()
	{
		negotiations.clearStatements();
	}

	/**
	 * Adds the message to the conversation; when an action is given, the yes and no buttons wait
	 * to answer it.
	 */
	public void askQuestion(String msg, MotAction noAction, MotAction yesAction) throws ApplicationError
	{
		negotiations.setStatement(msg);
		// With neither action the message is only a statement, and a question already waiting
		// keeps its answers.
		if (noAction != null || yesAction != null)
		{
			// A null answer leaves that button disabled.
			noButton.setAnswer(noAction);
			yesButton.setAnswer(yesAction);
		}
	}

	/**
	 * Access method.
	 */
	public AnswerButton getNoButton()
	{
		return noButton;
	}

	/**
	 * A yes or no button, enabled while it has an answer to give; pressing either answers the
	 * question, so both are then cleared.
	 */
	public class AnswerButton extends MotButton
	{
		private MotAction answer;

		private AnswerButton(String text)
		{
			super(text);
			// Disabled until a question gives it an answer.
			setEnabled(false);
		}

		private void setAnswer(MotAction action)
		{
			answer = action;
			setEnabled(action != null);
		}

		/**
		 * True while a question waits for this answer.
		 */
		public boolean hasAction()
		{
			return answer != null;
		}

		@Override
		protected void performAction() throws ApplicationError, ValidationError
		{
			// Taken first, because clearing both buttons next sets it to null.
			final MotAction action = answer;
			// Both are cleared before the action runs, so a second press can't answer twice and a
			// question asked by the action keeps its new answers.
			yesButton.setAnswer(null);
			noButton.setAnswer(null);
			if (action != null)
			{
				action.execute();
			}
		}
	}
}
