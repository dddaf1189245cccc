package talnolor

import de.talnolor.model.Location2
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed, so renaming the class keeps stored data readable.
 */
@Serializable
@SerialName("de.talnolor.request.TariffRequestParams")
data class TariffRequestParams(
    val origin: Location2?,
    val destination: Location2?,
    val dateTime: LocalDateTime?,
    var tariffContext: String? = null
)
