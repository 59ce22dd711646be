package mot.engine.battles;

import mot.common.bean.Location;

/**
 * Places objects of a battle on square rings around a centre: the first ring at the given
 * radius, its places one object wide apart, counted round from the given direction. An object
 * takes the first place where it touches no other object of the battle; when a ring is full,
 * the next one out is tried.
 */
public class SquareBattleLayoutManager {
    private final Battle battle;
    private final Location center;
    private final int direction;
    private final int radius;

    /**
     * Constructor; the direction is in degrees.
     */
    public SquareBattleLayoutManager(Battle battle, Location center, int direction, int radius) {
        this.battle = battle;
        this.center = center;
        this.direction = direction;
        this.radius = radius;
    }

    /**
     * Puts the object in the first free place.
     */
    public void setNextFreeLocation(BattleObject object) {
        // A place is one object wide apart. For example, radius 5 gives a step of 11.
        int step = 2 * object.getImageRadius() + 1;
        // There is no outer limit. Rings grow by one step until a free place is found.
        for (int ring = radius;; ring += step) {
            // A square side of 2 x ring holds 2 x ring / step places, cut to a whole number. For
            // example, ring 30 and step 11 give 4 x 5 = 20 places.
            int places = 4 * Math.max(1, 2 * ring / step);
            for (int i = 0; i < places; i++) {
                double angle = Math.toRadians(direction + 360.0 * i / places);
                // A point of the square ring: the ray at the angle, cut at the side of the square.
                double scale = ring / Math.max(Math.abs(Math.cos(angle)), Math.abs(Math.sin(angle)));
                Location place = new Location(center.getX() + (int) Math.round(Math.cos(angle) * scale),
                        center.getY() + (int) Math.round(Math.sin(angle) * scale));
                if (isFree(place, object)) {
                    object.setLocation(place);
                    return;
                }
            }
        }
    }

    private boolean isFree(Location place, BattleObject object) {
        for (BattleObject other : battle.getObjects()) {
            // Objects touch when their distance is at most the sum of their radii. Destroyed and
            // unplaced objects take no room.
            if (other != object && !other.isDestroyed() && other.getLocation() != null
                    && other.getLocation().getDistanceTo(place) <= other.getImageRadius() + object.getImageRadius()) {
                return false;
            }
        }
        return true;
    }
}
