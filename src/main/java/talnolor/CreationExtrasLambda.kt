/*
 * On each call it resolves the lazy owner and returns its default creation extras when it has
 * them, otherwise CreationExtras.Empty.
 */
package talnolor

import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class CreationExtrasLambda(
    private val ownerLazy: Lazy<*>
) : Lambda<Any>(0), NoArgFunction<Any> {
    override operator fun invoke(): Any {
        val owner = ownerLazy.value as ViewModelStoreOwner
        return when(owner) {
            is HasDefaultCreationExtras -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
