package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A journey of one direction of a line.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILineDirJourney")
class DirectionJourney
