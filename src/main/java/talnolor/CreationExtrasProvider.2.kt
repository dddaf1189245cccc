package talnolor

import kotlin.jvm.internal.Lambda

/**
 * Supplies creation extras from the lazily resolved owner, falling back to the empty extras when
 * the owner is null or provides none.
 */
class CreationExtrasProvider(@JvmField val lazyViewModel: Lazy<*>) : Lambda<Any?>(0), NullaryFunction<Any?> {
    override fun invoke(): Any? {
        // Reading value here forces the lazy, so the owner is created on the first call.
        val owner = lazyViewModel.value as StoreOwner?
        val extrasOwner = owner as? ExtrasProvider
        if (extrasOwner != null) {
            return extrasOwner.getDefaultViewModelCreationExtras()
        }
        return ViewModelExtras.Empty.INSTANCE
    }
}
