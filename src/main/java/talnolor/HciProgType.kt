package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of prognosis behind a real-time value of an HCI journey stop (aProgType, dProgType).
 * Nothing in the app reads it, so no value is named here.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIProgType")
enum class HciProgType
