/*
 * Kotlinx-serializable booking result; every property has a default, so decoded input may omit any
 * key.
 */
package talnolor

import kotlinx.serialization.SerialName

/**
 * The serial name fixes the type identifier used in encoded data.
 */
@kotlinx.serialization.Serializable
@SerialName("de.talnolor.hci.model.HCIBookingResult")
class HCIBookingResult(
    @SerialName("BOG")
    var BOG: BookingInfo? = null,

    var common: BookingCommon? = null,

    @SerialName("FV")
    var FV: String? = null,

    @SerialName("errCode")
    var errCode: Int = 0,

    var errMsg: String? = null
)
