/*
 * Looks for data already in the disk cache for a list of source keys and starts loading it.
 * isCancelled walks the keys in order and pairs each with the helper's signature into a
 * DataCacheKey. On the first cached file it tries that file's model loaders until one builds load
 * data the helper has a load path for, then starts that fetcher with this object as its callback.
 * onSuccess and onError report to the load callback with the data-disk-cache origin, and cancel
 * stops the fetch in flight.
 */
package talnolor;

import java.io.File;
import java.util.List;

public final class DataCacheGenerator implements Cancelable, AsyncRequest.Callback2<Object> {
    public final Cancelable.LoadCallback callback;
    public CacheKey currentKey;
    /**
     * volatile so that a cancel from another thread sees the load data last set.
     */
    public volatile ModelLoader.LoadData<?> currentLoadData;
    public File cacheFile;
    public final FetchRequest<?> helper;
    public int loaderIndex;
    public List<ModelLoader<File, ?>> modelLoaders;
    public final List<CacheKey> sourceKeys;
    /**
     * Starts at -1 so the first step moves to index 0. Together with modelLoaders and loaderIndex
     * it lets a later call resume where the last one stopped.
     */
    public int sourceIndex = -1;

    public DataCacheGenerator(List<CacheKey> list, FetchRequest<?> helper, Cancelable.LoadCallback loadCallback) {
        this.sourceKeys = list;
        this.helper = helper;
        this.callback = loadCallback;
    }

    @Override
    public final void cancel() {
        ModelLoader.LoadData<?> loadData = this.currentLoadData;
        if (loadData != null) {
            loadData.fetcher.cancel();
        }
    }

    @Override
    public final boolean isCancelled() {
        // Tries the loaders of the current cache file, otherwise moves on to the next source key
        while (true) {
            boolean started = false;
            if (this.modelLoaders != null && this.loaderIndex < this.modelLoaders.size()) {
                // Cleared first so that a loader which builds nothing leaves no stale load data
                // for cancel.
                this.currentLoadData = null;
                while (!started && this.loaderIndex < this.modelLoaders.size()) {
                    List<ModelLoader<File, ?>> list = this.modelLoaders;
                    int i = this.loaderIndex;
                    this.loaderIndex = i + 1;
                    ModelLoader<File, ?> modelLoader = list.get(i);
                    File file = this.cacheFile;
                    FetchRequest<?> h = this.helper;
                    ModelLoader.LoadData<?> loadData = modelLoader.buildLoadData(file, h.width, h.height, h.options);
                    this.currentLoadData = loadData;
                    // Load data that is null, or whose data class has no load path, is skipped and
                    // the next loader is tried.
                    if (loadData != null && this.helper.loadPathFor(loadData.fetcher.getDataClass()) != null) {
                        this.currentLoadData.fetcher.loadData(this.helper.priority, this);
                        started = true;
                    }
                }
                return started;
            }
            int i2 = this.sourceIndex + 1;
            this.sourceIndex = i2;
            // Every key has been tried, so nothing usable is cached.
            if (i2 >= this.sourceKeys.size()) {
                return false;
            }
            CacheKey cacheKey = this.sourceKeys.get(this.sourceIndex);
            FetchRequest<?> h2 = this.helper;
            DataCacheKey key = new DataCacheKey(cacheKey, h2.signature);
            File file2 = h2.diskCacheProvider.getDiskCache().get(key);
            this.cacheFile = file2;
            // A key with no cached file keeps the loop going to the next key.
            if (file2 != null) {
                this.currentKey = cacheKey;
                this.modelLoaders = this.helper.context.getRegistry().getModelLoaders(file2);
                this.loaderIndex = 0;
            }
        }
    }

    @Override
    public final void onError(Exception exc) {
        this.callback.onLoadFailed(this.currentKey, exc, this.currentLoadData.fetcher, DataOrigin.DATA_DISK_CACHE);
    }

    @Override
    public final void onSuccess(Object obj) {
        // currentKey is passed both as the data's key and as the key that was attempted.
        this.callback.onDataReady(this.currentKey, obj, this.currentLoadData.fetcher, DataOrigin.DATA_DISK_CACHE, this.currentKey);
    }
}
