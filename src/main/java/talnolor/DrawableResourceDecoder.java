/*
 * A decoder that accepts every source regardless of options. Its b method wraps a non-null
 * Drawable in a new qgc and returns null for a null source.
 */
package talnolor;

import android.graphics.drawable.Drawable;

public final class DrawableResourceDecoder implements kke {
    @Override
    public final boolean a(Object obj, msc options) {
        return true;
    }

    @Override
    public final zje b(Object obj, int i, int i2, msc options) {
        Drawable drawable = (Drawable) obj;
        if (drawable != null) {
            return new qgc(drawable);
        }
        return null;
    }
}
