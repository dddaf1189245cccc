/*
 * Callbacks for the start, stop and destroy lifecycle events.
 */
package talnolor;

public interface PoiLifecycleListener {
    void onDestroy();

    void onStart();

    void onStop();
}
