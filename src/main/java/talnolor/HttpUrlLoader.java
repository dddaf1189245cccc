package talnolor;

import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * Loads image URLs through an HTTP fetcher, reusing equal URL instances from a shared cache.
 */
public final class HttpUrlLoader implements DataLoader {
    /**
     * The read timeout option, 2500 by default.
     */
    public static final LoaderOption<Integer> TIMEOUT =
        LoaderOption.create(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    /**
     * Cache of URL instances.
     */
    public final UrlCache<ImageUrl, ImageUrl> modelCache;

    /**
     * Creates loader.
     *
     * @param modelCache the cache for URL instances.
     */
    public HttpUrlLoader(UrlCache<ImageUrl, ImageUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final boolean handles(Object model) {
        // Every model is accepted, so each one is cast to ImageUrl below.
        return true;
    }

    @Override
    public final DataLoader.LoadResult buildLoadData(Object model, int width, int height, LoaderOptions options) {
        ImageUrl url = (ImageUrl) model;
        UrlCache<ImageUrl, ImageUrl> modelCache = this.modelCache;
        if (modelCache != null) {
            // Lookup keys come from a pooled queue; this one is returned right after use, and a
            // new key is taken for put.
            UrlCache.Key modelCacheKey = UrlCache.Key.of(url);
            LruStore store = modelCache.store;
            Object result = store.get(modelCacheKey);

            // Releases the key back to the shared queue.
            ArrayDeque queue = UrlCache.Key.QUEUE;
            // The queue is shared across loaders, so offers are synchronized on it.
            synchronized (queue) {
                queue.offer(modelCacheKey);
            }

            ImageUrl cached = (ImageUrl) result;
            // On a miss the URL is cached. On a hit the cached instance replaces it, so equal URLs
            // share one object.
            if (cached == null) {
                store.put(UrlCache.Key.of(url), url);
            } else {
                url = cached;
            }
        }
        // The timeout comes from the options, 2500 unless overridden.
        int timeout = options.get(TIMEOUT).intValue();
        return new DataLoader.LoadResult<>(url, new HttpStreamFetcher(url, timeout));
    }

    /**
     * The default factory for {@link HttpUrlLoader}s.
     */
    public static final class Factory implements DataLoaderFactory<ImageUrl, InputStream> {
        /**
         * Every loader built by one factory shares this cache.
         */
        public final UrlCache<ImageUrl, ImageUrl> modelCache = new UrlCache<>();

        @Override
        public final DataLoader<ImageUrl, InputStream> build(LoaderRegistry registry) {
            return new HttpUrlLoader(modelCache);
        }
    }
}
