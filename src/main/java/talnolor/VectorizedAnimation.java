/*
 * Contract for an animation evaluated at a play time in nanoseconds, giving its value, velocity,
 * duration, target value and type converter.
 */
package talnolor;

public interface VectorizedAnimation<T, V extends SmoothValueBuffer> {
    public T getValueAt(long playTimeNanos);
    public V getVelocityAt(long playTimeNanos);
    public long getDurationNanos();
    public T getTargetValue();
    public BidirectionalConverter<T, V> getTypeConverter();
    public boolean isInfinite();
    public default boolean isFinishedAt(long playTimeNanos) {
        // The comparison is inclusive, so a play time exactly equal to the duration already counts
        // as finished.
        return playTimeNanos >= getDurationNanos();
    }
}
