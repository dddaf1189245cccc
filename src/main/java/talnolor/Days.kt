package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The service days of a journey or message ("sDaysL", "vDays", "cDays"); nothing reads their contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceDays")
class Days
