/*
 * Creates view models by finding the initializer registered for the requested class and passing it
 * the creation extras. An unregistered class raises IllegalArgumentException.
 */
package talnolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelFactory7(vararg initializers: InitializerEntry<*>) : ViewModelProvider.Factory {
    private val initializers = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // When a class is registered twice, the first entry wins.
        val initializer = initializers.firstOrNull { it.clazz == modelClass.kotlin }?.initializer
        return initializer?.let { it.invoke(extras) as T } ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.kotlin.qualifiedNameOf()}")
    }
}
