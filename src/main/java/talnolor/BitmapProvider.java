/*
 * Single-method source of a Bitmap, produced when getBitmap is called.
 */
package talnolor;

import android.graphics.Bitmap;

public interface BitmapProvider {
    Bitmap getBitmap();
}
