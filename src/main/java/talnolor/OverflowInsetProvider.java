/*
 * Exposes an overflow value and an inset rectangle that can be read and set.
 */
package talnolor;

import android.graphics.Rect;

public interface OverflowInsetProvider {
    String getOverflow();

    Rect getOverflowInset();

    void setOverflowInset(int i, int i2, int i3, int i4);
}
