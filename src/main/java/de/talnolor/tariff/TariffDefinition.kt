/*
 * Holds one serializable tariff entry: an optional ticket definition, an external link and its
 * fare-info link, and a list of messages. The messages act as the provider's connection list.
 * Availability of the external link is checked through a suspending call that needs a Context.
 */
package de.talnolor.tariff

import android.content.Context
import de.talnolor.model.Message
import talnolor.ConnectionListProvider
import talnolor.ContentModel
import talnolor.isAvailable
import kotlinx.serialization.Serializable

@Serializable
data class TariffDefinition(
    val tariffTicketDefinition: TariffTicketDefinition? = null,
    val externalLink: ContentModel? = null,
    var externalLinkFareInfo: ContentModel? = null,
    var messages: List<Message> = ArrayList()
) : ConnectionListProvider {

    /**
     * The messages, exposed as the provider's connection list.
     */
    override fun getConnections(): List<Message> = messages

    /**
     * Returns false when externalLink is null; otherwise returns the result of that link's
     * isAvailable check, so callers must run inside a coroutine.
     */
    suspend fun isExternalLinkAvailable(ctx: Context): Boolean {
        externalLink?.let {
            return it.isAvailable(ctx)
        } ?: return false
    }
}
