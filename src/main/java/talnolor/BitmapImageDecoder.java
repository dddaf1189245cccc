/*
 * Decodes an ImageDecoder.Source into a Bitmap and passes the target width, height and options to
 * a header listener. The result is wrapped in a resource tied to this decoder's own bitmap pool.
 */
package talnolor;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapImageDecoder implements ResourceDecoder {
    public final SimpleBitmapPool bitmapPool = new SimpleBitmapPool();

    @Override
    public final boolean handles(Object obj, Options options) {
        // The call's result is discarded, and any input for which it returns normally is reported
        // as handled.
        ImageSourceUtils.acceptSource(obj);
        return true;
    }

    @Override
    public final Resource decode(Object obj, int i, int i2, Options options) throws IOException {
        return decode((ImageDecoder.Source) obj, i, i2, options);
    }

    public final BitmapResource decode(ImageDecoder.Source source, int i, int i2, Options options) throws IOException {
        Bitmap decodeBitmap = ImageDecoder.decodeBitmap(source, new HeaderDecodedListener(i, i2, options));
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            decodeBitmap.getWidth();
            decodeBitmap.getHeight();
        }
        return new BitmapResource(decodeBitmap, this.bitmapPool);
    }
}
