/*
 * Supplies a ViewModelStoreOwner by calling owner again on every invoke.
 */
package talnolor

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val owner: OwnerProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = owner()
}
