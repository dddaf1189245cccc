package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a time of an HCI journey stop is to be shown (aTimeFS, dTimeFR, ...). Nothing in the app
 * reads its fields, so none are kept; the decoder skips them.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITimeFormat")
class HciTimeFormat
