package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable model of an HCI parallel journey segment.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIParallelJourneySegment")
public class ParallelJourneySegment(
    public var fLocX: Int? = null,
    public var jid: String? = null,
    public var linkType: ParallelJourneyLinkType? = null,
    public var tLocX: Int? = null,
    public var type: ParallelJourneySegmentType = ParallelJourneySegmentType.UNDEF
)
