/*
 * Contract for a load that can be cancelled, with a nested callback that reports either the
 * fetched data with its source and keys, or a failure.
 */
package talnolor;

public interface Cancelable {

    public interface LoadCallback {
        void onDataReady(CacheKey key, Object fetched, AsyncRequest<?> data, DataSource dataSource, CacheKey attemptedKey);

        void onLoadFailed(CacheKey key, Exception e, AsyncRequest<?> data, DataSource dataSource);
    }

    void cancel();

    boolean isCancelled();
}
