@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)

package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The shape an icon is drawn in. The data may also name each shape in its capitalised form.
 */
@Serializable
@SerialName("de.talnolor.model.ShapeType")
enum class ShapeType {
    @JsonNames("Unknown") UNKNOWN,
    @JsonNames("Rectangle") RECTANGLE,
    @JsonNames("Circle") CIRCLE,
    @JsonNames("Resource") RESOURCE,
    @JsonNames("Stroke") STROKE,
}
