/*
 * Wraps a function reference whose bound receiver is a CacheViewModel. Each invoke passes the
 * CacheItem to that receiver's onCacheItem.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverForwarder(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<CacheItem, Unit> {

    /**
     * A receiver of any other type fails here with a ClassCastException.
     */
    override fun invoke(p0: CacheItem) {
        (this.receiver as CacheViewModel).onCacheItem(p0)
    }
}
