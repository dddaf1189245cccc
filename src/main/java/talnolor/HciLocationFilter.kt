package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A location filter of a one field search ("locFltrL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationFilter")
class HciLocationFilter
