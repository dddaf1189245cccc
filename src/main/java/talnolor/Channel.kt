package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One channel of the server's news feed: its id and name, whether it can be subscribed and is
 * shown automatically, and the indices of its url and icon in the common lists.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCINewsFeedChannel")
class Channel(
    val id: String,
    val name: String,
    val urlIndex: Int? = null,
    val isSubscribable: Boolean = false,
    val isAutomaticDisplay: Boolean = false,
    val iconIndex: Int? = null,
)
