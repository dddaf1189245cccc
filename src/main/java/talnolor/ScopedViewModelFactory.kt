/*
 * ViewModel factory that ignores the requested modelClass and asks scope.b for the stored kClass,
 * passing parameters built by kk from the extras.
 */
package talnolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ScopedViewModelFactory(private val kClass: KClass<out ViewModel>, private val scope: sze) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        val parameters = kk(extras as vkb)
        return scope.b(kClass, parameters, null) as T
    }
}
