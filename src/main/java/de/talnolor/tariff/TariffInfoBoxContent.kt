/*
 * Serializable model of one tariff info box. It holds optional display strings, messages and an
 * optional tariff list, and exposes them through the ItemProvider contract.
 */
package de.talnolor.tariff

import de.talnolor.model.Message
import talnolor.ItemProvider
import kotlinx.serialization.Serializable

@Serializable
class TariffInfoBoxContent(
    val messages: List<Message> = ArrayList(),
    val name: String? = null,
    val description: String? = null,
    val fromSection: String? = null,
    val toSection: String? = null,
    val subline: String? = null,
    val price: String? = null,
    val pricePrefix: String? = null,
    val priceSuffix: String? = null,
    val icon: String? = null,
    val tariffList: TariffList? = null
) : ItemProvider {
    /**
     * When tariffList is null, listOfNotNull returns an empty list, and otherwise a one-element
     * list, so callers never get a null item.
     */
    override fun getItems(): List<TariffList> = listOfNotNull(tariffList)

    /**
     * The messages, exposed as the provider's connection list.
     */
    override fun getConnections(): List<Message> = messages
}
