/*
 * Immutable value holder for a location with id, numeric type, names, optional region, float
 * coordinates and time.
 */
package de.rendavia.mticket.model.location

data class BaseLocationEntity(
    val id: String,
    val type: Int,
    val name: String,
    val region: String?,
    val completeName: String,
    val lat: Float,
    val lon: Float,
    val time: Long,
)
