package talnolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Creates a view model in the correct scope.
 *
 * @param vmClass the class of the view model to create
 * @param viewModelStore the viewmodel store in which to put the view model
 * @param extras the extras to use
 * @param scope the scope in which to create the view model
 * @return the view model stored under the default key of [vmClass]
 */
public fun <T : ViewModel> createViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    extras: CreationExtras,
    scope: Scope,
): T = ViewModelProvider(
    viewModelStore,
    ScopedViewModelFactory(vmClass, scope), extras
)[vmClass]
