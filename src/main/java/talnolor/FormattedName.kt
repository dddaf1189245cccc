package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The formatted name of a location ("nameFormatted"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationFormattedName")
class FormattedName
