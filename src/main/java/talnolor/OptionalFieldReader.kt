/*
 * Holds a present flag and builds an OptionalReader whose callback writes that flag on this
 * instance.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor

internal class OptionalFieldReader(descriptor: SerialDescriptor) {
    var present = false
    val reader: OptionalReader = OptionalReader(descriptor, ReadIfAbsentFunction(this))
}
