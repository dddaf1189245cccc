/*
 * Supplies the fragment's view-model factory, read from the fragment anew on each call.
 */
package talnolor

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter(private val receiver: CreditListFragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = receiver.viewModelFactoryProvider
}
