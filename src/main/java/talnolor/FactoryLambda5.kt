/*
 * Given any scope, returns a new ResetRouteDisposable built from the captured cache entry.
 */
package talnolor

class FactoryLambda5(
    private val factory: RouteReset.CacheEntry,
) : (DisposableScope) -> ResetRouteDisposable {
    override fun invoke(scope: DisposableScope): ResetRouteDisposable {
        return ResetRouteDisposable(factory)
    }
}
