/*
 * Groups tariff definitions in a serializable record with optional name, description and icon text
 * plus its own messages. The definitions are exposed as provider items and the messages as
 * connections.
 */
package de.talnolor.tariff

import de.talnolor.model.Message
import talnolor.ItemProvider
import kotlinx.serialization.Serializable

@Serializable
data class TariffGroup(
    val name: String?,
    val desc: String?,
    val tariffDefinitions: List<TariffDefinition>,
    val icon: String?,
    val messages: List<Message> = ArrayList()
) : ItemProvider {

    /**
     * Hands back the stored list itself, so callers see the same order as the definitions.
     */
    override fun getItems(): List<TariffDefinition> {
        return tariffDefinitions
    }

    /**
     * The messages, exposed as the provider's connection list.
     */
    override fun getConnections(): List<Message> = messages
}
