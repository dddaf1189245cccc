/*
 * Static helper that forwards styled-attribute data to
 * CoordinatorLayout.saveAttributeDataForStyleable. It always passes 0 as the default style
 * attribute and the caller's int as the default style resource.
 */
package talnolor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorLayoutHelper {
    public static void saveAttributeData(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i) {
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, i);
    }
}
