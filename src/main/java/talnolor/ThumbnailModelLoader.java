/*
 * Loader component that serves MediaStore image URIs from the thumbnail store. handles accepts
 * MediaStore URIs without a video path segment. buildLoadData returns load data with a fetcher
 * that queries image thumbnails, but only for small sizes. The nested Factory creates a new loader
 * on each build call.
 */
package talnolor;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class ThumbnailModelLoader implements ModelLoader {
    public final Context context;

    public ThumbnailModelLoader(Context context) {
        // The application context is kept so the loader does not hold a reference to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        // A URI with a "video" path segment is rejected even when it is a MediaStore URI.
        return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        Uri uri = (Uri) obj;
        // Only small requested sizes are served from the thumbnail store
        if (i == Integer.MIN_VALUE || i2 == Integer.MIN_VALUE || i > 512 || i2 > 384) {
            return null;
        }
        ObjectKey key = new ObjectKey(uri);
        Object projection = ThumbFetcher.ImageThumbnailQuery.PROJECTION;
        ContentResolver contentResolver = this.context.getContentResolver();
        return new ModelLoader.LoadData(key, ThumbFetcher.buildFetcher(this.context, uri, new ThumbFetcher.ImageThumbnailQuery(contentResolver)));
    }

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ThumbnailModelLoader(this.context);
        }
    }
}
