/*
 * Vertical or horizontal list whose children may each contain a divider view with dividerId. The
 * layout keeps the last child's divider hidden while children are added or removed. Only calls
 * through addView(View), removeViewAt and hideLastDivider adjust the dividers.
 */
package de.rendavia.mticket.view.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import de.rendavia.mticket.common.LogCat;
import de.tickeos.mobile.android.R;

/**
 * This class hide the divider of the last ITEM on each addView / removeView.
 */
public class DividedLinearLayout extends LinearLayout {

    private final static String TAG = DividedLinearLayout.class.getSimpleName();
    private int dividerId = R.id.tickeos_divider;

    public DividedLinearLayout(Context context) {
        super(context);
    }

    public DividedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the last child is re-hidden. Dividers on the other children keep their current
     * visibility.
     */
    public final void setDividerId(int dividerId) {
        this.dividerId = dividerId;
        hideLastDivider();
    }

    @Override
    public void addView(View child) {
        // A child without a divider is added unchanged, and the previous last child's divider then
        // stays hidden.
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
        // INVISIBLE keeps the divider's space, so the row's height does not change when it later
        // becomes visible.
        super.addView(child);
    }

    @Override
    public void removeViewAt(int index) {
        // After removal the new last child's divider is set to GONE, which removes its space too.
        // When the layout is now empty, getChildAt(-1) returns null and the check below skips the
        // update.
        super.removeViewAt(index);
        // Remove the divider of the new last item
        View newLastItem = getChildAt(getChildCount() - 1);
        if (newLastItem != null) {
            View newLastDivider = newLastItem.findViewById(dividerId);
            if (newLastDivider != null) {
                newLastDivider.setVisibility(GONE);
            }
        }
    }

    public final void hideLastDivider() {
        try {
            // On an empty layout getChildAt returns null and findViewById then throws. The catch
            // below logs that case instead of crashing.
            View newLastItem = getChildAt(getChildCount() - 1);
            View newDivider = newLastItem.findViewById(dividerId);
            if (newDivider != null) {
                newDivider.setVisibility(INVISIBLE);
            }
        }
        catch (NullPointerException e) {
            LogCat.e(TAG, "Last item does not have a removable divider");
        }
    }
}
