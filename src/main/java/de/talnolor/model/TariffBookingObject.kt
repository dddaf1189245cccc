/*
 * Holds a tariff booking's fare, validity, supplier and product details as a serializable value
 * whose every field has a default, so any subset may be present.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable

@Serializable
data class TariffBookingObject(
    val fareProperties: TariffFareProperties? = null,
    val farePrice: TariffFarePrice? = null,
    val spatialValidity: TariffSpatialFareValidity? = null,
    val temporalValidity: TariffTemporalFareValidity? = null,
    val customerType: Int? = null,
    val flatFare: Boolean = false,
    val fareSupplier: String? = null,
    val level: Int? = null,
    val path: String? = null,
    val product: Int? = null
) {
    /**
     * Passes the same values as the primary defaults, giving an empty booking with flatFare false.
     */
    constructor() : this(null, null, null, null, null, false, null, null, null, null)
}
