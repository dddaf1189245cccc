/*
 * Contract for a pool that hands out bitmaps by width, height and config and takes them back.
 */
package talnolor;

import android.graphics.Bitmap;

public interface BitmapPool4 {

    Bitmap obtain(int width, int height, Bitmap.Config config);

    void release(Bitmap bitmap);

    void clear();
    void trim(int level);

    Bitmap obtainDirty(int width, int height, Bitmap.Config config);
}
