package talnolor;

import android.graphics.ImageDecoder;

/**
 * Applies the software allocator to the decoder before decoding.
 */
public final class ImageDecoderHelper {

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
