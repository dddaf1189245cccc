/*
 * Supplies creation extras for a view model lazily. Each call resolves the lazy owner and returns
 * the owner's default extras when it provides them, and CreationExtras.Empty otherwise.
 */
package talnolor

import androidx.lifecycle.HasDefaultViewModelCreationExtras
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelExtrasLambda(private val lazyOwner: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), NoArgFunction {
    override fun invoke(): CreationExtras {
        val owner = lazyOwner.value
        if (owner is HasDefaultViewModelCreationExtras) {
            return owner.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
