/*
 * Extends NavController with setters that swap the lifecycle owner and view model store held in
 * impl, returning early when the new value matches the current one.
 */
package talnolor

import android.content.Context
import androidx.navigation.NavController

class AppNavController(context: Context) : NavController(context) {

    fun setLifecycleOwner(owner: LifecycleProvider) {
        if (owner == impl.lifecycleOwner) {
            return
        }
        val previousOwner = impl.lifecycleOwner
        val observer = impl.lifecycleObserver
        // The single shared observer is moved off the previous owner, if any, before it is
        // attached to the new one, so only one lifecycle drives it.
        previousOwner?.lifecycle?.removeObserver(observer)
        impl.lifecycleOwner = owner
        owner.lifecycle.addObserver(observer)
    }

    fun setViewModelStore(viewModelStore: ViewModelStore) {
        if (impl.viewModel == NavViewModel.getInstance(viewModelStore)) {
            return
        }
        // A non-empty backQueue means entries already exist, so the store can no longer be
        // replaced.
        if (!impl.backQueue.isEmpty()) {
            throw IllegalStateException("ViewModelStore should be set before setGraph call")
        }
        impl.viewModel = NavViewModel.getInstance(viewModelStore)
    }
}
