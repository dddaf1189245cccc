/*
 * Provides content-based equality and a matching hash for SmartLocationCandidate implementations.
 * It also offers a Location shortcut into History and a pair of Bundle helpers. Putting always
 * stores the candidate as a SmartLocationCandidateImpl inside a JsonParcel together with its
 * serializer. Getting reads that parcel back and handles either payload kind.
 */
@file:JvmName("SmartLocationKt")

package de.talnolor.data.history

import android.os.Bundle
import de.talnolor.model.Location
import de.talnolor.utils.JsonParcel
import androidx.core.os.BundleCompat
import kotlinx.serialization.json.Json

/**
 * Compares a [SmartLocationCandidate] by content with any other [SmartLocationCandidate]
 */
internal fun SmartLocationCandidate.smartLocationEquals(other: Any?): Boolean {
    if (this === other) return true
    // Any implementation counts, so instances of different candidate classes with identical fields
    // are equal.
    if (other !is SmartLocationCandidate) return false
    return location == other.location &&
        alias == other.alias &&
        iconKey == other.iconKey &&
        bitmap == other.bitmap &&
        initials == other.initials &&
        quickAccessTimestamp == other.quickAccessTimestamp &&
        preferredStations == other.preferredStations
}

/**
 * Content based hash code matching [smartLocationEquals]
 */
internal fun SmartLocationCandidate.smartLocationHashCode(): Int {
    // Each null field contributes 0 and the running value is multiplied by 31 per field, with Int
    // overflow wrapping. For example, with only alias set to hash h, the result is h times 31 to
    // the fifth power. Equal fields therefore give equal hashes.
    var result = location?.hashCode() ?: 0
    result = 31 * result + (alias?.hashCode() ?: 0)
    result = 31 * result + (iconKey?.hashCode() ?: 0)
    result = 31 * result + (bitmap?.hashCode() ?: 0)
    result = 31 * result + (initials?.hashCode() ?: 0)
    result = 31 * result + (quickAccessTimestamp?.hashCode() ?: 0)
    result = 31 * result + preferredStations.hashCode()
    return result
}

fun Location.asSmart(): SmartLocation {
    return History.getSmartLocation(this)
}

/**
 * gets and casts an [SmartLocationCandidate] from a bundle
 */
fun Bundle.getSmartLocationCandidate(key: String): SmartLocationCandidate? =
    BundleCompat.getParcelable(this, key, JsonParcel::class.java)
        ?.content
        ?.let {
            // A FromBundle payload is decoded from its JSON string, and a null string yields null.
            // A FromSerializableX payload is cast directly to SmartLocationCandidateImpl.
            when (it) {
                is JsonParcel.Payload.FromBundle ->
                    it.json?.let { json -> Json.decodeFromString(SmartLocationCandidateImpl.serializer(), json) }
                is JsonParcel.Payload.FromSerializableX<*> ->
                    it.data as SmartLocationCandidateImpl
            }
        }

/**
 * Put an [SmartLocationCandidate] into a bundle
 */
fun Bundle.putSmartLocationCandidate(
    key: String,
    smartLocation: SmartLocationCandidate
): Bundle {
    // Other implementations are copied into SmartLocationCandidateImpl because the parcel carries
    // only that class's serializer.
    val json = when (smartLocation) {
        is SmartLocationCandidateImpl -> smartLocation
        else -> SmartLocationCandidateImpl(smartLocation)
    }

    // apply returns this same bundle, so calls can be chained.
    return apply {
        putParcelable(
            key, JsonParcel(
                JsonParcel.Payload.FromSerializableX(
                    data = json,
                    serializer = SmartLocationCandidateImpl.serializer()
                )
            )
        )
    }

}
