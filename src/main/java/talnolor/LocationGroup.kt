package talnolor

import kotlinx.serialization.Serializable

/**
 * A group of location layers of the mobility map, with the [url] it is loaded from where one is
 * given. It is serialized through [ItemSerializer], which answers a group given by its id alone
 * from its cache.
 */
@Serializable(with = ItemSerializer::class)
data class LocationGroup(
    val url: String?,
    val id: String,
    val locationLayer: List<LocationLayer>,
)
