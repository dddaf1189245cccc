/*
 * Callback pair for objects that must be told when something starts and when it stops.
 */
package talnolor;

public interface LifecycleCallbacks5 {
    void onStart();

    void onStop();
}
