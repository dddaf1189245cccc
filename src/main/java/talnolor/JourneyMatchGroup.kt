/*
 * Serializable group of journeys with two optional names; every field has a default, so absent
 * fields decode cleanly.
 */
package talnolor

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("de.talnolor.hci.model.HCIJourneyMatchGroup")
class JourneyMatchGroup(
    /**
     * Liste von Routen.
     */
    var journeys: List<Journey> = emptyList(),
    var name: String? = null,
    var nameS: String? = null,
)
