package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a parallel journey is linked to the journey it runs with ("linkType"). Nothing in the app
 * reads the link type, so no value is named here.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIParallelJourneyLinkType")
enum class ParallelJourneyLinkType
