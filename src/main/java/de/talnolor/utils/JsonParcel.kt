/*
 * Carries a value through an Android Parcel as a JSON string. A payload holds either the typed
 * object with its serializer or raw JSON read back from a parcel. Writing encodes a typed payload
 * to JSON, while reading always yields a FromBundle. So after a round trip, unwrap decodes the
 * string with the deserializer passed in.
 */
package de.talnolor.utils

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class JsonParcel : Parcelable {

    val content: Payload

    internal constructor(content: Payload) {
        this.content = content
    }

    sealed class Payload {
        class FromBundle(val json: String?): Payload()

        class FromSerializableX<T>(val data: T?, val serializer: KSerializer<T>): Payload() {
            fun toJson(): String? = data?.let {
                Json.encodeToString(serializer, it)
            }
        }
    }


    override fun describeContents(): Int = 0

    inline fun <reified T> unwrap(deserializer: KSerializer<T>): T? {
        // A FromSerializableX payload is returned by an unchecked cast, without using
        // deserializer, so T has to match the stored type.
        return when (val content = content) {
            is Payload.FromBundle -> content.json?.let { Json.decodeFromString(deserializer, it) }
            is Payload.FromSerializableX<*> -> content.data as T?
        }
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (val content = content) {
            is Payload.FromBundle -> dest.writeString(content.json)
            is Payload.FromSerializableX<*> -> dest.writeString(content.toJson())
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JsonParcel> = object : Parcelable.Creator<JsonParcel> {
            override fun createFromParcel(source: Parcel): JsonParcel {
                return JsonParcel(Payload.FromBundle(source.readString()))
            }

            override fun newArray(size: Int): Array<JsonParcel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
