/*
 * Drawable resource whose size estimate is four bytes per intrinsic pixel; recycle does nothing.
 */
package talnolor;

import android.graphics.drawable.Drawable;

public final class DrawableResource extends Resource<Drawable> {
    @Override
    public final int getSize() {
        int intrinsicWidth = this.drawable.getIntrinsicWidth();
        int intrinsicHeight = this.drawable.getIntrinsicHeight();
        // Intrinsic sizes can be -1, so the result is at least 1: 10 by 20 gives 800, while -1 by
        // 20 gives 1.
        return Math.max(1, intrinsicWidth * intrinsicHeight * 4);
    }

    @Override
    public final Class<Drawable> getResourceClass() {
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public final void recycle() {
    }

    public DrawableResource(Drawable drawable) {
        super(drawable);
    }
}
