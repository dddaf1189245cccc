/*
 * Disposable that clears the composable stored in a lambda cache entry, so the entry no longer
 * holds it after disposal.
 */
package talnolor;

public final class ResetRouteDisposable implements Disposable2 {
    public final ComposableLambdaCache.CacheEntry state;

    public ResetRouteDisposable(ComposableLambdaCache.CacheEntry cacheEntry) {
        this.state = cacheEntry;
    }

    @Override
    public final void dispose() {
        this.state.composable = null;
    }
}
