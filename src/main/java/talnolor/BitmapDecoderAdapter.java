/*
 * Source decoder that accepts every source and wraps the bitmap of a BitmapProvider2 source in a
 * resource tied to the stored bitmap pool.
 */
package talnolor;

public final class BitmapDecoderAdapter implements SourceDecoder {
    public final BitmapPool4 bitmapPool;

    public BitmapDecoderAdapter(BitmapPool4 bitmapPool4) {
        this.bitmapPool = bitmapPool4;
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) {
        return true;
    }

    @Override
    public final DecodedResource decode(Object source, int i, int i2, DecodeOptions options) {
        // The requested width, height and options are not used here, and the cast requires a
        // BitmapProvider2 source.
        return BitmapResources.create(((BitmapProvider2) source).getBitmap(), this.bitmapPool);
    }
}
