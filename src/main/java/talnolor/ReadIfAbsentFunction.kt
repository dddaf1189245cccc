/*
 * Callback that, for a descriptor element index, returns true only for a required element of
 * nullable type, and stores the same answer in the owning reader's present flag.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor

internal class ReadIfAbsentFunction(private val receiver: OptionalFieldReader) : Function2<SerialDescriptor, Int, Boolean> {
    override operator fun invoke(descriptor: SerialDescriptor, index: Int): Boolean {
        val expectedReadIfNull = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
        receiver.present = expectedReadIfNull
        return expectedReadIfNull
    }
}
