package talnolor;

/**
 * Part of the DoneTracker stand-in: true when something was done more than the given number of
 * times.
 */
public final class CountAbove implements DoneTracker.CountCheck {
    private final int times;

    public CountAbove(int times) {
        this.times = times;
    }

    @Override
    public boolean matches(int count) {
        return count > times;
    }
}
