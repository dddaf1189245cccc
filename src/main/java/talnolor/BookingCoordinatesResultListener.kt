/*
 * Turns a fragment result into a GeoLocation and passes it to callback. It reads a JsonParcel
 * stored under the coordinates key, a missing parcel gives null, and callback is invoked in every
 * case.
 */
package talnolor

import android.os.Bundle
import de.talnolor.utils.JsonParcel
import kotlinx.serialization.json.Json

class BookingCoordinatesResultListener(
    val callback: UnaryFunction<GeoLocation?>
) : TwoArgFunction<String, Bundle, Unit> {

    override fun invoke(key: String, bundle: Bundle) {
        val serializer = GeoLocation.serializer()
        val parcel = BundleHelper.getParcelableCompat(bundle, "BookingMapScreen.result_coordinates", JsonParcel::class.java)
        val geoLocation = if (parcel != null) {
            // A serializable payload is cast directly, while a bundle payload is decoded from
            // JSON, and null JSON yields null.
            when (val content = parcel.content) {
                is JsonParcel.Payload.FromSerializableX -> content.data as GeoLocation?
                is JsonParcel.Payload.FromBundle -> content.json?.let { Json.decodeFromString(serializer, it) }
            }
        } else {
            null
        }

        callback.invoke(geoLocation)
    }
}
