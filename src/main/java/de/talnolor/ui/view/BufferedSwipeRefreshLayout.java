package de.talnolor.ui.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class BufferedSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Passes a null context and null attributes to the super constructor.
     */
    protected BufferedSwipeRefreshLayout() {
        super(null, null);
    }
}
