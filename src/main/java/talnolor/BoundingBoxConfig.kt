package talnolor

import kotlinx.serialization.Serializable

/**
 * Bounding box of a map configuration (map, mode or layer), in E6 coordinates; -1 marks an unset
 * bound, and a box may carry only an id that names a box defined elsewhere. Read and written
 * through BoundingBoxSerializer in the form of BoundingBoxSurrogate.
 */
@Serializable(with = BoundingBoxSerializer::class)
data class BoundingBoxConfig(
    val minLatitude: Int = -1,
    val maxLatitude: Int = -1,
    val minLongitude: Int = -1,
    val maxLongitude: Int = -1,
    private val id: String? = null
) {
    fun getId(): String? = id
}
