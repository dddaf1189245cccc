/*
 * Declares show, isShowing and dismiss for a popup plus its AnchorView.
 */
package talnolor;

public interface PopupHandle {
    void show();

    boolean isShowing();

    void dismiss();

    AnchorView getAnchor();
}
