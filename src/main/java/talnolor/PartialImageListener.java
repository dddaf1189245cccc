/*
 * ImageDecoder callback that returns true on a decode error, which tells the decoder to keep the
 * partially decoded image.
 */
package talnolor;

import android.graphics.ImageDecoder;

public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return true;
    }
}
