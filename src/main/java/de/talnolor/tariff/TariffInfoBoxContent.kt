package de.talnolor.tariff

import de.talnolor.model.Message2
import talnolor.ItemProvider
import kotlinx.serialization.Serializable

@Serializable
class TariffInfoBoxContent(
    override val messages: List<Message2> = ArrayList(),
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
     * Yields an empty list when tariffList is null, otherwise a one-element list, so callers never
     * see a null entry.
     */
    override val items: List<TariffList>
        get() = listOfNotNull(tariffList)
}
