/*
 * Contract for turning a model into fetchable data. handles reports whether a model is supported,
 * and buildLoadData yields a cache key and a fetcher for a target size and options.
 */
package talnolor;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {

    public static final class LoadData<Data> {
        public final CacheKey key;
        /**
         * Always the empty list when the two-argument constructor is used.
         */
        public final List<CacheKey> alternateKeys;
        public final AsyncRequest<Data> fetcher;

        public LoadData(CacheKey sourceKey, AsyncRequest<Data> fetcher) {
            List<CacheKey> emptyKeys = Collections.emptyList();
            // Each argument is checked before it is assigned, so a LoadData built here never holds
            // a null key, null alternate keys or a null fetcher.
            Preconditions.checkNotNull(sourceKey, "Argument must not be null");
            this.key = sourceKey;
            Preconditions.checkNotNull(emptyKeys, "Argument must not be null");
            this.alternateKeys = emptyKeys;
            Preconditions.checkNotNull(fetcher, "Argument must not be null");
            this.fetcher = fetcher;
        }

        public LoadData() {
            throw null;
        }
    }

    boolean handles(Model model);

    ModelLoader.LoadData<Data> buildLoadData(Model model, int width, int height, Options options);
}
