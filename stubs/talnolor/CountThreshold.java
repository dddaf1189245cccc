package talnolor;

/**
 * Part of the DoneTracker stand-in: true once something was done at least the given number of
 * times.
 */
public final class CountThreshold implements DoneTracker.CountCheck {
    private final int times;

    public CountThreshold(int times) {
        this.times = times;
    }

    @Override
    public boolean matches(int count) {
        return count >= times;
    }
}
