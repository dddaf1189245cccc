/*
 * Holds a positioning source together with a listener list, the time of the last update and an
 * update count, both starting at zero. PositionFilter lets callers accept or reject single
 * positions.
 */
package talnolor;

import java.util.ArrayList;

public class PositionTracker {
    public final ArrayList listeners = new ArrayList();
    public de.talnolor.positioning.PositioningSource positioning;
    public long lastUpdate = 0;
    public int updateCount = 0;

    public interface PositionFilter {
        public abstract boolean accept(de.talnolor.positioning.Position position);
    }

    public PositionTracker(de.talnolor.positioning.PositioningSource positioningSource) {
        positioning = positioningSource;
    }
}
