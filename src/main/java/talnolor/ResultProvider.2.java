/*
 * Scroll state contract with direct scrollBy and prioritized scroll blocks; both directions count
 * as scrollable unless an implementation overrides them.
 */
package talnolor;

public interface ResultProvider {
    default boolean canScrollForward() {
        return true;
    }

    default boolean canScrollBackward() {
        return true;
    }

    boolean isScrollInProgress();

    Object scroll(ScrollPriority priority, Function2 block, ContinuationImpl continuation);

    float scrollBy(float delta);
}
