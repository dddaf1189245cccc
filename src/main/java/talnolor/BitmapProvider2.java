package talnolor;

import android.graphics.Bitmap;

/**
 * Interface with a bitmap getter and an empty nested callback interface.
 */
public interface BitmapProvider2 {

    public interface BitmapCallback {
    }

    Bitmap getBitmap();
}
