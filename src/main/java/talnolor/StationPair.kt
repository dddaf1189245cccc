package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A station pair of a statistics subscription ("stPairL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrStationPair")
class StationPair
