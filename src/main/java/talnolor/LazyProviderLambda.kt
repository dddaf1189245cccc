/*
 * Each call returns a new CallbackWrapper around the lazy function, which is initialized on first
 * access.
 */
package talnolor

internal class LazyProviderLambda(private val lazyValue: Lazy<Function1<*, *>>) : () -> Any {
   override operator fun invoke(): Any = CallbackWrapper(lazyValue.value)
}
