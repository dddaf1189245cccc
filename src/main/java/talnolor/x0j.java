/*
 * Abstract base for visibility-propagation transitions that also reads and writes a value on a
 * DeterminateDrawable. The static helper c reads one entry of a stored center array from
 * transition values.
 */
package talnolor;

import android.view.ViewGroup;

import com.google.android.material.progressindicator.DeterminateDrawable;

public abstract class x0j {
    /**
     * These are the property keys this propagation records; the second key holds the array that c
     * reads.
     */
    public static final String[] a = {"android:visibilityPropagation:visibility", "android:visibilityPropagation:center"};

    /**
     * Returns -1 when the values or the stored center array are missing, and otherwise returns
     * element i, so i must be in range.
     */
    public static int c(o5i transitionValues, int i) {
        int[] iArr;
        if (transitionValues == null || (iArr = (int[]) transitionValues.a.get("android:visibilityPropagation:center")) == null) {
            return -1;
        }
        return iArr[i];
    }

    public abstract long a(ViewGroup viewGroup, androidx.transition.o transition, o5i startValues, o5i endValues);

    public abstract float b(DeterminateDrawable drawable);

    public abstract void d(DeterminateDrawable drawable, float value);
}
