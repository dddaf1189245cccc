package talnolor

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Builds the JSON details of the shop library's tracking events ([TrackingKind]).
 */
object JsonBuilder {

    @JvmField
    val serializer = Gson()

    /** Details of a call made from this activity: the activity's class. */
    @JvmStatic
    fun forActivity(activity: Activity): JsonObject =
        JsonObject().apply { addProperty("activity", activity.javaClass.name) }

    /** Details of a call made with this context: the context's class. */
    @JvmStatic
    fun forContext(context: Context): JsonObject =
        JsonObject().apply { addProperty("context", context.javaClass.name) }

    /** The product handed to the library, as JSON. */
    @JvmStatic
    fun serializeProductData(productData: Any?): JsonElement = serializer.toJsonTree(productData)

    /** The relation (external) product request handed to the library, as JSON. */
    @JvmStatic
    fun relationData(request: Any?): JsonElement = serializer.toJsonTree(request)
}
