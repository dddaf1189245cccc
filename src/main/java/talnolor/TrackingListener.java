/*
 * Callbacks for a node's creation, change and removal; every default does nothing.
 */
package talnolor;

public interface TrackingListener {
    default void onCreated(TrackedNode node) {
    }

    default void onChanged(TrackedNode node) {
    }

    default void onRemoved(TrackedNode node) {
    }
}
