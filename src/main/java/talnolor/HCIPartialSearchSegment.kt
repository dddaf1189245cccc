/*
 * Serializable, mutable segment between a begin and an end location, with optional dates, times
 * and SupplChgTime values. SerialName fixes its serialized type name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIPartialSearchSegment")
class HCIPartialSearchSegment(
    var beginLoc: HciLocation,
    var endLoc: HciLocation,
    var beginDate: String? = null,
    var beginSupplChgTime: Int? = null,
    var beginTime: String? = null,
    var endDate: String? = null,
    var endSupplChgTime: Int? = null,
    var endTime: String? = null,
)
