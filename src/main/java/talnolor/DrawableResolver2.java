/*
 * Static helper that resolves a drawable for a resource handle by delegating to the
 * DrawableRegistry singleton.
 */
package talnolor;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableResolver2 {
    public static Drawable getDrawable(int resourceHandle, Context context) {
        return DrawableRegistry.instance().resolve(resourceHandle, context);
    }
}
