package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A part of a HIM message text ("texts"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageTextPart")
class HimTextPart
