/*
 * Returns whatever owner the wrapped OwnerProvider gives, calling it again on each invocation.
 */
package talnolor

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProvider: OwnerProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProvider()
    }

}
