/*
 * Converts a nullable polymorphic parameter value to and from JSON by dispatching on a string
 * "type" field. "GooglePay" is the only accepted value and maps to GooglePayParams2, while a
 * present but different type string throws rather than yielding null.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

object InitParametersDtoSerializer : KSerializer<PolymorphicBase> {
    override val descriptor: TypeInfo3 = SerialDescriptors.build("de.rendavia.mobileservice.cartPrice.dto.InitParametersDto", arrayOf<TypeInfo3>()) { }
    override fun deserialize(decoder: Decoder): PolymorphicBase? {
        val jsonObject = (decoder as JourneyMapProvider).getOverlayState()
        // Null and primitive literals count as absent parameters and return null instead of
        // raising an error.
        if (jsonObject is JsonNullLiteral || jsonObject is JsonLiteral) return null
        val usage = jsonObject.asJsonObject()
        if (usage.containsKey("type")) {
            val serializableOption = usage["type"]
            if (serializableOption == null || !serializableOption.asJsonPrimitive().isString) {
                return null
            } else {
                val serializableOption = usage["type"]!!
                if (serializableOption.asJsonPrimitive().content != "GooglePay") throw ResponseParseException("Initparameters: type not valid")
                return Json.Default.decodeFromJsonElement(GooglePayParams2.serializer(), jsonObject)
            }
        } else {
            return null
        }
    }

    override fun serialize(encoder: Encoder2, value: PolymorphicBase?) {
        // Any value that is not GooglePayParams2, null included, is written as JSON null, so no
        // other subtype survives a round trip.
        when (value) {
            is GooglePayParams2 -> encoder.encodeSerializableValue(GooglePayParams2.serializer(), value)
            else -> encoder.encodeNull()
        }
    }
}
