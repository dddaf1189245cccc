package talnolor

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Hands back the fragment itself as the view model store owner.
 */
class OwnerProvider(private val owner: DateTimePickerFragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return owner
    }
}
