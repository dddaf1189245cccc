/*
 * Lazily created shared releaser that takes back an object and recycles it as a Bitmap, freeing
 * its pixel memory.
 */
package talnolor;

import android.graphics.Bitmap;

public final class BitmapRecycler implements ObjectReleaser {
    public static BitmapRecycler instance;

    public static BitmapRecycler getInstance() {
        if (instance == null) {
            instance = new BitmapRecycler();
        }
        return instance;
    }

    @Override
    public final void release(Object bmp) {
        // The argument must be a Bitmap, or the cast throws.
        Bitmap mapImage = (Bitmap) bmp;
        mapImage.recycle();
    }
}
