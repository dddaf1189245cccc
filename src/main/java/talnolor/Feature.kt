/*
 * GeoJsonObject serialized under the name Feature, with optional geometry and properties;
 * properties use the ez8 serializer.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Feature")
internal data class Feature(
    val geometry: Geometry? = null,
    @Serializable(with = ez8::class) val properties: cz8? = null
) : GeoJsonObject()
