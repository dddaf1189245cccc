package talnolor;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.InputStream;

public final class AssetUriLoader<Data> implements ResourceLoader {
    public final AssetManager assetManager;
    /**
     * Kept as Object and cast back to AssetStreamFactory in buildLoadData; it always holds the
     * factory passed to the constructor, which decides the fetcher type.
     */
    public final Object factory;

    public interface AssetStreamFactory<Data> {
        AsyncRequest<Data> create(AssetManager assetManager, String str);
    }

    public static final class AssetFileDescriptorFactory implements ResourceLoaderFactory<Uri, AssetFileDescriptor>, AssetStreamFactory<AssetFileDescriptor> {
        public final AssetManager assetManager;

        public AssetFileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final AsyncRequest<AssetFileDescriptor> create(AssetManager assetManager, String str) {
            return new AssetDescriptorFetcher(assetManager, str);
        }

        @Override
        public final ResourceLoader<Uri, AssetFileDescriptor> build(LoaderRegistry registry) {
            // Passes itself as the stream factory, so loaders built here create
            // AssetDescriptorFetcher instances.
            return new AssetUriLoader<>(this.assetManager, this);
        }
    }

    public static final class AssetInputStreamFactory implements ResourceLoaderFactory<Uri, InputStream>, AssetStreamFactory<InputStream> {
        public final AssetManager assetManager;

        public AssetInputStreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final AsyncRequest<InputStream> create(AssetManager assetManager, String str) {
            return new AssetStreamFetcher(assetManager, str);
        }

        @Override
        public final ResourceLoader<Uri, InputStream> build(LoaderRegistry registry) {
            // Passes itself as the stream factory, so loaders built here create AssetStreamFetcher
            // instances.
            return new AssetUriLoader<>(this.assetManager, this);
        }
    }

    public AssetUriLoader(AssetManager assetManager, AssetStreamFactory<Data> assetStreamFactory) {
        this.assetManager = assetManager;
        this.factory = assetStreamFactory;
    }

    @Override
    public final boolean decode(Object o) {
        Uri uri = (Uri) o;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public final ResourceLoader.LoadResult buildLoadData(Object o, int i, int i2, Options options) {
        Uri uri = (Uri) o;
        // Strip the "file:///android_asset/" prefix.
        String path = uri.toString().substring(22);
        // The UriKey built from the whole URI identifies the load, while the fetcher receives only
        // the path relative to the asset root.
        return new ResourceLoader.LoadResult<>(new UriKey(uri), ((AssetStreamFactory) this.factory).create(this.assetManager, path));
    }
}
