/*
 * Holds a serializable box of integer latitude and longitude bounds plus an optional id, written
 * under the serial name "BoundingBox", with -1 as the default for every bound. Equality and
 * hashing cover all five fields, so boxes with the same bounds but different ids are unequal.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("BoundingBox")
class BoundingBoxSurrogate(
        val minLatitude: Int = -1,
        val maxLatitude: Int = -1,
        val minLongitude: Int = -1,
        val maxLongitude: Int = -1,
        val id: String? = null
) {
    /**
     * @return `true` if only the id is set
     */
    @JvmName("isEmptyBox")
    fun isEmptyBox(): Boolean {
        // True only when id is non-null and not blank and every bound still holds -1; a null or
        // whitespace-only id gives false even for a default box.
        return id?.let { !it.isBlank() } == true &&
                minLatitude == -1 &&
                maxLatitude == -1 &&
                minLongitude == -1 &&
                maxLongitude == -1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoundingBoxSurrogate) return false

        if (minLatitude != other.minLatitude) return false
        if (maxLatitude != other.maxLatitude) return false
        if (minLongitude != other.minLongitude) return false
        if (maxLongitude != other.maxLongitude) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minLatitude.hashCode()
        result = 31 * result + maxLatitude.hashCode()
        result = 31 * result + minLongitude.hashCode()
        result = 31 * result + maxLongitude.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BoundingBoxSurrogate(minLatitude=$minLatitude, maxLatitude=$maxLatitude, minLongitude=$minLongitude, maxLongitude=$maxLongitude, id=$id)"
    }
}
