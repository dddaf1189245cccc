package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A line group of a line search result ("lineGrpL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCILineGroup")
class LineGroup
