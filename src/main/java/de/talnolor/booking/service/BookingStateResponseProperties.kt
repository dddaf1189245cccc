package de.talnolor.booking.service

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * The provider's own part of a usage's descriptor (its properties). The base declares no elements
 * of its own, so the subclasses' serializers write and read only theirs.
 */
abstract class BookingStateResponseProperties {
    constructor()

    /** Called by the subclasses' serializers with the mask of the decoded elements. */
    @Suppress("UNUSED_PARAMETER")
    constructor(seen: Int)

    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun `write$Self`(self: BookingStateResponseProperties, output: CompositeEncoder, serialDesc: SerialDescriptor) {
        }
    }
}
