/*
 * Deprecated callback pair that is notified on show and on hide.
 */
package talnolor;

@Deprecated
public interface Listener {
    void onShow();

    void onHide();
}
