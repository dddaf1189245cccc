package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of the JourneyGraph service: the client reads only the frame status, so no member of the body is kept.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_JourneyGraph")
class JourneyGraphResult : HCIServiceResult()
