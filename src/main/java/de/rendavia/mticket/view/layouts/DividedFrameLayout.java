package de.rendavia.mticket.view.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import de.tickeos.mobile.android.R;

/**
 * This class hides the divider of the last item on each addView / removeView.
 */
public class DividedFrameLayout extends FrameLayout {

    private final static String TAG = DividedLinearLayout.class.getSimpleName();
    private int dividerId = R.id.tickeos_divider;

    public DividedFrameLayout(Context context) {
        super(context);
    }

    public DividedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only children that contain a divider view update the dividers; a child without one is added
     * without touching the previous last item.
     */
    @Override
    public void addView(View child) {
        View divider = child.findViewById(dividerId);
        if (divider != null) {
            if (getChildCount() > 0) {
                // Make the divider of the last item visible
                View oldLastItem = getChildAt(getChildCount() - 1);
                View oldLastDivider = oldLastItem.findViewById(dividerId);
                if (oldLastDivider != null) {
                    oldLastDivider.setVisibility(VISIBLE);
                }
            }
            // hide the divider from the added item
            divider.setVisibility(INVISIBLE);
        }
        super.addView(child);
    }

    @Override
    public void removeViewAt(int index) {
        // Only removeViewAt is overridden; other remove methods leave the new last item's divider
        // visible.
        super.removeViewAt(index);
        // Remove the divider of the new last item
        View newLastItem = getChildAt(getChildCount() - 1);
        if (newLastItem != null) {
            View newLastDivider = newLastItem.findViewById(dividerId);
            if (newLastDivider != null) {
                // GONE here, unlike the INVISIBLE used in addView, also drops the divider's space;
                // when the layout becomes empty getChildAt returns null and nothing happens.
                newLastDivider.setVisibility(GONE);
            }
        }
    }

}
