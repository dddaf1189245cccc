/*
 * Serialized through CachedResultSerializer; id is the only field that cannot be null.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable(with = CachedResultSerializer::class)
data class GeoFeature(
    val id: String,
    val query: String?,
    val provider: String?,
    val locationFilter: String?,
    val type: GeoFeatureType?
)
