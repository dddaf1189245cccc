/*
 * Serializable record of a referenced-journey type, an optional journey and optional orig and ref
 * index pairs; all fields except type default to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIReferencedJourney")
public class HciReferencedJourney (
    public var type: ReferencedJourneyType,
    public var jny: Journey? = null,
    public var origFromIdx: Int? = null,
    public var origToIdx: Int? = null,
    public var refFromIdx: Int? = null,
    public var refToIdx: Int? = null,
)
