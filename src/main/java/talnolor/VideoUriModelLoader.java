/*
 * Glide-style model loader for video media Uris that produces thumbnail fetchers, but only for
 * small requested sizes. The nested Factory creates one loader per build call from its stored
 * context. handles filters Uris first, and buildLoadData returns null whenever a request falls
 * outside its limits.
 */
package talnolor;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class VideoUriModelLoader implements DataModelLoader {
    public final Context appContext;

    public static final class Factory implements LoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public final DataModelLoader<Uri, InputStream> build(MultiLoaderFactory multiFactory) {
            return new VideoUriModelLoader(this.context);
        }
    }

    public VideoUriModelLoader(Context context) {
        // The loader keeps the application context rather than the context passed in, so it does
        // not hold on to a shorter-lived one.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final DataModelLoader.LoadData buildLoadData(Object o, int i, int i2, Options options) {
        Uri model = (Uri) o;
        // Only small requested sizes with a frame option of -1 are handled
        if (i != Integer.MIN_VALUE && i2 != Integer.MIN_VALUE && i <= 512 && i2 <= 384) {
            Long c = options.c(VideoFrameDecoder.targetFrame);
            // The targetFrame option must be present and exactly -1. A missing value or any other
            // frame returns null.
            if (c == null || c.longValue() != -1) {
                return null;
            }
            UriKey uriKey = new UriKey(model);
            Object projection = ((ThumbnailFetcher.VideoQuery) null).projection;
            Context context = this.appContext;
            ContentResolver contentResolver = context.getContentResolver();
            ThumbnailFetcher fetcher = ThumbnailFetcher.create(context, model, new ThumbnailFetcher.VideoQuery(contentResolver));
            // The load is keyed by a UriKey on the model Uri, so cache entries follow the Uri.
            return new DataModelLoader.LoadData<>(uriKey, fetcher);
        }
        return null;
    }

    @Override
    public final boolean handles(Object o) {
        Uri uri = (Uri) o;
        // The Uri must pass isMediaContentUri and have a path segment equal to "video", for
        // example the segments external, video, media, 5.
        return ToggleComposables.isMediaContentUri(uri) && uri.getPathSegments().contains("video");
    }
}
