package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A region affected by the matched messages ("affRegL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchAffectedRegion")
class AffRegion
