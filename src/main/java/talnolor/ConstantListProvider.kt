/*
 * Ignores the given list and always returns the serializer it was built with.
 */
package talnolor

import kotlinx.serialization.KSerializer

class ConstantListProvider(val value: KSerializer<*>) : Function1<List<*>, KSerializer<*>?> {
    override fun invoke(it: List<*>): KSerializer<*>? {
        return value
    }
}
