/*
 * Contract for objects whose Drawable can be read and replaced.
 */
package talnolor;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
    Drawable getDrawable();

    void setDrawable(Drawable drawable);
}
