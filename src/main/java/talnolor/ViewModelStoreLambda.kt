/*
 * On each call it resolves the lazy owner and returns that owner's view model store.
 */
package talnolor

import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(
    private val ownerLazy: Lazy<*>
) : Lambda<Any>(0), NoArgFunction<Any> {
    override operator fun invoke(): Any =
        (ownerLazy.value as ViewModelStoreOwner).viewModelStore
}
