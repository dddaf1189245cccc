/*
 * Turns a context element into a continuation interceptor that wraps each continuation in a
 * DispatchedContinuation bound to this dispatcher, which subclasses drive through dispatch.
 * Lookups accept either the plain ContinuationInterceptor.Key or a SafeCastKey whose cast
 * succeeds, and get and minusKey share that matching rule, so an element found by one is removed
 * by the other. Releasing a continuation first waits until its reusable state is no longer
 * claimed.
 */
package talnolor

import kotlin.coroutines.Continuation

/**
 * Base class for dispatchers that intercept continuations.
 */
public abstract class ContinuationDispatcher : AbstractContextElement, ContinuationInterceptor {

    /**
     * A polymorphic key: a lookup with it matches a dispatcher whose own key is this key or its
     * top-most key, and safeCast then decides whether the element qualifies.
     */
    public class Key(
        baseKey: CoroutineContext2.Key2<ContinuationInterceptor>,
        safeCast: UnaryFunction<CoroutineContext2.Element2, ContinuationDispatcher?>
    ) : SafeCastKey<ContinuationInterceptor, ContinuationDispatcher>(baseKey, safeCast)

    public constructor() : super(ContinuationInterceptor.Key)

    /**
     * Final, so every subclass hands out continuations wrapped around itself.
     */
    final override fun <T> interceptContinuation(continuation: Continuation<T>): DispatchedContinuation<T> =
        DispatchedContinuation(this, continuation)

    /**
     * Returns `false` only for the unconfined dispatcher.
     */
    public open fun isDispatchNeeded(context: CoroutineContext2): Boolean =
        this !is UnconfinedDispatcher

    /**
     * The value first goes through parallelismImpl; the returned LimitedDispatcher wraps this
     * dispatcher rather than replacing it.
     */
    public open fun limitedParallelism(parallelism: Int): ContinuationDispatcher {
        parallelismImpl(parallelism)
        return LimitedDispatcher(this, parallelism)
    }

    public final override fun releaseInterceptedContinuation(continuation: InterceptedContinuation<*>) {
        val dispatched = continuation as DispatchedContinuation<*>
        // Wait while the reusable continuation is still claimed
        while (DispatchedContinuation.reusableStateUpdater.get(dispatched) === REUSABLE_CLAIMED) {
        }
        // The state is read again after the loop; anything other than a ReusableContinuation
        // leaves nothing to detach.
        val state = DispatchedContinuation.reusableStateUpdater.get(dispatched)
        val reusable = state as? ReusableContinuation<*>
        reusable?.detachChild()
    }

    public abstract fun dispatch(
        context: CoroutineContext2,
        block: Runnable)

    public open fun dispatchYield(context: CoroutineContext2, block: Runnable) {
        safeDispatch(this, context, block)
    }

    public final override fun <E : CoroutineContext2.Element2> get(key: CoroutineContext2.Key2<E>): E? {
        if (key is SafeCastKey<*, *>) {
            // Polymorphic key: matches this key or its top-most key
            val ownKey = this.key
            // Identity checks only, so an equal but distinct key object does not match.
            if (ownKey === key || key.topmostKey === ownKey) {
                val element = key.safeCast.invoke(this) as CoroutineContext2.Element2?
                if (element != null) {
                    @Suppress("UNCHECKED_CAST")
                    return element as E
                }
            }
        } else if (ContinuationInterceptor.Key === key) {
            @Suppress("UNCHECKED_CAST")
            return this as E
        }
        return null
    }

    /**
     * Mirrors get: returns EmptyContext exactly when get with the same key would return this
     * element, and this otherwise.
     */
    public final override fun minusKey(key: CoroutineContext2.Key2<*>): CoroutineContext2 {
        if (key is SafeCastKey<*, *>) {
            val ownKey = this.key
            if (ownKey !== key && key.topmostKey !== ownKey) {
                return this
            }
            if ((key.safeCast.invoke(this) as CoroutineContext2.Element2?) == null) {
                return this
            }
        } else if (ContinuationInterceptor.Key !== key) {
            return this
        }
        return EmptyContext
    }

    override fun toString(): String = "${javaClass.simpleName}@${hexAddress}"

    public companion object {
        /**
         * A lookup with KEY returns this element only when DispatcherSafeCast(0) gives a non-null
         * result for it.
         */
        @JvmField
        public val KEY: Key = Key(ContinuationInterceptor.Key, DispatcherSafeCast(0))
    }
}
