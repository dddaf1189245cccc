/*
 * Builds the polymorphic serializer for TripItem, covering CommuterTripItem and
 * IndividualTripItem, with the JSON class discriminator field named "type".
 */
package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class MyTripsItemProvider : Function0<KSerializer<TripItem>> {
    /**
     * Subclasses and serializers are matched by index, so a new subclass must be added at the same
     * position in both arrays.
     */
    override fun invoke(): KSerializer<TripItem> = SealedClassSerializer(
        "de.talnolor.mytrips.MyTripsItem",
        TripItem::class,
        arrayOf(CommuterTripItem::class, IndividualTripItem::class),
        arrayOf(CommuterTripItem.serializer(), IndividualTripItem.serializer()),
        arrayOf<Annotation>(JsonClassDiscriminator("type"))
    )
}
