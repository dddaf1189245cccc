package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An event location of a result ("evtLocL"): the event ([evtIndex] into the common block's evtL),
 * the place ([locIndex] into its locL), the date (yyyyMMdd) and the time (d?hhmmss) it takes
 * place at.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEventLocation")
class LocationRefData(
    @SerialName("evtX")
    val evtIndex: Int = 0,
    @SerialName("locX")
    val locIndex: Int = 0,
    val date: String? = null,
    @SerialName("time")
    val code: String? = null,
)
