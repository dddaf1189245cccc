package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An annotation of a polyline ("annoL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIPolylineAnnotation")
class HCIAnnotation
