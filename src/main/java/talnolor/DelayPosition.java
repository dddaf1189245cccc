package talnolor;

/**
 * Where a stop's delay stands beside its time: the ids that a StopTimeView's
 * {@code delayPosition} attribute takes. 0 puts the delay below the time (the default), 1 on the
 * time's line, and 3 on the time's line where realtime is on and its mode shows the delay there.
 */
public final class DelayPosition {
    public static final int[] positionIds = {0, 1, 3};

    private DelayPosition() {
    }

    /** The attribute value of a position id; the ids are the attribute's values. */
    public static int getPositionId(int positionId) {
        return positionId;
    }
}
