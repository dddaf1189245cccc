package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contains the journey and location filters of a one-field search.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIOneFieldSearchFilters")
class HCIOneFieldSearchFilters(
        // Journey filters
        var jnyFltrL: List<JourneyFilter> = listOf(),
        // Location filters
        var locFltrL: List<HciLocationFilter> = listOf()
)
