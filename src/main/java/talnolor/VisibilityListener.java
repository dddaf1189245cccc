/*
 * Callback contract that receives the new visibility as a boolean.
 */
package talnolor;

public interface VisibilityListener {
    void onVisibilityChanged(boolean z);
}
