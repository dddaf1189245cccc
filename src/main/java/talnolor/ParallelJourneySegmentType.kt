package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of an HCI parallel journey segment ("type"); UNDEF, the default, leaves it unspecified. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIParallelJourneySegmentType")
enum class ParallelJourneySegmentType {
    @SerialName("UNDEF")
    UNDEF
}
