/*
 * Supplies the multiplexing base class with a key built from the bitmap cache key and the lowest
 * permitted request level, and with a way to clone a result reference for each consumer.
 */
package talnolor;

import android.util.Pair;

import java.io.Closeable;

public final class BitmapMemoryCacheKeyMultiplexProducer extends MultiplexingProducer {
    public final BitmapCacheKeyFactory keyFactory;

    public BitmapMemoryCacheKeyMultiplexProducer(BitmapCacheKeyFactory keyFactory, BitmapCacheProducer inputProducer) {
        super(inputProducer, "BitmapMemoryCacheKeyMultiplexProducer", "multiplex_bmp_cnt");
        this.keyFactory = keyFactory;
    }

    @Override
    public final Closeable cloneResult(Closeable closeable) {
        return CloseableRef.cloneOrNull((CloseableRef) closeable);
    }

    @Override
    public final Pair createMultiplexKey(ImageProducerContext producerContext) {
        ImageRequestData r = producerContext.getImageRequest();
        // Pair equality compares both parts, so two requests with the same cache key but different
        // lowest levels get separate keys.
        return Pair.create(this.keyFactory.getBitmapCacheKey(r, producerContext.getCallerContext()), producerContext.getLowestPermittedRequestLevel());
    }
}
