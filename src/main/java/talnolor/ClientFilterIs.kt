package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "IS" condition of a client filter condition set: the filter it tests (an index into the
 * common filter list), the option index it tests and whether that option is to be set.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterConditionIS")
class ClientFilterIs(
    val filterRef: Int,
    val value: Int? = null,
    val flag: Boolean? = null,
)
