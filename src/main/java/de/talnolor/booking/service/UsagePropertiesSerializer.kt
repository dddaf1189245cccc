package de.talnolor.booking.service

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

/**
 * Reads a usage descriptor's properties as the state of the provider's vehicle: a bike's state
 * carries its bike number, the others are read as the scooter's state.
 */
object UsagePropertiesSerializer :
    JsonContentPolymorphicSerializer<BookingStateResponseProperties>(BookingStateResponseProperties::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<BookingStateResponseProperties> =
        if ("bikeNumber" in element.jsonObject) NextbikeBookingStateProperties.serializer()
        else serializer<TierBookingStateProperties>()
}
