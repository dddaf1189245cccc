/*
 * Click handler that reports a fixed menu item to a window callback taken from popup object d. The
 * item is built once from that object's context and its field h, and each click passes the same
 * item instance.
 */
package talnolor;

import android.view.View;
import android.view.Window;

public final class OverflowMenuClickListener implements View.OnClickListener {
    public final androidx.appcompat.widget.d popupMenu;
    public final NavigationMenuItem menuItem;

    public OverflowMenuClickListener(androidx.appcompat.widget.d popupMenu) {
        this.popupMenu = popupMenu;
        // Created once here, so every click hands over the same NavigationMenuItem.
        this.menuItem = new NavigationMenuItem(popupMenu.a.getContext(), popupMenu.h);
    }

    @Override
    public final void onClick(View view) {
        Window.Callback callback = this.popupMenu.k;
        // Does nothing when the callback k is absent or flag l is false.
        if (callback == null || !this.popupMenu.l) {
            return;
        }
        // Feature id 0 is passed with the prebuilt item.
        callback.onMenuItemSelected(0, this.menuItem);
    }
}
