package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Picks the option serializer from the element's "type" field; JsonNull or a missing type means a plain option.
public object ElementSerializerSelector : JsonContentPolymorphicSerializer<OptionDefinition>(OptionDefinition::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out OptionDefinition> {
        // A JSON null element has no object to read, so it is checked before jsonObject; any
        // non-object, non-null element makes jsonObject throw.
        val type = if (element is JsonNull) null else element.jsonObject["type"]?.jsonPrimitive?.content
        return when (type) {
            // An unrecognised type string falls through to the UI definition serializer rather
            // than failing.
            null, "OPTION" -> MapRegion.serializer()
            "GROUP" -> OptionGroup.serializer()
            else -> OptionUiDefinition.serializer()
        }
    }
}
