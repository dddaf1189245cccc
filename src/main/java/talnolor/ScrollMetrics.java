package talnolor;

public interface ScrollMetrics {
    /** Whether the scroll metrics are currently animating. */
    default boolean getIsAnimating() {
        // Implementations that never animate may rely on this default.
        return false;
    }

    /** The scroll progress. */
    float getProgress();

    /** The maximum scroll progress. */
    float getMaxProgress();
}
