/*
 * Dismiss listener for a popup window. It keeps its IconPopupMenu but takes no action on
 * dismissal.
 */
package talnolor;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final IconPopupMenu owner;

    public PopupDismissListener(IconPopupMenu iconPopupMenu) {
        this.owner = iconPopupMenu;
    }

    @Override
    public final void onDismiss() {
    }
}
