/*
 * Declares three callbacks without arguments: onReset, onStart and onStop.
 */
package talnolor;

public interface LifecycleListener {
    void onReset();

    void onStart();

    void onStop();
}
