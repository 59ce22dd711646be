package mot.engine.relations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import mot.common.event.DiplomaticEvent;
import mot.common.event.DiplomaticResponseEvent;
import mot.common.lang.L;
import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;
import mot.common.xml.XMLBean;
import mot.engine.MotEngine;
import mot.engine.adapter.PlayerDetailsAdapter;
import mot.engine.planets.Planet;
import mot.engine.players.Player;
import mot.engine.players.UserPlayer;

/**
 * The relations between the players of a game: who is at war with whom, the treaties each pair
 * has made, how well each pair gets on (the relationship value, -100 to 100, 0 at first), the
 * proposals waiting for a user player's answer, and what passed between the players this turn.
 * A pair of players is either at war or may hold treaties.
 */
public class Relations extends XMLBean {

    /**
     * Relationship values stay within -MAX_VALUE to MAX_VALUE. A treaty made adds TREATY_BONUS,
     * holding peace or non-aggression counts TRUST_BONUS in accepts(), and declaring war takes
     * WAR_PENALTY.
     */
    private static final int MAX_VALUE = 100, TREATY_BONUS = 10, TRUST_BONUS = 10, WAR_PENALTY = 50, DEMAND_PENALTY = 10,
            DEMAND_THRESHOLD = 40, GIFT_DIVISOR = 20;

    /**
     * Trade and research treaties each pass a tenth of the partner's output.
     */
    private static final double TRADE_SHARE = 0.1, RESEARCH_SHARE = 0.1;

    /**
     * Keys are made by key(), so either order of the two players finds the same pair.
     */
    private HashSet<String> wars = new HashSet<String>();

    /**
     * A pair holds at most one treaty of each class; addTreaty() replaces the old one.
     */
    private HashMap<String, ArrayList<Treaty>> treaties = new HashMap<String, ArrayList<Treaty>>();

    /**
     * A pair with no entry has the value 0.
     */
    private HashMap<String, Integer> values = new HashMap<String, Integer>();

    /**
     * Keyed "proposer>receiver". Unlike key(), the direction counts, and a second proposal from
     * the same proposer to the same player replaces the first.
     */
    private HashMap<String, Treaty> proposals = new HashMap<String, Treaty>();

    /**
     * Keyed by the receiving player's name and emptied at each endTurn().
     */
    private HashMap<String, ArrayList<DiplomaticEvent>> events = new HashMap<String, ArrayList<DiplomaticEvent>>();

    /**
     * Puts the smaller name first, so (Bob, Ann) and (Ann, Bob) both give "Ann|Bob".
     */
    private static String key(Player a, Player b) {
        return (a.getName().compareTo(b.getName()) < 0) ? a.getName() + "|" + b.getName() : b.getName() + "|" + a.getName();
    }

    /**
     * The two players go to war; their treaties end.
     */
    public void setWar(Player a, Player b) {
        wars.add(key(a, b));
        // War and treaties exclude each other.
        treaties.remove(key(a, b));
    }

    /**
     * True when the two players are at war.
     */
    public boolean isAtWar(Player a, Player b) {
        return wars.contains(key(a, b));
    }

    /**
     * The two players make the treaty, ending any war between them and any treaty of the same
     * kind.
     */
    public void addTreaty(Player a, Player b, Treaty treaty) {
        wars.remove(key(a, b));
        // Removing first keeps one treaty of each kind per pair.
        removeTreaty(a, b, treaty.getClass());
        treaties.computeIfAbsent(key(a, b), k -> new ArrayList<Treaty>()).add(treaty);
    }

    /**
     * Ends the treaty of that kind between the two players.
     */
    public void removeTreaty(Player a, Player b, Class<?> kind) {
        ArrayList<Treaty> list = treaties.get(key(a, b));
        if (list != null) {
            list.removeIf(kind::isInstance);
        }
    }

    /**
     * The treaty of that kind between the two players, or null.
     */
    public Treaty getTreaty(Player a, Player b, Class<?> kind) {
        // A pair with no treaties reads as an empty list, giving null.
        for (Treaty t : treaties.getOrDefault(key(a, b), new ArrayList<Treaty>())) {
            if (kind.isInstance(t)) {
                return t;
            }
        }
        return null;
    }

    /**
     * How well the two players get on, from -100 to 100.
     */
    public int getRelationshipValue(Player a, Player b) {
        return values.getOrDefault(key(a, b), 0);
    }

    /**
     * Changes the relationship value of the two players, within -100 to 100.
     */
    public void addRelationshipValue(Player a, Player b, int change) {
        // Clamped after adding: 95 + 10 gives 100, and -70 - 50 gives -100.
        values.put(key(a, b), Math.max(-MAX_VALUE, Math.min(MAX_VALUE, getRelationshipValue(a, b) + change)));
    }

    /**
     * What passed between the player and the others this turn.
     */
    public DiplomaticEvent[] getDiplomaticEvents(Player player) {
        ArrayList<DiplomaticEvent> list = events.getOrDefault(player.getName(), new ArrayList<DiplomaticEvent>());
        return list.toArray(new DiplomaticEvent[list.size()]);
    }

    /**
     * Records the message from the other player for the player, and sends it to the player's
     * client with the player's new details; a question waits for the player's answer.
     */
    public void addDiplomaticEvent(Player player, Player other, String message, boolean question) throws ApplicationError {
        events.computeIfAbsent(player.getName(), k -> new ArrayList<DiplomaticEvent>()).add(new DiplomaticEvent(other.getName(), message));
        // Only a user player has a client to tell; a computer player's events are only recorded.
        if (player instanceof UserPlayer) {
            DiplomaticResponseEvent event = new DiplomaticResponseEvent(other.getName(), message, question);
            event.addStateUpdate(new PlayerDetailsAdapter(player));
            MotEngine.instance.broadcast(event, player);
        }
    }

    /**
     * The player proposes the treaty, which must be one the pair may make (at war, only peace).
     * A computer player answers at once by the rule of accepts(); a user player is asked, and
     * answers through answer(). True when the treaty was made.
     */
    public boolean propose(Player from, Player to, Treaty treaty) throws ApplicationError, ValidationError {
        // Refused: proposing to oneself, a kind the pair already holds, or anything but peace
        // while at war.
        if (from == to || getTreaty(from, to, treaty.getClass()) != null || (isAtWar(from, to) && !(treaty instanceof PeaceTreaty))) {
            throw new ValidationError(L.treatyNotPossible);
        }
        if (to instanceof UserPlayer) {
            // The answer comes later through answer(); false here means only that nothing is made
            // yet.
            proposals.put(from.getName() + ">" + to.getName(), treaty);
            addDiplomaticEvent(to, from, L.treatyProposed + treaty.getName(), true);
            return false;
        }
        // accepts() takes the computer player first and the proposer second.
        return answer(from, to, treaty, accepts(to, from, treaty));
    }

    /**
     * The player answers the proposal the proposer made this turn. True when the treaty was made.
     */
    public boolean answer(Player proposer, Player player, boolean yes) throws ApplicationError, ValidationError {
        // Removed before the check, so a proposal can be answered only once. endTurn() also drops
        // it.
        Treaty treaty = proposals.remove(proposer.getName() + ">" + player.getName());
        if (treaty == null) {
            throw new ValidationError(L.noProposal);
        }
        return answer(proposer, player, treaty, yes);
    }

    private boolean answer(Player from, Player to, Treaty treaty, boolean yes) throws ApplicationError {
        if (yes) {
            // addTreaty() ends any war, so an accepted peace treaty ends the war.
            addTreaty(from, to, treaty);
            addRelationshipValue(from, to, TREATY_BONUS);
        }
        String message = (yes ? L.treatyAccepted : L.treatyDeclined) + treaty.getName();
        // Both players hear the outcome, accepted or declined.
        addDiplomaticEvent(from, to, message, false);
        addDiplomaticEvent(to, from, message, false);
        return yes;
    }

    /**
     * The rule by which a computer player answers a proposal: at war it takes nothing but peace;
     * otherwise it accepts when its relationship value with the proposer, 10 more while they
     * hold peace or non-aggression, reaches the treaty's threshold: peace -20, non-aggression 0,
     * trade 10, research 20, alliance 40.
     */
    public boolean accepts(Player computer, Player proposer, Treaty treaty) {
        boolean trust = getTreaty(computer, proposer, PeaceTreaty.class) != null || getTreaty(computer, proposer, NonAgressionTreaty.class) != null;
        // Any kind other than the four named takes the alliance threshold of 40.
        int threshold = (treaty instanceof PeaceTreaty) ? -20 : (treaty instanceof NonAgressionTreaty) ? 0 : (treaty instanceof TradeTreaty) ? 10
                : (treaty instanceof ResearchTreaty) ? 20 : 40;
        // Example: a value of 5 with a peace treaty counts as 15, so trade (10) is accepted and
        // research (20) declined.
        return (!isAtWar(computer, proposer) || treaty instanceof PeaceTreaty)
                && getRelationshipValue(computer, proposer) + (trust ? TRUST_BONUS : 0) >= threshold;
    }

    /**
     * The player declares war on the other for the reason. An alliance or non-aggression treaty
     * must have lasted its minimum time (until it is out of date) before it may be broken.
     */
    public void declareWar(Player player, Player other, String reason) throws ApplicationError, ValidationError {
        AllianceTreaty alliance = (AllianceTreaty)getTreaty(player, other, AllianceTreaty.class);
        NonAgressionTreaty pact = (NonAgressionTreaty)getTreaty(player, other, NonAgressionTreaty.class);
        // This check comes before the at-war test. A treaty's minimum time is judged by
        // isOutOfDate().
        if ((alliance != null && !alliance.isOutOfDate()) || (pact != null && !pact.isOutOfDate())) {
            throw new ValidationError(L.treatyInForce);
        }
        if (player == other || isAtWar(player, other)) {
            throw new ValidationError(L.treatyNotPossible);
        }
        // setWar() ends all their treaties, lapsed or not.
        setWar(player, other);
        // Example: a value of 30 falls to -20.
        addRelationshipValue(player, other, -WAR_PENALTY);
        addDiplomaticEvent(other, player, L.warDeclared + reason, false);
        addDiplomaticEvent(player, other, L.warDeclared + reason, false);
    }

    /**
     * The rule by which a computer player answers the asker's trade, given the worth of what it is
     * offered and what it is asked for: a gift is accepted; a demand when their relationship value
     * is at least 40 plus a twentieth of the worth asked for; a swap when the worth offered plus
     * the relationship value reaches the worth asked for.
     */
    public boolean acceptsAssets(Player computer, Player asker, int offered, int wanted) {
        int value = getRelationshipValue(computer, asker);
        // Integer division: asking 200 with nothing offered needs a value of 50, and asking under
        // 20 needs 40. A swap offering 80 at a value of 30 covers asks up to 110.
        return wanted == 0 || ((offered == 0) ? value >= DEMAND_THRESHOLD + wanted / GIFT_DIVISOR : offered + value >= wanted);
    }

    /**
     * After a trade, given or refused: a gift raises the relationship value by a twentieth of its
     * worth, a demand lowers it by 10, a swap leaves it.
     */
    public void assetsTraded(Player asker, Player other, int offered, int wanted) {
        // The demand test comes first, so a trade with nothing offered and nothing asked counts as
        // a demand. A gift of 100 adds 5; a gift under 20 adds nothing.
        addRelationshipValue(asker, other, (offered == 0) ? -DEMAND_PENALTY : (wanted == 0) ? offered / GIFT_DIVISOR : 0);
    }

    /**
     * The money the player earns each turn from its trade treaty with the partner: a tenth of the
     * money the partner's planets make; 0 without a treaty.
     */
    public int getTradeIncome(Player player, Player partner) {
        // Rounded: a partner whose planets make 125 gives 13.
        return (getTreaty(player, partner, TradeTreaty.class) == null) ? 0 : (int)Math.round(output(partner, false) * TRADE_SHARE);
    }

    /**
     * The money the player earns each turn from all its trade treaties.
     */
    public int getTradeIncome(Player player) {
        int income = 0;
        for (Player partner : MotEngine.instance.getPlayers().getPlayers()) {
            // A player earns nothing from itself.
            income += (partner == player) ? 0 : getTradeIncome(player, partner);
        }
        return income;
    }

    private int getSharedResearch(Player player) {
        int research = 0;
        for (Player partner : MotEngine.instance.getPlayers().getPlayers()) {
            research += (partner == player || getTreaty(player, partner, ResearchTreaty.class) == null) ? 0
                    : (int)Math.round(output(partner, true) * RESEARCH_SHARE);
        }
        return research;
    }

    private static int output(Player player, boolean research) {
        int output = 0;
        // A player with no planet array has an output of 0.
        for (int i = 0; player.getPlanets() != null && i < player.getPlanets().length; i++) {
            Planet p = player.getPlanets()[i];
            output += research ? p.getResearchOutput() : p.getMoneyOutput();
        }
        return output;
    }

    /**
     * The treaties take effect at the end of the turn: each trade partner earns a tenth of the
     * other's money, each research partner gets a tenth of the other's research, and the
     * relationship value of each pair rises by one for each treaty it holds. The proposals not
     * answered lapse, and what passed this turn is forgotten.
     */
    public void endTurn() throws ApplicationError {
        // Cleared first: unanswered proposals lapse, and this turn's events are dropped before the
        // next turn.
        proposals.clear();
        events.clear();
        Player[] players = MotEngine.instance.getPlayers().getPlayers();
        int[] income = new int[players.length];
        int[] research = new int[players.length];
        // Every share is worked out before any is paid, so each comes from the outputs as they
        // stood before payment.
        for (int i = 0; i < players.length; i++) {
            income[i] = getTradeIncome(players[i]);
            research[i] = getSharedResearch(players[i]);
            // j starts after i, so each pair gains once, by the number of its treaties.
            for (int j = i + 1; j < players.length; j++) {
                addRelationshipValue(players[i], players[j], treaties.getOrDefault(key(players[i], players[j]), new ArrayList<Treaty>()).size());
            }
        }
        for (int i = 0; i < players.length; i++) {
            players[i].addFunds(income[i]);
            if (research[i] > 0) {
                players[i].addResearch(research[i]);
            }
        }
    }

    @Override
    protected String getElementName() {
        return "relations";
    }
}
