/*
 * A ProgressSink with a fixed priority; reset only sets resetRequested to true and does nothing
 * else.
 */
package talnolor;

public final class CancellationToken implements ProgressSink {
    public final int priority;
    public boolean resetRequested;

    public CancellationToken(int priority) {
        this.priority = priority;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final void reset() {
        this.resetRequested = true;
    }
}
