/*
 * Tries the model loaders of a DecodeHelper in order until one starts loading. When fetched data
 * comes back to be cached, it is written to the disk cache, and a DataCacheGenerator then
 * continues from the cached copy. The callback receives every ready or failed result.
 */
package talnolor;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SourceGenerator implements Cancelable, Cancelable.LoadCallback {

    /**
     * Set once data has been written to and read back from the disk cache.
     */
    public volatile DataCacheKey sourceCacheKey;

    /**
     * Created after a successful cache write. It takes over on the next isCancelled call.
     */
    public volatile DataCacheGenerator dataCacheGenerator;

    /**
     * Data waiting to be written to the cache on the next isCancelled call. It is cleared before
     * the write so that the write is attempted only once.
     */
    public volatile Object dataToCache;

    public final DecodeHelper<?> decodeHelper;

    public final DataCallback callback;

    /**
     * Points to the next load entry to try. It only grows, so each entry is tried at most once
     * over this object's life.
     */
    public volatile int loadIndex;

    public volatile ModelLoader.LoadData<?> currentLoadData;

    public SourceGenerator(DecodeHelper decodeHelper, DataCallback callback) {
        this.decodeHelper = decodeHelper;
        this.callback = callback;
    }

    /**
     * The data source is taken from the current load's fetcher, not from the argument, and
     * sourceKey is given in both key positions. A current load must exist.
     */
    @Override
    public final void onDataReady(CacheKey sourceKey, Object data, AsyncRequest<?> fetcher, DataSource dataSource, CacheKey attemptedKey) {
        this.callback.onDataReady(sourceKey, data, fetcher, this.currentLoadData.fetcher.getDataSource(), sourceKey);
    }

    @Override
    public final boolean isCancelled() {
        // If the pending write reports that the data was handed to the callback directly, this
        // call returns true without starting another load.
        if (this.dataToCache != null) {
            Object data = this.dataToCache;
            this.dataToCache = null;
            try {
                if (!cacheData(data)) {
                    return true;
                }
            } catch (IOException e) {
                Log.isLoggable("SourceGenerator", 3);
            }
        }
        // An existing cache generator is asked first. If it starts work, this call returns true.
        if (this.dataCacheGenerator != null && this.dataCacheGenerator.isCancelled()) {
            return true;
        }
        // Clearing both fields makes the loop below start from a clean state.
        this.dataCacheGenerator = null;
        this.currentLoadData = null;
        boolean started = false;
        // The list size is read again on each pass. Null entries are skipped, but they still use
        // up an index.
        while (!started && this.loadIndex < this.decodeHelper.b().size()) {
            List<?> loadDataList = this.decodeHelper.b();
            int loadIndex = this.loadIndex;
            this.loadIndex = loadIndex + 1;
            this.currentLoadData = (ModelLoader.LoadData) loadDataList.get(loadIndex);
            if (this.currentLoadData != null) {
                // An entry is started only if decodeHelper.p accepts its data source or
                // decodeHelper can handle its data class. For example, with three entries where
                // only the third passes, the first two are passed over and the third is started.
                if (this.decodeHelper.p.c(this.currentLoadData.fetcher.getDataSource()) || this.decodeHelper.c(this.currentLoadData.fetcher.getDataClass()) != null) {
                    ModelLoader.LoadData<?> loadData = this.currentLoadData;
                    this.currentLoadData.fetcher.loadData(this.decodeHelper.o, new LoadDataCallback(this, loadData));
                    started = true;
                }
            }
        }
        // False means no entry could start: the list is exhausted or empty.
        return started;
    }

    /**
     * Writes the data through an encoder into the disk cache under a key built from the current
     * load's key. It returns true when a DataCacheGenerator is ready to read the data back, and
     * false when the data was sent straight to the callback.
     */
    public final boolean cacheData(Object dataToCache) throws IOException {
        boolean isDataOpen = false;
        int i = LogTime.a;
        SystemClock.elapsedRealtimeNanos();
        try {
            com.bumptech.glide.load.data.a dataFetcher = this.decodeHelper.c.a().g(dataToCache);
            Object data = dataFetcher.c();
            Encoder encoder = this.decodeHelper.d(data);
            DataRequest dataRequest = new DataRequest<>(encoder, data, this.decodeHelper.i);
            DataCacheKey cacheKey = new DataCacheKey(this.currentLoadData.key, this.decodeHelper.n);
            DiskCache diskCache = this.decodeHelper.h.a();
            diskCache.put(cacheKey, dataRequest);
            if (Log.isLoggable("SourceGenerator", 2)) {
                cacheKey.toString();
                dataToCache.toString();
                encoder.toString();
                SystemClock.elapsedRealtimeNanos();
            }
            // If the entry cannot be read back, the data is sent to the callback directly instead
            // of going through the cache.
            if (diskCache.get(cacheKey) == null) {
                if (Log.isLoggable("SourceGenerator", 3)) {
                    Objects.toString(this.sourceCacheKey);
                    dataToCache.toString();
                }
                // Set before the callback so that, if the callback throws, the fetcher is not
                // cleaned up after its data has been handed on.
                isDataOpen = true;
                this.callback.onDataReady(this.currentLoadData.key, dataFetcher.c(), this.currentLoadData.fetcher, this.currentLoadData.fetcher.getDataSource(), this.currentLoadData.key);
                return false;
            }
            // The generator reads back only this one key and reports to this object.
            this.sourceCacheKey = cacheKey;
            this.dataCacheGenerator = new DataCacheGenerator(Collections.singletonList(this.currentLoadData.key), this.decodeHelper, this);
        } catch (Throwable th) {
            // A failure before the handoff cleans up the fetcher, and the exception is then
            // rethrown unchanged.
            if (!isDataOpen) {
                this.currentLoadData.fetcher.cleanup();
            }
            throw th;
        }
        // Once the data is cached, the fetcher is no longer needed.
        this.currentLoadData.fetcher.cleanup();
        return true;
    }

    @Override
    public final void cancel() {
        // The field is read once into a local because another thread may clear it between the null
        // check and the call.
        ModelLoader.LoadData<?> data = this.currentLoadData;
        if (data != null) {
            data.fetcher.cancel();
        }
    }

    /**
     * Like onDataReady, this reports the current load's data source instead of the argument, so a
     * current load must exist.
     */
    @Override
    public final void onLoadFailed(CacheKey key, Exception e, AsyncRequest<?> dataFetcher, DataSource dataSource) {
        this.callback.onLoadFailed(key, e, dataFetcher, this.currentLoadData.fetcher.getDataSource());
    }
}
