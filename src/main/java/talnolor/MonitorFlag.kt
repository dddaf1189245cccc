package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The events a subscription is monitored for.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrMonitorFlag")
enum class MonitorFlag
