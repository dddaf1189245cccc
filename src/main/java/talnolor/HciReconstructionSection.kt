/*
 * Serializable mutable record of one reconstructed journey section. The arrival location,
 * departure location and product type are required, while the time strings and train identifiers
 * default to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In serialized data this type is identified by its serial name, not by the Kotlin class name.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIReconstructionSectionData")
internal class HciReconstructionSection(
    var arrLoc: LocationRef,
    var depLoc: LocationRef,
    var type: ProductType,

    var aTimeR: String? = null,
    var aTimeS: String? = null,
    var dTimeR: String? = null,
    var dTimeS: String? = null,

    var trainCategory: String? = null,
    var trainName: String? = null,
    var trainNumber: String? = null,
)
