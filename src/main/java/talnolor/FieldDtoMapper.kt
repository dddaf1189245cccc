/*
 * Maps a FieldDto to a new BaseLayoutField by copying its simple properties one by one and
 * converting its content from a kotlinx.serialization model into a Gson JsonObject.
 */
package talnolor

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.function.Function
import kotlinx.serialization.encodeToString

internal class FieldDtoMapper : Function<FieldDto, BaseLayoutField> {
    override fun apply(fieldDto: FieldDto): BaseLayoutField {
        val baseLayoutField = BaseLayoutField()
        baseLayoutField.setType(fieldDto.getType())
        baseLayoutField.setLabel(fieldDto.getLabel())
        baseLayoutField.setLabelHtml(fieldDto.getLabelHtml())
        baseLayoutField.setDescription(fieldDto.getDescription())
        baseLayoutField.setName(fieldDto.getName())
        baseLayoutField.setRequestBlock(fieldDto.getRequestBlock())
        baseLayoutField.setRole(fieldDto.getRole())

        val json = JsonFormatProvider.json
        // Content is encoded to a string with the shared JsonFormatProvider format and parsed back
        // by Gson, and asJsonObject throws if the result is not a JSON object.
        val contentJson = json.encodeToString<ProductModel>(fieldDto.getContent())
        val contentGson: JsonObject = JsonParser.parseString(contentJson).asJsonObject
        baseLayoutField.setContent(contentGson)
        return baseLayoutField
    }
}
