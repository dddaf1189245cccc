package talnolor;

public final class PixelBuffers {
    /**
     * Packs the width and height into one long before building the buffer; for example 1080 by
     * 1920 gives (1080 << 32) | 1920.
     */
    public static final PixelBuffer createPixelBuffer(WidthProvider displayMetrics, int quality) {
        int width = displayMetrics.getWidth();
        // Width in the upper 32 bits, height in the lower 32 bits
        long size = displayMetrics.getHeight() & 0xffffffffL | (long) width << 32;
        PixelBuffer buffer = new PixelBuffer(displayMetrics, size);
        buffer.quality = quality;
        return buffer;
    }
}
