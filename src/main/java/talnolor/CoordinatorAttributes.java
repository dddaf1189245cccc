/*
 * Forwards a styleable's attribute data to saveAttributeDataForStyleable on the given
 * CoordinatorLayout, always passing 0 as the default style resource.
 */
package talnolor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorAttributes {
    public static void saveAttributeData(
            CoordinatorLayout coordinatorLayout,
            Context context,
            int[] styleable,
            AttributeSet attrs,
            TypedArray typedArray,
            int defStyleAttr) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, 0);
    }
}
