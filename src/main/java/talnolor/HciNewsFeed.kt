/*
 * Serializable news feed. Both fields have defaults, so input lacking them decodes to an empty
 * channel list and false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCINewsFeed")
class HciNewsFeed(
    public val channels: List<Channel> = emptyList(),
    private val showInPushHistory: Boolean = false,
)
