package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An error of a HIM match ("matchErrL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchError")
class MatchError
