/*
 * Subclasses SwipeRefreshLayout without adding behaviour; its public constructors pass the context
 * and attributes straight to the superclass for use in code or XML inflation.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class BufferedSwipeRefreshLayout extends SwipeRefreshLayout {
    protected BufferedSwipeRefreshLayout() {
        super(null, null);
    }

    public BufferedSwipeRefreshLayout(Context context) {
        super(context);
    }

    public BufferedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
