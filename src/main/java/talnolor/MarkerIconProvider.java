/*
 * Decides whether a marker item can show an icon and supplies the icon drawable.
 */
package talnolor;

import android.graphics.drawable.Drawable;

public interface MarkerIconProvider {
    Drawable getIcon(MarkerItem item);

    boolean canShowIcon(MarkerItem item);
}
