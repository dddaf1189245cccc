/*
 * Serializable geo feature with a required id and optional query, provider, location filter and
 * type. Equality, hashing and toString all cover every one of the five fields.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("GeoFeature")
class GeoFeatureSurrogate(
    val id: String,
    val query: String? = null,
    val provider: String? = null,
    val locationFilter : String? = null,
    val type: GeoFeatureType? = null) {



    /**
     * This is true only when id is non-empty and query, provider and type are all empty or absent.
     * locationFilter is not checked, so id "a" with locationFilter "x" still returns true.
     */
    fun isIdOnly() : Boolean {

        return !id.isNullOrEmpty() && query.isNullOrEmpty() &&
                provider.isNullOrEmpty() &&  type == null

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoFeatureSurrogate) return false

        if (id != other.id) return false
        if (query != other.query) return false
        if (provider != other.provider) return false
        if (locationFilter != other.locationFilter) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // An absent field adds 0 before the next multiply by 31, so nulls still give a defined
        // hash.
        result = 31 * result + (query?.hashCode() ?: 0)
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + (locationFilter?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GeoFeatureSurrogate(id=$id, query=$query, provider=$provider, locationFilter=$locationFilter, type=$type)"
    }


}
