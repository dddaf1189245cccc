/*
 * Chooses a concrete DynamicUsage deserializer from the JSON content itself by reading the
 * object's "provider" string. This lets one polymorphic field decode into provider-specific DTOs.
 */
package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ProviderSerializer : JsonContentPolymorphicSerializer<DynamicUsage>(
    DynamicUsage::class
) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DynamicUsage> {
        // jsonObject throws if the element is not a JSON object; a missing key yields null here.
        val providerElement: JsonElement? = element.jsonObject["provider"]
        val primitive: JsonPrimitive? = providerElement?.jsonPrimitive
        val provider: String? = primitive?.content
        // A null or unrecognised provider string falls through to the default DTO.
        val serializer: KSerializer<*> = when(provider){
            "taxi_deutschland" -> TaxiDynamicUsageDto.serializer()
            "ioki" -> IokiDynamicUsageDto.serializer()
            "tier" -> TierDynamicUsageDto.serializer()
            "nextbike" -> NextBikeDynamicUsageDto.serializer()
            else -> DefaultDynamicUsageDto.serializer()
        }
        return serializer as DeserializationStrategy<DynamicUsage>
    }
}
