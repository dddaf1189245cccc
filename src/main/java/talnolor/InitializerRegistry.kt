/*
 * Keeps one initializer per ReflectType key and passes them all to a ViewModelFactory. Call
 * register before build, because build copies only the entries present at that moment.
 */
package talnolor

import androidx.lifecycle.ViewModel

/** Allows to [register] the `initializer` for a specific [clazz] and [build] the [ViewModelFactory]. */
internal class InitializerRegistry {

    private val initializers = mutableMapOf<ReflectType<*>, InitializerEntry<*>>()

    fun <T : ViewModel> register(
        clazz: ReflectType<T>,
        initializer: UnaryFunction<EmptyCreationExtras,T>
    ) {
        // Registering the same clazz a second time throws IllegalArgumentException instead of
        // replacing the first entry.
        require(clazz !in initializers) {
            "A `initializer` with the same `clazz` has already been added: " +
                "${qualifiedNameOf(clazz)}."
        }
        initializers[clazz] = InitializerEntry(clazz, initializer)
    }

    fun build(): ViewModelFactory {
        return ViewModelFactory(*initializers.values.toTypedArray())
    }
}
