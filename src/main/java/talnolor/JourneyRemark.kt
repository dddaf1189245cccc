/*
 * Serializable journey remark with a fixed serial name; its five private fields are nullable and
 * default to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyRemark")
class JourneyRemark {
    private var fIdx: Int? = null
    private var fLocX: Int? = null
    private var remX: Int? = null
    private var tIdx: Int? = null
    private var tLocX: Int? = null
}
