/*
 * Stores model objects in an Android Bundle and reads them back, wrapping them in JsonParcel or
 * RequestParamParcel parcelables. Each put wraps the live object together with its kotlinx
 * serializer in a FromSerializableX payload. The getters read back through getJsonXParcelable,
 * which takes one of two paths depending on the payload variant: it hands back the held object
 * directly, or it decodes a JSON string with the same serializer. A getter returns null when the
 * key holds nothing of the expected parcel class.
 */
package de.talnolor.utils

import android.os.Bundle
import de.talnolor.model.Location
import de.talnolor.model.Product
import talnolor.MapItem
import androidx.core.os.BundleCompat
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

// Extensions for putting and getting some types via a Bundle

fun Bundle.putLocation(key: String, location: Location) =
    putParcelable(key, JsonParcel(JsonParcel.Payload.FromSerializableX(location, Location.serializer())))

fun Bundle.getLocation(key: String): Location? =
    getJsonXParcelable(key, Location.serializer())

/**
 * The list is stored under one key with a ListSerializer, so it must be read back with
 * getLocationList and not getLocation.
 */
fun Bundle.putLocationList(key: String, locationList: List<Location>) =
    putParcelable(
        key,
        JsonParcel(
            JsonParcel.Payload.FromSerializableX(
                locationList,
                ListSerializer(Location.serializer())
            )
        )
    )

fun Bundle.getLocationList(key: String): List<Location>? =
    getJsonXParcelable(key, ListSerializer(Location.serializer()))

fun Bundle.putProduct(key: String, product: Product) =
    putParcelable(
        key,
        JsonParcel(
            JsonParcel.Payload.FromSerializableX(
                product,
                Product.serializer()
            )
        )
    )

fun Bundle.getProduct(key: String): Product? =
    getJsonXParcelable(key, Product.serializer())

/**
 * A null params still calls putParcelable, so the key is written with a null value rather than
 * left out; the receiver is returned for chaining.
 */
fun <T> Bundle.putRequestParams(key: String, params: T?): Bundle where T : MapItem =
    apply { putParcelable(key, params?.let { RequestParamParcel(it) }) }

/**
 * Returns null when no RequestParamParcel is under the key or its params are null.
 */
fun <T> Bundle.getRequestParams(key: String): T? where T : MapItem =
    BundleCompat.getParcelable(this, key, RequestParamParcel::class.java)?.params as T?


fun <T> Bundle.putJsonXParcelable(key: String, value: T?, serializer: KSerializer<T>): Bundle =
    apply {
        // A null value is wrapped as well, so getJsonXParcelable on this key yields null after
        // unwrapping.
        putParcelable(
            key,
            JsonParcel(
                JsonParcel.Payload.FromSerializableX(value, serializer)
            )
        )
    }

/**
 * BundleCompat.getParcelable gives null for an absent key or a parcel of another class, and the
 * whole chain then yields null.
 */
inline fun <reified T> Bundle.getJsonXParcelable(key: String, serializer: KSerializer<T>): T? =
    BundleCompat.getParcelable(this, key, JsonParcel::class.java)?.content?.let {
        // A FromSerializableX payload still holds the object, so it is cast without parsing. A
        // FromBundle payload carries only its JSON text, which is decoded with the given
        // serializer; a null text gives null, and malformed JSON makes decodeFromString throw.
        when (it) {
            is JsonParcel.Payload.FromSerializableX<*> -> it.data as T?
            is JsonParcel.Payload.FromBundle -> it.json?.let { json -> Json.Default.decodeFromString(serializer, json) }
        }
    }
