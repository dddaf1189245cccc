/*
 * Pairs a QueryParamsKt tracker with an LruCache4 of ObservableValue entries keyed by CacheKey,
 * created with size 16.
 */
package talnolor;

public final class ResourceCache2 {

    public final QueryParamsKt tracker;
    public final LruCache4<CacheKey, ObservableValue> cache;

    public ResourceCache2() {
        this.tracker = new QueryParamsKt();
        cache = new LruCache4<>(16);
    }

}
