/*
 * Serializable RSS subscription result: only status and subscrId are required, channels defaults
 * to an empty list and the other fields to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrResultRSS")
class SubscrResultRss(var status: SubscrStatus, var subscrId: Int, var channels: List<SubscrChannel> = emptyList(), var externalId: String? = null, var language: String? = null, var rssAddress: String? = null)
