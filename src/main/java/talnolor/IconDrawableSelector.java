package talnolor;

import android.graphics.drawable.Drawable;

/**
 * Picks the icon source drawable when present, else the fallback drawable.
 */
public final class IconDrawableSelector implements TwoArgFunction {
    @Override // talnolor.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Drawable drawable = (Drawable) obj;
        IconSource iconSource = (IconSource) obj2;
        // A null source or a source without a drawable both yield the first argument.
        return (iconSource == null || iconSource.drawable == null) ? drawable : iconSource.drawable;
    }
}
