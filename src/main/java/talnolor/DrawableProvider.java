/*
 * Supplies an icon drawable and a way to apply tint to one.
 */
package talnolor;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {
    Drawable getIcon();
    Drawable withTint(Drawable drawable);
}
