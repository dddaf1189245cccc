package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A warning of a HIM match ("matchWarnL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchWarning")
class MatchWarning
