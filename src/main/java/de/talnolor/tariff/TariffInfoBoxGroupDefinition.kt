/*
 * Serializable group of tariff info box definitions under an optional caption, which exposes the
 * boxes' contents as items.
 */
package de.talnolor.tariff

import de.talnolor.model.Message
import talnolor.ItemProvider
import kotlinx.serialization.Serializable

@Serializable
data class TariffInfoBoxGroupDefinition(
    val caption: String? = null,
    val tariffInfoBoxDefinitions: List<TariffInfoBoxDefinition> = ArrayList(),
    val messages: List<Message> = ArrayList()
) : ItemProvider {
    /**
     * Unwraps each definition to its content and drops external links, keeping definition order;
     * an empty group yields an empty list.
     */
    override fun getItems(): List<TariffInfoBoxContent> = this.tariffInfoBoxDefinitions.map { it.tariffInfoBoxContent }

    /**
     * The messages, exposed as the provider's connection list.
     */
    override fun getConnections(): List<Message> = messages
}
