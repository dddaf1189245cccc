/*
 * Reads ConnectionRequestParams from a result Bundle stored under KEY_REQUEST_PARAMS and passes
 * them, or null, to the callback.
 */
package talnolor

import android.os.Bundle
import androidx.core.os.BundleCompat
import de.talnolor.utils.JsonParcel
import kotlinx.serialization.json.Json
import kotlin.Unit

internal const val KEY_REQUEST_PARAMS = "de.talnolor.nxt.connection.via.RES_CONNECTION_REQUEST_PARAMS"
typealias ConnectionRequestParamsCallback = (ConnectionRequestParams?) -> Unit

class ConnectionRequestParamsReceiver(val callback: ConnectionRequestParamsCallback) : TwoArgFunction<Any?, Any?, Any?> {

    override fun invoke(key: Any?, bundle: Any?): Any? {
        key as String
        val serializer = ConnectionRequestParams.serializer()
        val parcel = BundleCompat.getParcelable(bundle as Bundle, KEY_REQUEST_PARAMS, JsonParcel::class.java)
        // The payload holds either the object itself or JSON text, which is decoded with the
        // generated serializer; a FromBundle payload with null json gives null.
        val ce = if (parcel != null) {
            when (val content = parcel.content) {
                is JsonParcel.Payload.FromSerializableX<*> -> content.data as ConnectionRequestParams
                is JsonParcel.Payload.FromBundle -> content.json?.let { Json.decodeFromString(serializer, it) }
            }
        } else {
            null
        }

        // The callback runs on every invocation, also with null when the bundle has no parcel
        // under the key.
        callback(ce)

        return Unit
    }
}
