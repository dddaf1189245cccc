package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a referenced journey relates to the journey that names it ("type"). Nothing in the app reads it, so no value is named here. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIReferencedJourneyType")
enum class ReferencedJourneyType
