package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The algorithm a journey track match used ("algorithm"); nothing reads it, so no value is named. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrackAlgorithm")
enum class JourneyTrackAlgorithm
