package talnolor;

import android.graphics.ImageDecoder;

/**
 * Applies allocator constant 3 to the decoder before decoding.
 */
public final class ImageDecoderHelper {

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }
}
