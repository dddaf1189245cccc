package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a tariff filter is shown: a two-option switch or a selection dialog.
 */
@Serializable
@SerialName("de.talnolor.tariff.filters.config.TariffFilterAppearance")
enum class TariffFilterAppearance {
    SWITCH,
    SELECTION
}
