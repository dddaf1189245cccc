/*
 * Maps style keys from an optional JSON object onto StyleAttributes, reading each value once at
 * construction. With a null object, every property is null except the icon name, which takes the
 * icon argument.
 */
package de.talnolor.model

import talnolor.StyleAttributes
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull

class SvgStyleAttributes(elem: JsonObject?, icon: String?) : StyleAttributes {

    /**
     * intOrNull gives null for non-integer content such as "1.5", and the safe cast drops any
     * non-primitive value.
     */
    override val strokeWidth: Int? = (elem?.get("stroke-width") as? JsonPrimitive)?.intOrNull
    /**
     * Empty or JSON-null strings become null before they reach Color.parse.
     */
    override val strokeColor: Color? = (elem?.get("stroke") as? JsonPrimitive)?.contentOrNull?.ifEmpty { null }?.let { Color.parse(it) }
    override val strokeOpacity: Double? = (elem?.get("stroke-opacity") as? JsonPrimitive)?.doubleOrNull
    override val fillColor: Color? = (elem?.get("fill") as? JsonPrimitive)?.contentOrNull?.ifEmpty { null }?.let { Color.parse(it) }
    override val fillOpacity: Double? = (elem?.get("fill-opacity") as? JsonPrimitive)?.doubleOrNull

    override val zIndex: Int? = (elem?.get("z-index") as? JsonPrimitive)?.intOrNull

    /**
     * The icon argument is used only when marker-symbol is missing, not a primitive, or JSON null;
     * an empty string still wins.
     */
    override val iconResName: String? = (elem?.get("marker-symbol") as? JsonPrimitive)?.contentOrNull ?: icon
}
