/*
 * Wraps an already decoded Bitmap as an image fetch result. The nested factory casts the incoming
 * data to Bitmap and pairs it with the request options, and fetch wraps that bitmap in a
 * BitmapDrawable built with the resources of the options' context, tagging the result with the
 * MEMORY data source.
 */
package talnolor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapDrawableSource implements ImageFetcher {
    public final Bitmap bitmap;
    public final ImageOptions host;

    public BitmapDrawableSource(Bitmap bitmap, ImageOptions options) {
        this.bitmap = bitmap;
        this.host = options;
    }

    @Override
    public final Object fetch(Continuation6<? super FetchOutcome> continuation) {
        // The result is built and returned directly, and the continuation is not used, so fetch
        // never suspends.
        return new ImageFetchResult(ImageDataFactory.fromDrawable(new BitmapDrawable(this.host.context.getResources(), this.bitmap)), false, ImageDataSource.MEMORY);
    }

    public static final class BitmapDrawableSourceFactory implements ImageFetcher.Factory<Bitmap> {
        @Override
        public final ImageFetcher create(Object data, ImageOptions options, ImagePipeline imageLoader) {
            return new BitmapDrawableSource((Bitmap) data, options);
        }
    }
}
