package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A filter of a HIM match filter group on one journey.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISingleJourneyFilter")
class SingleJourneyFilter
