package talnolor

import kotlinx.serialization.KSerializer

/**
 * What a stored item collection holds: the serializer of its items and the JSON format of its
 * file.
 */
class TripsDataDescriptor<T>(
    val serializer: KSerializer<T>,
    val options: StoreOptions = StoreOptions.DEFAULT,
) {
    companion object {
        /** The user's saved trips. */
        @JvmField
        val DEFAULT = TripsDataDescriptor(TripItem.serializer())
    }
}
