package talnolor;

public interface DurationProvider<V extends SmoothValueBuffer> extends DurationSpec<V> {

    /**
     * Returns the sum of both values, converted from milliseconds to nanoseconds.
     */
    @Override
    default long getDurationNanos(V obj, V obj2, V obj3) {
        int frameCount = getFrameCount();
        // Adds fps and frame count and multiplies by one million, so 16 plus 1 gives 17,000,000.
        return (getFps() + frameCount) * 1000000L;
    }

    int getFps();

    int getFrameCount();
}
