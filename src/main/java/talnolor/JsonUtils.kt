package talnolor

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * The ticketing code's JSON helpers around one shared Gson: reading and writing model objects,
 * and null/empty checks of JSON elements.
 */
object JsonUtils {

    @JvmField
    val gson: Gson = Gson()

    /** The type of a list of product categories, as the product response holds them. */
    @JvmField
    val categoryListType: Type = object : TypeToken<List<TagInterface>>() {}.type

    /** Reads [json] as a [type]; null for null JSON. */
    @JvmStatic
    fun <T> fromJson(type: Class<T>, json: String?): T? = gson.fromJson(json, type)

    /** Reads [json] as a value of the generic [type]; null for null JSON. */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? = gson.fromJson(json, type)

    /** Reads a JSON tree as a [type]. */
    @JvmStatic
    fun <T> fromJsonTree(json: JsonElement, type: Class<T>): T = gson.fromJson(json, type)

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /** Writes [value] as the given [type] (its declared type, not its runtime class). */
    @JvmStatic
    fun toJson(type: Type, value: Any?): String = gson.toJson(value, type)

    @JvmStatic
    fun toJsonTree(value: Any?): JsonElement = gson.toJsonTree(value)

    /** The element as a JSON object, or null where it is missing, JSON null or no object. */
    @JvmStatic
    fun toJsonObject(element: JsonElement?): JsonObject? =
        if (element != null && element.isJsonObject) element.asJsonObject else null

    /** True for a missing element and for JSON null. */
    @JvmStatic
    fun isNullOrJsonNull(element: JsonElement?): Boolean = element == null || element.isJsonNull

    @JvmStatic
    fun isNull(element: JsonElement?): Boolean = isNullOrJsonNull(element)

    /** True for a missing object and for one without members. */
    @JvmStatic
    fun isNullOrEmpty(json: JsonObject?): Boolean = json == null || json.size() == 0

    @JvmStatic
    fun isEmpty(json: JsonObject?): Boolean = isNullOrEmpty(json)
}
