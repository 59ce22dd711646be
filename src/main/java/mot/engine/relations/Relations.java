package mot.engine.relations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import mot.common.xml.XMLBean;
import mot.engine.players.Player;

/**
 * The relations between the players of a game: who is at war with whom, and the treaties each
 * pair has made. A pair of players is either at war or may hold treaties.
 */
public class Relations extends XMLBean {

    private HashSet<String> wars = new HashSet<String>();

    private HashMap<String, ArrayList<Treaty>> treaties = new HashMap<String, ArrayList<Treaty>>();

    private static String key(Player a, Player b) {
        return (a.getName().compareTo(b.getName()) < 0) ? a.getName() + "|" + b.getName() : b.getName() + "|" + a.getName();
    }

    /**
     * The two players go to war; their treaties end.
     */
    public void setWar(Player a, Player b) {
        wars.add(key(a, b));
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
        for (Treaty t : treaties.getOrDefault(key(a, b), new ArrayList<Treaty>())) {
            if (kind.isInstance(t)) {
                return t;
            }
        }
        return null;
    }

    @Override
    protected String getElementName() {
        return "relations";
    }
}
