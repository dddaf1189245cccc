/*
 * Sets ImageDecoder's allocator to 1, ALLOCATOR_SOFTWARE, forcing software-backed bitmaps.
 */
package talnolor;

import android.graphics.ImageDecoder;

public final class DecoderAllocator {
    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }
}
