package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a request a one field search proposes ("type"); nothing reads it, so no value is named. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIOneFieldSearchRequestType")
enum class OneFieldSearchRequestType
