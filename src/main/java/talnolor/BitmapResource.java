/*
 * Wraps a Bitmap as a pooled resource: its size is the byte count from ResourceUtils, initialize
 * calls prepareToDraw ahead of drawing, and recycle passes the bitmap to the BitmapPool4 given at
 * construction instead of discarding it.
 */
package talnolor;

import android.graphics.Bitmap;

public final class BitmapResource implements PooledResource, ResourceInitializer {
    public final Bitmap bitmap;
    public final BitmapPool4 bitmapPool;

    public BitmapResource(Bitmap bitmap, BitmapPool4 bitmapPool) {
        Checks.checkNotNull(bitmap, "Bitmap must not be null");
        this.bitmap = bitmap;
        Checks.checkNotNull(bitmapPool, "BitmapPool must not be null");
        this.bitmapPool = bitmapPool;
    }

    /**
     * A null bitmap yields null here rather than reaching the constructor's not-null check.
     */
    public static BitmapResource create(Bitmap bitmap, BitmapPool4 bitmapPool4) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmap, bitmapPool4);
    }

    @Override
    public final int getSize() {
        return ResourceUtils.bitmapByteSize(this.bitmap);
    }

    @Override
    public final Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @Override
    public final Object get() {
        return this.bitmap;
    }

    @Override
    public final void initialize() {
        this.bitmap.prepareToDraw();
    }

    @Override
    public final void recycle() {
        this.bitmapPool.release(this.bitmap);
    }
}
