package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The service days of a journey or message ("sDaysL", "vDays", "cDays"). sDaysB is the day bitmap
 * as hex digits from the timetable begin on, sDaysR and sDaysI the regular and irregular day texts;
 * fLIdx and tLIdx are the location indices the days apply from and to.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceDays")
class Days(
    val sDaysB: String? = null,
    val sDaysI: String? = null,
    val sDaysR: String? = null,
    @SerialName("fLIdx") val startIndex: Int? = null,
    @SerialName("tLIdx") val endIndex: Int? = null,
)
