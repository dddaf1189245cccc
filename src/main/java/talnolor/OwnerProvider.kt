package talnolor

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Hands back the fragment it was built with (the fragment itself as the view model store
 * owner), on every call.
 */
class OwnerProvider(private val owner: ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return owner
    }
}
