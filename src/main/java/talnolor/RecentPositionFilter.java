package talnolor;

import de.talnolor.positioning.Position;

public final class RecentPositionFilter implements PositionTracker.PositionFilter {

    public static final RecentPositionFilter INSTANCE = new RecentPositionFilter();

    // accepts positions that are at most ten seconds old
    @Override
    public final boolean accept(Position position) {
        // The boundary is inclusive: a position exactly 10000 ms old passes, and future timestamps
        // always pass.
        return new MyCalendar().toEpochMillis() - 10000 <= position.getTimestamp();
    }
}
