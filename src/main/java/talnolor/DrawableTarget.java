/*
 * Base receiver for drawable load outcomes; its success and failure hooks do nothing unless a
 * subclass overrides them.
 */
package talnolor;

import android.graphics.drawable.Drawable;

public abstract class DrawableTarget {

    public TargetCallback callback;

    public void onDrawableLoaded(Drawable drawable) {
    }

    public void onDrawableFailed(Drawable drawable) {
    }
}
