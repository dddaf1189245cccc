package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The statistics part of a subscription.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrStatistics")
class StatisticsSubscr
