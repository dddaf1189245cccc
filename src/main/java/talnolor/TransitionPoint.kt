package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The point a search on trip changes from the current trip.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISOTTransitionPoint")
class TransitionPoint
