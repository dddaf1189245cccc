/*
 * Callback pair that reports whether something is enabled and whether it is running.
 */
package talnolor;

public interface ToggleCallbacks {
    boolean isEnabled();
    boolean isRunning();
}
