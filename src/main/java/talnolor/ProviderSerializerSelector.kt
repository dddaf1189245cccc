/*
 * Chooses the concrete ProviderOffer deserializer from the JSON field offer.provider, with one
 * shared instance exposed as a static field.
 */
package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement

import kotlin.reflect.KClass

/**
 * A custom [ProviderSerializer] that selects the appropriate offer serializer based on the offer's provider.
 */
internal class ProviderSerializerSelector(
    kClass: KClass<ProviderOffer>,
) : ProviderSerializer(kClass) {

    override fun selectSerializer(element: JsonElement): DeserializationStrategy<ProviderOffer> {
        // A missing key gives null, but an offer that is not an object makes jsonObject throw.
        val providerName = element.jsonObject["offer"]
            ?.jsonObject
            ?.get("provider")
            ?.jsonPrimitive
            ?.content

        // Names match exactly and case-sensitively; null or an unknown name such as "Tier" uses
        // FallbackOffer.
        return when (providerName) {
            "taxi_deutschland" -> TaxiDeutschlandOffer.serializer()
            "tier" -> TierOffer.serializer()
            "nextbike" -> NextbikeOffer.serializer()
            else -> FallbackOffer.serializer()
        }
    }

    companion object {
        @JvmField
        val instance = ProviderSerializerSelector(ProviderOffer::class)
    }
}
