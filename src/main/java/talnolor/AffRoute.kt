package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A route affected by the matched messages ("affRouteL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchAffectedRoute")
class AffRoute
