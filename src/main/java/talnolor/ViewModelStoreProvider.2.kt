package talnolor

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Reading the lazy resolves the owner on the first store request, not at construction.
     */
    override fun invoke() = owner.value.viewModelStore
}
