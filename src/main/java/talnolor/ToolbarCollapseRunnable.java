/*
 * Runnable that reads toolbar.M and its field b, then calls collapseActionView on b. It does
 * nothing when either M or b is null.
 */
package talnolor;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapseRunnable implements Runnable {
    public final Toolbar toolbar;

    public ToolbarCollapseRunnable(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        androidx.appcompat.view.menu.h expandedItem;
        Toolbar.f presenter = this.toolbar.M;
        if (presenter == null) {
            expandedItem = null;
        } else {
            expandedItem = presenter.b;
        }
        if (expandedItem != null) {
            expandedItem.collapseActionView();
        }
    }
}
