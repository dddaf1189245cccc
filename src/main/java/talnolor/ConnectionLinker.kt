/*
 * Each invocation adds target to source's subscribers and returns a CollectionRemovalDisposable
 * for that pair; the scope argument goes unused.
 */
package talnolor

class ConnectionLinker(
    private val source: SubscriptionSource<Any?>,
    private val target: SubscriptionSource<Any?>
) : Function1<EffectScope, CollectionRemovalDisposable> {
    override fun invoke(owner: EffectScope): CollectionRemovalDisposable {
        source.subscribers.add(target)
        return CollectionRemovalDisposable(source, target)
    }
}
