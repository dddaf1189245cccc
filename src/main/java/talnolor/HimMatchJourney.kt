package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A journey affected by the matched messages ("matchJnyL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchJourney")
class HimMatchJourney
