/*
 * Acts as one of two functions chosen by mode. Mode 0 composes ComposableRoots.content with the
 * composer passed as the first argument. Mode 1, set by the no-argument constructor, looks up a
 * serializer for a class and its type-argument list and returns it wrapped as nullable, or null if
 * none is found.
 */
package talnolor

import androidx.compose.runtime.Composer

class ConnectionFilterFunction : (Any?, Any?) -> Any? {
    val mode: Int

    constructor() {
        mode = 1
    }

    // The argument is ignored; this constructor always selects the composable mode.
    constructor(selector: Int) {
        mode = 0
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = o as Composer
                ComposableRoots.content(composer, RecomposeFlags.update(1))
                return Unit
            }
            else -> {
                val clazz = o as TypeClass
                val types = o1 as List<*>
                // The !! throws NullPointerException if no serializer list is returned for the
                // type arguments.
                val serializers = SerializerLookup.serializersForParameters(SerializersModules.EMPTY, types, true)!!
                val serializer = SerializerLookup.parametrizedSerializerOrNull(clazz, serializers, ParameterLookup(2, types))
                // A null lookup result yields null instead of a nullable wrapper.
                return if (serializer != null) Serializers.nullable(serializer) else null
            }
        }
    }
}
