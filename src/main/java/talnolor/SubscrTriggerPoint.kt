/*
 * Serializable record of a location, a proc number and a time string, all three required.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrTriggerPoint")
public class SubscrTriggerPoint(
    private var loc: HciLocation,
    private var proc: Int,
    private var time: String,
)
