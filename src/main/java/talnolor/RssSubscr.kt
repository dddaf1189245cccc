package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The RSS part of a subscription.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrRss")
class RssSubscr(val rssAddress: String)
