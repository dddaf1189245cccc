package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View whose touch-down events are intercepted by a ViewPagerSlidingPanelFillerViewParent.
 */
public class ViewPagerSlidingPanelFillerView extends View {
    /**
     * Has no behaviour of its own; its type is what the parent checks for.
     */
    public ViewPagerSlidingPanelFillerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
