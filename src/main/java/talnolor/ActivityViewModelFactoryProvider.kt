/*
 * Returns, on each call, the default ViewModel factory of the activity that currently hosts the
 * given fragment.
 */
package talnolor

import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: BaseComposeFragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
