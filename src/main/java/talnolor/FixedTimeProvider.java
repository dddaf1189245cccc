/*
 * TimeProvider that returns the same time, fixed at construction, on every call.
 */
package talnolor;

public final class FixedTimeProvider implements TimeProvider {
    public final long time;

    public FixedTimeProvider(long time) {
        this.time = time;
    }

    @Override // talnolor.TimeProvider
    public final long getTime() {
        return time;
    }
}
