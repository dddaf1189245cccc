/*
 * Mutable holder for two Bitmap.Config values, one for decoding and one for output.
 */
package talnolor;

import android.graphics.Bitmap;

public final class BitmapConfigOptions<T extends BitmapConfigOptions> {
    public Bitmap.Config decodeConfig;
    public Bitmap.Config outputConfig;

}
